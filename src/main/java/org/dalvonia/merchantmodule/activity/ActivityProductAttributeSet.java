/*
 * Shows one product's attribute values and lets the user add images to them. The attribute list
 * arrives as JSON in the extras and is parsed into a public static list that the adapter displays.
 * Taps inside the list arrive as SortOptionBean events over EventBus. A sortOrder 1 event stores
 * three indices and opens the image picker. Uploaded image URLs are appended both to
 * ActivityAddProduct.addProductEntity at those indices and to the local list. The OK button just
 * closes the screen.
 */
package org.dalvonia.merchantmodule.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.dalvonia.merchantmodule.R;
import org.dalvonia.merchantmodule.adapter.ProductAttributeSetAdapter;
import org.dalvonia.merchantmodule.databinding.ConfirmListBinding;
import org.dalvonia.merchantmodule.entity.AddProductEntity;
import org.dalvonia.merchantmodule.event.SortOptionBean;
import org.dalvonia.utilsactivitylibrary.activity.MultiImageSelectActivity;
import org.dalvonia.utilsactivitylibrary.utils.ImageUploadCallback;
import org.dalvonia.utilsactivitylibrary.utils.ImageUploader;
import org.dalvonia.utilslibrary.other.LogUtil;
import com.alibaba.fastjson.JSON;

public class ActivityProductAttributeSet extends MultiImageSelectActivity implements ImageUploadCallback{

    private ConfirmListBinding binding = null;  //布局绑定
    private String productName = "";    //初始化商品名称
    /**
     * Public and static, so it outlives this activity and is reachable from other classes. It is
     * replaced each time the extras are parsed.
     */
    public static List<AddProductEntity.ListBean.SectionBean.ChildBean> attributeList = new ArrayList<>();  // 属性List
    private int position;
    private int parentPosition;
    private ProductAttributeSetAdapter adapter = null;  //初始化属性配置适配器
    /**
     * sectionIndex, groupIndex and childIndex are copied from the last event and read later in
     * onResult. They must be set before the picker returns.
     */
    private int sectionIndex;
    private int groupIndex;
    private int childIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_product_attribute_set);   //设置布局
        // Registered before the adapter exists, and unregistered in onDestroy.
        EventBus.getDefault().register(this);  //注册 EventBus 事件
        readIntentExtras();   //读取传入参数
        initList();    //设置属性配置
        initListeners();
    }

    private void initListeners() {
        binding.okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //读取传入参数
    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {

            String productlist = bundle.getString("productlist");      //获取产品列表的 Json
            LogUtil.log("0909--" + productlist);
            productName = bundle.getString("productname");            //获取产品名
            position = bundle.getInt("product_position");              //获取开启的位置
            parentPosition = bundle.getInt("product_position0");      //获取开启位置的父坐标
            // Without extras this line is skipped, and the static list keeps whatever an earlier
            // screen left in it.
            attributeList = JSON.parseArray(productlist, AddProductEntity.ListBean.SectionBean.ChildBean.class);  //将产品列表从 Json 解析 [JSONArray]
        }
    }

    //设置属性配置
    private void initList() {
        setupToolbarTitle(binding.toolbar, productName);   //通过产品名配置工具条
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));   //配置recyclerView布局为线性布局
        // position and parentPosition from the extras are handed to the adapter as they are.
        adapter = new ProductAttributeSetAdapter(activity, attributeList, position, parentPosition);//初始化适配器
        binding.recyclerView.setAdapter(adapter);     //设置适配器
    }

    //接收事件，选择属性图片
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SortOptionBean event) {
        // Events with any other sortOrder are ignored here.
        if (event.getSortOrder()==1)
        {
            // The event's count, groupIndex and pageSize fields are reused as the indices of the
            // entry to fill.
            sectionIndex = event.getCount();
            groupIndex = event.getGroupIndex();
            childIndex = event.getPageSize();
            // The event name is parsed as an int and used as the picker's first argument, the same
            // slot that takes the image limit elsewhere. A non-numeric name throws
            // NumberFormatException.
            selectImages(Integer.parseInt(event.getName()), 2, null, this);

        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);    // 取消注册事件
    }

    //图片选择结果回调
    @Override
    public void onResult(int requestCode, List<ImageUploader.UploadedImage> imgList) {

        for (int i=0;i<imgList.size();i++)
        {
            // Walks section by groupIndex, then the inner list by sectionIndex, then the child by
            // childIndex, and appends each URL in the order returned.
            ActivityAddProduct.addProductEntity.getList().getSection().get(groupIndex).get(sectionIndex).getChild().get(childIndex).getValue().add(imgList.get(i).getUrl());
        }

        for (int i = 0; i <imgList.size() ; i++) {
            // The same URLs go into the local list at childIndex. The two lists are updated
            // separately, so each must have an entry at that index.
            attributeList.get(childIndex).getValue().add(imgList.get(i).getUrl());

        }
        // Redraws the list so the newly added images appear.
        adapter.notifyDataSetChanged();
    }

}
