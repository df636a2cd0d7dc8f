/*
 * Shows a grid of shop photos from a list of URLs and tracks which positions are checked for
 * multi-select. Each bind reads the edit flag from the static ActivityCompanyPhoto.instance to
 * show or hide the checkbox, restores the checked state from checkedPositions, and attaches a
 * check listener that adds or removes the position and keeps the activity's select-all checkbox in
 * step. selectAll and unselectAll change only the list, and neither calls a notify method, so the
 * checkboxes redraw only when rows are bound again. ActivityCompanyPhoto.instance must be set
 * before any row binds.
 */
package org.dalvonia.merchantmodule.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import org.dalvonia.merchantmodule.R;
import org.dalvonia.merchantmodule.activity.ActivityCompanyPhoto;
import org.dalvonia.utilslibrary.http.image.ImageLoader;

/**
 * 店铺相册适配器
 */
public class CompanyPhotoAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;//布局填充器
    private Context context;//上下文
    private List<String> imageUrls;//图片地址列表
    private Boolean editMode;//是否为编辑模式
    /**
     * Each add in this class first checks contains, so a checked row position appears at most
     * once; the field is public, so code outside the class can change it as well.
     */
    public List<Integer> checkedPositions;//存放选中的位置

    private OnItemClickListener itemClickListener;//item点击事件

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createPhotoHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindPhoto((PhotoViewHolder)viewHolder, position);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    public CompanyPhotoAdapter(Context context, List<String> imageUrls) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.imageUrls = imageUrls;
        checkedPositions = new ArrayList<>();
        // checkedPositions was just created empty, so this call leaves it empty and every photo
        // starts unchecked.
        unselectAll(imageUrls);
    }

    /**
     * Adds each index from 0 to imageUrls.size()-1 that is not already present; e.g. 3 photos with
     * {1} checked gives {1, 0, 2}, so list order follows insertion, not position.
     */
    public void selectAll(List<String> imageUrls) {
        if (checkedPositions == null) {
            checkedPositions = new ArrayList<>();
        }
        for (int i = 0; i < imageUrls.size(); i++) {
            if (!checkedPositions.contains(i)) {
                checkedPositions.add(new Integer(i));
            }
        }
    }

    /**
     * Removes every index below imageUrls.size(); when checkedPositions is null nothing happens.
     */
    public void unselectAll(List<String> imageUrls){
        if (checkedPositions != null) {
            for (int i = 0; i < imageUrls.size(); i++) {
                if (checkedPositions.contains(i)) {
                    // Positions are stored as Integer objects, so passing an Integer calls
                    // remove(Object) and drops that value instead of remove(int), which would
                    // remove by list index.
                    checkedPositions.remove(new Integer(i));
                }
            }
        }
    }

    public PhotoViewHolder createPhotoHolder(ViewGroup viewGroup, int viewType) {
        return new PhotoViewHolder(inflater.inflate(R.layout.recyclerview_company_photo_item, viewGroup, false));
    }

    public void bindPhoto(final PhotoViewHolder holder, final int position) {

        // Read on every bind, so toggling edit mode in the activity takes effect once the rows are
        // bound again.
        editMode = ActivityCompanyPhoto.instance.editMode;
        // The tag stores this row's position as the same boxed type the list holds, so the check
        // listener can test membership with it.
        holder.checkBox.setTag(new Integer(position));
        if (editMode){ //编辑模式，显示多选框
            holder.checkBox.setVisibility(View.VISIBLE);
        }else{ //普通模式，不显示多选框
            holder.checkBox.setVisibility(View.INVISIBLE);
        }
        // An empty URL clears the image so a recycled holder does not keep showing the photo it
        // showed before.
        if (!imageUrls.get(position).equals("")){
            ImageLoader.getInstance().load(holder.image, imageUrls.get(position));
        } else {
            holder.image.setImageDrawable(null);
        }
        if (checkedPositions != null) {
            holder.checkBox.setChecked(checkedPositions.contains(new Integer(position)));
        } else {
            holder.checkBox.setChecked(false);
        }

        //绑定选中事件
        bindCheckListener(holder, position);

          //item点击事件
        if (itemClickListener != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return imageUrls.size();
    }

    /**
     * Setting a new listener replaces the earlier one on the recycled checkbox, so changes are
     * recorded for the position bound now.
     */
    private void bindCheckListener(final PhotoViewHolder holder, final int position){
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    if (!checkedPositions.contains(holder.checkBox.getTag())){
                        checkedPositions.add(new Integer(position));
                    }
                    //当全选
                    if (checkedPositions.size() == imageUrls.size()){
                        ActivityCompanyPhoto.instance.binding.cbCheckBox.setChecked(true);
                    }
                } else {
                    if (checkedPositions.contains(holder.checkBox.getTag())){
                        checkedPositions.remove(new Integer(position));
                    }
                    //取消全选
                    if (ActivityCompanyPhoto.instance.binding.cbCheckBox.isChecked()){
                        ActivityCompanyPhoto.instance.binding.cbCheckBox.setChecked(false);
                    }
                }
            }
        });
    }

    class PhotoViewHolder extends RecyclerView.ViewHolder {
        //图片
        public ImageView image;
        //是否选择框
        public CheckBox checkBox;

        /**
         * Both child views are looked up once per inflated row so each later bind reuses them.
         */
        public PhotoViewHolder(View view) {
            super(view);
            image = (ImageView)view.findViewById(R.id.ivImage);
            checkBox = (CheckBox)view.findViewById(R.id.cbCheckBox);
        }
    }

    /**
     * item点击事件
     */
    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }

}
