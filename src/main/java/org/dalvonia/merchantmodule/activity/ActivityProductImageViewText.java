/*
 * Edits a product's rich-text description. The "imgtv" extra is loaded into the editor and a
 * preview, and every editor change is copied into the preview. Colour buttons and a format toggle
 * style the text, and picked images are inserted into the editor by URL. Submit writes the preview
 * text into the first value of the entry at the given positions in
 * ActivityAddProduct.addProductEntity, then closes the screen.
 */
package org.dalvonia.merchantmodule.activity;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.CompoundButton;

import java.util.List;

import org.dalvonia.merchantmodule.R;
import org.dalvonia.merchantmodule.databinding.RichEditorBinding;
import org.dalvonia.merchantmodule.entity.AddProductEntity;
import org.dalvonia.merchantmodule.entity.GetImageUrlEntity;
import org.dalvonia.utilsactivitylibrary.activity.MultiImageSelectActivity;
import org.dalvonia.utilsactivitylibrary.utils.ImageUploadCallback;
import org.dalvonia.utilsactivitylibrary.utils.ImageUploader;
import org.dalvonia.utilslibrary.other.KeyboardUtils;
import org.dalvonia.viewlibrary.imageviewtext.RichEditor;

/**
 * 产品的图文详情
 */

public class ActivityProductImageViewText extends MultiImageSelectActivity implements ImageUploadCallback {

    private RichEditorBinding binding = null;   //文本编辑
    private GetImageUrlEntity imageUrlEntity = new GetImageUrlEntity();  //获取图片url 解析类
    /**
     * Passed to selectImages as the most images one pick may return.
     */
    private int imageSelectLimit = 5;   //图片选择限定数量
    /**
     * groupPosition and childPosition come from "product_position0" and "product_position". Submit
     * uses them as indices into the shared product entity.
     */
    private int groupPosition;
    private int childPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_product_image_view_text);   // 产品的图文详情页面
        readIntentExtras();  // 读取传入参数
        setupToolbar(binding.toolbar);  // 设置工具条
        setupEditor();
        initListeners();  //设置点击事件
    }

    // 读取传入参数
    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The editor and the preview start from the same string.
            binding.editor.setHtml(bundle.getString("imgtv"));   //编辑文本
            binding.previewText.setText(bundle.getString("imgtv"));  //预览文本
            groupPosition = bundle.getInt("product_position0");
            childPosition = bundle.getInt("product_position");
        }
    }

    //配置编辑器
    private void setupEditor() {
        // The editor's height, font size and padding are set here and are not changed anywhere
        // else in this screen.
        binding.editor.setEditorHeight(200);   //设置编辑器高度
        binding.editor.setEditorFontSize(18);  //设置编辑器字号
        binding.editor.setEditorFontColor(ContextCompat.getColor(activity, R.color.app_text_dark));   //设置编辑器字体颜色
        binding.editor.setPadding(10, 10, 10, 10);
        binding.editor.setPlaceholder(getString(R.string.tips_more_popular));  //设置编辑框默认文本
        // Opens the keyboard as soon as the screen is set up.
        KeyboardUtils.showKeyboard(activity);     //弹出键盘
    }

    private void initListeners() {
        //编辑器文字设为深色
        binding.radioButton1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                binding.editor.setTextColor(ContextCompat.getColor(activity, R.color.app_text_dark));

            }
        });

        // 编辑器文字转为红色
        binding.radioButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.editor.setTextColor(Color.RED);
            }
        });

        //编辑器文字转为蓝色
        binding.radioButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.editor.setTextColor(Color.BLUE);
            }
        });

        //切换编辑器样式
        binding.toggleCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Both branches call toggleFormat, so each change of the box flips the format
                // once, whichever way it goes.
                if (isChecked) {
                    binding.editor.toggleFormat();
                } else {
                    binding.editor.toggleFormat();
                }
            }
        });

        binding.editor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                // The preview always holds the editor's latest text, and submit reads from the
                // preview, not from the editor.
                binding.previewText.setText(text);
            }
        });
        // 选择图片的点击事件
        binding.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker returns the uploaded images to onResult through this activity.
                selectImages(imageSelectLimit, 2, null, ActivityProductImageViewText.this);
            }
        });

        //提交图文详情
        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                log(binding.previewText.getText().toString());
                // set(0, ...) overwrites the first value, so that value list must already hold at
                // least one element or it throws. The indices run section by groupPosition, then
                // the inner list by childPosition.
                ActivityAddProduct.addProductEntity.getList().getSection().get(groupPosition).get(childPosition).getValue().set(0,binding.previewText.getText().toString());
                finish();
            }
        });
    }

    @Override
    public void onResult(int requestCode, List<ImageUploader.UploadedImage> imgList) {

        for (int i = 0; i < imgList.size(); i++) {
           // Each uploaded URL is inserted into the editor, in the order the picker returned them.
           binding.editor.insertImage(imgList.get(i).getUrl(),"s");
        }

    }
}
