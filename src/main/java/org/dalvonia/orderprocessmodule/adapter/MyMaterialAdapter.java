/*
 * Binds each material entry to one list row and handles deleting it. The row shows the title, the
 * price prefixed with "¥", a head image and a three-column grid of the entry's images. It also
 * shows the content text with a status icon drawn in front. The row's delete link asks for
 * confirmation, then posts the entry id to the delete endpoint behind a loading dialog. On a
 * parseable reply it shows the server's hint and has the hosting MyMaterialActivity reload its
 * data.
 */
package org.dalvonia.orderprocessmodule.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.dalvonia.orderprocessmodule.R;
import org.dalvonia.orderprocessmodule.activity.MyMaterialActivity;
import org.dalvonia.orderprocessmodule.entity.MyMaterialEntity;
import org.dalvonia.utilsactivitylibrary.image.NineGridImageAdapter;
import org.dalvonia.utilslibrary.dialog.ConfirmDialog;
import org.dalvonia.utilslibrary.dialog.ConfirmDialogListener;
import org.dalvonia.utilslibrary.dialog.LoadingDialog;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.http.HttpEngineFactory;
import org.dalvonia.utilslibrary.http.image.ImageLoader;
import org.dalvonia.utilslibrary.other.ApiUrls;
import org.json.JSONException;
import org.json.JSONObject;

public class MyMaterialAdapter extends BaseQuickAdapter<MyMaterialEntity.ListBean.DatasBean,BaseViewHolder>
{
    public MyMaterialAdapter(List<MyMaterialEntity.ListBean.DatasBean> data) {
        // Every row is inflated from my_material_list_item, and the given list is handed to the
        // base adapter as its data.
        super(R.layout.my_material_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MyMaterialEntity.ListBean.DatasBean item) {
        helper.setText(R.id.tv_title, item.getGoodsTitle())
                .setText(R.id.tv_price,"¥"+item.getGoodsPrice());
        TextView tvContent=helper.getView(R.id.tv_content);
        ImageLoader.getInstance().load((ImageView) helper.getView(R.id.img_head), item.getGoodsImg());
        RecyclerView imgRclv = helper.getView(R.id.image_list);
        // A fresh layout manager and image adapter are set on each bind, so a recycled row's grid
        // always shows only the current item's images.
        imgRclv.setLayoutManager(new GridLayoutManager(mContext, 3));
        imgRclv.setAdapter(new NineGridImageAdapter(item.getImages()));
        // The six leading spaces are placeholders for the status icon: the ImageSpan set below
        // covers offsets 0 to 6 and draws the icon over exactly those characters.
        SpannableStringBuilder spannableString = new SpannableStringBuilder("      " + item.getContent());
        Bitmap bitmap=null;
        // Rows are recycled, so the delete link is made visible again on every bind; only status
        // "1" hides it, leaving it visible for "0" and "2".
        helper.getView(R.id.tv_delete).setVisibility(View.VISIBLE);
        if (item.getStatus().equals("0"))
        {
            bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_my_material_checking);
        }else if (item.getStatus().equals("1"))
        {
            helper.getView(R.id.tv_delete).setVisibility(View.GONE);
            bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_my_material_selected);
        }else if (item.getStatus().equals("2"))
        {
            bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_my_material_unselected);
        }
        spannableString.setSpan(new ImageSpan(mContext, bitmap, ImageSpan.ALIGN_BASELINE), 0, 6, spannableString.SPAN_INCLUSIVE_INCLUSIVE);
        tvContent.setText(spannableString);

        //点击删除，删除素材
        helper.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ConfirmDialog(mContext, new ConfirmDialogListener() {
                    @Override
                    public void onConfirm() {
                        // The dialog cannot be dismissed by the user while the request runs; both
                        // the success and error callbacks close it.
                        final LoadingDialog loadingDialog=new LoadingDialog(mContext);
                        loadingDialog.setCancelable(false);
                        loadingDialog.show();
                        Map<String,String>map=new HashMap<>();
                        // The request body carries only the entry's id.
                        map.put("id",item.getId());
                        HttpEngineFactory.getEngine().post2(ApiUrls.DELETE_MATERIAL, map, new HttpCallback() {
                            @Override
                            public void onSuccess(String s, int id) {
                                loadingDialog.dismiss();
                                try {
                                    // The reply must be JSON with a "hint" string. If parsing
                                    // fails or the key is missing, the catch block shows "网络错误"
                                    // and the list is not reloaded.
                                    JSONObject js=new JSONObject(s);
                                    // After the toast, the context is cast to MyMaterialActivity
                                    // and its startLoading is called to refresh the list, so this
                                    // adapter must be built with that activity as its context.
                                    ToastUtils.showShortToast(mContext,js.getString("hint"));
                                    ((MyMaterialActivity)mContext).startLoading();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    ToastUtils.showShortToast(mContext,"网络错误");
                                }
                            }

                            @Override
                            public void onError(Request request, IOException e, int id) {
                                // On a failed request only the loading dialog closes: no toast is
                                // shown and the list keeps the deleted row.
                                loadingDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show("确定要删除素材么");
            }
        });
    }
}
