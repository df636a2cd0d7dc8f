/*
 * Edits rich text: the screen preloads HTML handed in through the intent, lets the user recolour
 * or bold text and insert uploaded images, and returns the text to the caller. onCreate sets the
 * layout, toolbar, editor settings and listeners before reading the extras. Picked images go
 * through the base class's selection and upload flow and come back in onResult as URLs, which are
 * inserted into the editor. Submitting rejects an empty editor; otherwise it puts the mirrored
 * label text into the result bundle and closes.
 */
package org.dalvonia.merchantmodule.activity;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import org.dalvonia.merchantmodule.R;
import org.dalvonia.merchantmodule.databinding.RichEditorFormBaseBinding;
import org.dalvonia.merchantmodule.entity.GetImageUrlEntity;
import org.dalvonia.utilsactivitylibrary.activity.MultiImageSelectActivity;
import org.dalvonia.utilsactivitylibrary.utils.ImageUploadCallback;
import org.dalvonia.utilsactivitylibrary.utils.ImageUploader;
import org.dalvonia.utilslibrary.other.KeyboardUtils;

public class ActivityImageViewText extends MultiImageSelectActivity implements ImageUploadCallback {
    private RichEditorFormBaseBinding binding = null;
    private ArrayList<String> selectedImages;
    private GetImageUrlEntity imageUrlEntity = new GetImageUrlEntity();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_image_view_text);
        setupToolbar(binding.toolbar);
        setupEditor();
        initListeners();
        // The extras are read last, after the editor is configured and the listener that mirrors
        // its text into labelText is registered.
        readIntentExtras();
    }

    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Preloads the editor with the HTML string passed under the "imgtv" extra key; with no
            // extras the editor keeps its initial content.
            binding.richEditor.setHtml(bundle.getString("imgtv"));
        }
    }

    private void setupEditor() {
        //更改编辑器配置
        binding.richEditor.setEditorHeight(200);
        binding.richEditor.setEditorFontSize(18);
        binding.richEditor.setEditorFontColor(ContextCompat.getColor(activity, R.color.app_text_dark));
        binding.richEditor.setPadding(10, 10, 10, 10);
        binding.richEditor.setPlaceholder(getString(R.string.tips_more_popular));
        //隐藏键盘
        KeyboardUtils.hideKeyboard(activity);
    }

    private void initListeners() {
        // The first option reacts to checked-state changes, so it fires on both check and uncheck,
        // while the other two react to clicks only.
        binding.radioFirst.setOnCheckedChangeListener((compoundButton, b) -> binding.richEditor.setTextColor(ContextCompat.getColor(activity, R.color.app_text_dark)));
        binding.radioSecond.setOnClickListener((v) -> binding.richEditor.setTextColor(Color.RED));
        binding.radioThird.setOnClickListener((v) -> binding.richEditor.setTextColor(Color.BLUE));
        //复选框
        binding.checkBox.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {//字体加粗
                binding.richEditor.setBold();
            } else {
                binding.richEditor.setBold();
            }
        });
        //富文本内容改变时同步显示
        binding.richEditor.setOnTextChangeListener(binding.labelText::setText);
        binding.imageView.setOnClickListener(view -> {
            // The chosen images come back through onResult because this activity passes itself as
            // the ImageUploadCallback.
            selectImages(5, 2, selectedImages, ActivityImageViewText.this);
        });
        //提交
        binding.submitButton.setOnClickListener((v) -> {
            // Only a completely empty HTML string is rejected; markup without visible text passes
            // this check.
            if (binding.richEditor.getHtml().equals("")) {
                showToast(getString(R.string.tips_please_edit));
            } else {
                Bundle bundle = new Bundle();
                // The result carries labelText's content, which the text-change listener keeps in
                // step with the editor, not the HTML returned by getHtml.
                bundle.putString("name", binding.labelText.getText().toString());
                // Hands the bundle to the caller with result code 1 before the screen closes.
                setResultWithData(1, bundle);
                this.finish();
            }
        });
    }

    @Override
    public void onResult(int arg, List<ImageUploader.UploadedImage> images) {
        for (int i = 0; i < images.size(); i++) {
            // Inserts each uploaded image's URL in list order, each with an empty alt text.
            binding.richEditor.insertImage(images.get(i).getUrl(), "");
        }
    }
}
