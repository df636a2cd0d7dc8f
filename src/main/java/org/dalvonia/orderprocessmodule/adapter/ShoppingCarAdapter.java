/*
 * Shows the shopping cart as an expandable list. Each group is a shop (a parent entity), and its
 * children are the cart lines stored in the map under that shop's company id. The adapter only
 * draws rows and turns taps into callbacks (check changes, quantity changes, deletes); the hosting
 * screen handles them through listeners, which must be set before those controls are used. The
 * only data the adapter changes is each parent's type flag, which the group edit button toggles
 * and child binding reads to pick the normal or edit layout. The delete-confirmation dialog and
 * the quantity dialog are each built once in the constructor and shared by all rows, and their
 * button listeners are rebound every time one opens.
 */
package org.dalvonia.orderprocessmodule.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;
import java.util.Map;

import org.dalvonia.orderprocessmodule.R;
import org.dalvonia.orderprocessmodule.activity.ActivityProductDetail;
import org.dalvonia.orderprocessmodule.binding.CartBaseBinding;
import org.dalvonia.orderprocessmodule.binding.DialogLongclickDeleteBinding;
import org.dalvonia.orderprocessmodule.entity.ShoppingCarChildEntity;
import org.dalvonia.orderprocessmodule.entity.ShoppingCarParentEntity;
import org.dalvonia.utilslibrary.databinding.BaseQuantityDialogBinding;
import org.dalvonia.utilslibrary.http.image.ImageLoader;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import org.dalvonia.viewlibrary.RoundImageView;
import com.fyp.routeapi.RouteManager;

public class ShoppingCarAdapter extends BaseExpandableListAdapter {
    private List<ShoppingCarParentEntity> parents;
    /**
     * Every company id that appears in parents needs an entry here, because getChildrenCount and
     * getChild call methods on the looked-up list directly.
     */
    private Map<String, List<ShoppingCarChildEntity>> children;
    private Context context;
    private OnCheckListener checkListener;
    private OnNumChangeListener numListener;
    private OnDeleteListener deleteListener;
    private OnEditListener editListener;
    private View numDialogView;
    public interface OnCheckListener {
        /**
         * isChecked is the state of the checkbox after the tap. The adapter changes only that one
         * box; updating the entity check flags and other rows, then refreshing, is up to the
         * listener.
         */
        void onGroupChecked(int groupPosition, boolean isChecked);
        void onChildChecked(int groupPosition, int childPosition, boolean isChecked);
    }
    public void setCheckListener(OnCheckListener listener) {
        this.checkListener = listener;
    }
    public interface OnNumChangeListener {
        /**
         * productNum is the new requested count, not a step. When the change comes from the
         * quantity dialog through updateNumber, subButton and addButton are null and isAdd is
         * false.
         */
        void onNumChanged(int groupPosition, int childPosition, View showCountView, ImageView subButton, ImageView addButton, boolean isAdd, int productNum);
    }
    public void setNumListener(OnNumChangeListener listener) {
        this.numListener = listener;
    }

    public interface OnDeleteListener {
        /**
         * id is the child entity's id. Every call in this adapter passes false for type.
         */
        void onDelete(int groupPosition, int childPosition, String id,Boolean type);
    }

    public void setDeleteListener(OnDeleteListener listener) {
        this.deleteListener = listener;
    }

    public interface OnEditListener{

    }
    public void setEditListener(OnEditListener listener){
        this.editListener = listener;
    }

    //修改数量的对话框
    private BaseQuantityDialogBinding numDialogBinding = null;
    private Dialog numDialog = null;

    //删除对话框
    private Dialog deleteDialog = null;
    private View deleteDialogView = null;
    private DialogLongclickDeleteBinding deleteDialogBinding = null;

    //是否隐藏编辑按钮
    public  Boolean editHidden = false;

    //购物车页面的布局绑定
    private CartBaseBinding activityBinding = null;

    public ShoppingCarAdapter(List<ShoppingCarParentEntity> parents,
                              Map<String, List<ShoppingCarChildEntity>> children, Context context,CartBaseBinding activityBinding) {
        this.parents = parents;
        this.children = children;
        this.context = context;
        this.activityBinding = activityBinding;

        //长按删除的对话框
        deleteDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_longclick_delete, null);
        deleteDialogBinding = android.databinding.DataBindingUtil.bind(deleteDialogView);
        deleteDialog = new AlertDialog.Builder(context).setView(deleteDialogView).create();
        // getWindow is called after create(), when the dialog's window exists.
        deleteDialog.getWindow().setGravity(Gravity.CENTER);

        //更改数量的对话框
        numDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_change_num, null);
        numDialogBinding = android.databinding.DataBindingUtil.bind(numDialogView);
        numDialog = new AlertDialog.Builder(context).setView(numDialogView).create();
        WindowManager.LayoutParams params = numDialog.getWindow().getAttributes();
        int screenWidth = ActivityUtils.getScreenWidth(context);
        // The dialog is 150 px narrower than the screen; on a 1080 px wide screen it is 930 px
        // wide.
        params.width = screenWidth - 150;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;//自适应屏幕
        params.y = 10;
        numDialog.getWindow().setAttributes(params);
        // Touching outside does not close the quantity dialog; its cancel button dismisses it
        // instead.
        numDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public int getGroupCount() {
        return parents.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The group position picks the shop, and the shop's company id picks the child list.
        String key = parents.get(groupPosition).getCompany_id();
        return children.get(key).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return parents.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        String key = parents.get(groupPosition).getCompany_id();
        return children.get(key).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Both ids are plain positions. Because hasStableIds returns false, the list does not use
        // them to track items across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded,
                             View convertView, final ViewGroup parent) {
        GroupViewHolder groupHolder;
        // A new view is inflated and its subviews are looked up only when there is no view to
        // reuse. Reused views get their holder back from the tag.
        if (convertView == null) {
            groupHolder = new GroupViewHolder();
            convertView = View.inflate(context,R.layout.item_shopcar_group, null);
            groupHolder.checkBox = (CheckBox) convertView
                    .findViewById(R.id.checkbox_group);
            groupHolder.groupName = (TextView) convertView
                    .findViewById(R.id.group_name);
            groupHolder.editButton = (TextView)convertView.findViewById(R.id.edit_group);
            groupHolder.groupView = convertView.findViewById(R.id.group_view);
            groupHolder.groupLine = convertView.findViewById(R.id.group_line);
            groupHolder.groupImage = (ImageView) convertView.findViewById(R.id.group_img);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupViewHolder) convertView.getTag();
        }

        // The group_view and group_line views are hidden for the first group and shown for every
        // later one. Both branches are needed because group views are reused across positions.
        if(groupPosition == 0){
            groupHolder.groupView.setVisibility(View.GONE);
            groupHolder.groupLine.setVisibility(View.GONE);
        }else {
            groupHolder.groupView.setVisibility(View.VISIBLE);
            groupHolder.groupLine.setVisibility(View.VISIBLE);
        }
        groupHolder.checkBox.setVisibility(View.VISIBLE);



        final ShoppingCarParentEntity entity = parents.get(groupPosition);
        // An empty logo string skips loading the image.
        if(!entity.getCompany_logo().equals("")){
            loadImage(groupHolder.groupImage, entity.getCompany_logo());
        }
        // The checkbox mirrors the entity's check flag on every bind. A tap only lasts past the
        // next rebind if the listener stores it in the entity.
        groupHolder.checkBox.setChecked(entity.getCheck());

        groupHolder.groupName.setText(entity.getCompany_name());

        final GroupViewHolder viewHolder = groupHolder;
        //checkbox监听事件
        groupHolder.checkBox.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                viewHolder.checkBox.setChecked(((CheckBox) v).isChecked());
                // The group position and the new state are passed on; the adapter changes no
                // entity check flags here.
                checkListener.onGroupChecked(groupPosition, ((CheckBox) v).isChecked());
            }
        });
        //item监听事件
        convertView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //商家主页
                Bundle bundle = new Bundle();
                bundle.putString("id",entity.getCompany_id());
                ActivityUtils.openActivity(
                        context,
                        RouteManager.getInstance(context).getRouteClass("ACTIVITY_COMPANY_HOME"),
                        bundle
                );
            }
        });


        //编辑按钮监听事件
        groupHolder.editButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle is decided by comparing the button text with the edit string. If it
                // shows "edit", the group enters edit mode: type becomes true and the text becomes
                // "complete". Otherwise the group leaves edit mode. notifyDataSetChanged makes the
                // children rebind, so they switch between their normal and edit layouts.
                if(viewHolder.editButton.getText().equals(context.getString(R.string.edit))){
                    viewHolder.editButton.setText(context.getString(R.string.complete));
                    parents.get(groupPosition).setType(true);
                }else {
                    viewHolder.editButton.setText(context.getString(R.string.edit));
                    parents.get(groupPosition).setType(false);
                }
                notifyDataSetChanged();
            }
        });

        //编辑按钮隐藏判断
        if(editHidden){
            groupHolder.editButton.setVisibility(View.GONE);
        }else {
            groupHolder.editButton.setVisibility(View.VISIBLE);
        }


        // The button label is set from the stored type on every bind. This way a reused group view
        // always shows the label for its own group, and the toggle above compares against the
        // correct text.
        if(parents.get(groupPosition).getType()){
            groupHolder.editButton.setText(context.getString(R.string.complete));
        }else {
            groupHolder.editButton.setText(context.getString(R.string.edit));
        }

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, final ViewGroup parent) {
        ChildViewHolder childHolder;
        if (convertView == null) {
            childHolder = new ChildViewHolder();
            convertView = View.inflate(context,R.layout.item_shopcar_child, null);
            childHolder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox_child);
            childHolder.invalidReason = (TextView)convertView.findViewById(R.id.child_inv_rea);
            childHolder.invalidIcon = (ImageView)convertView.findViewById(R.id.img_invalid);
            childHolder.image = (RoundImageView) convertView.findViewById(R.id.img_child);
            childHolder.name = (TextView) convertView.findViewById(R.id.child_name);
            childHolder.skuType = (TextView)convertView.findViewById(R.id.child_type);
            childHolder.price = (TextView) convertView.findViewById(R.id.child_price);
            childHolder.count = (TextView) convertView.findViewById(R.id.child_count);
            childHolder.subButton = (ImageView) convertView.findViewById(R.id.lin_sub);
            childHolder.countEdit = (TextView) convertView.findViewById(R.id.tv_count_edit);
            childHolder.addButton = (ImageView) convertView.findViewById(R.id.lin_add);
            childHolder.editType = (TextView) convertView.findViewById(R.id.child_edit_type);
            childHolder.normalLayout = (RelativeLayout)convertView.findViewById(R.id.rel_child_nomal);
            childHolder.editLayout = (RelativeLayout)convertView.findViewById(R.id.rel_child_edit);
            childHolder.deleteButton = (TextView)convertView.findViewById(R.id.delete);
            childHolder.typeLayout = (RelativeLayout)convertView.findViewById(R.id.lin_choosetype);
            childHolder.childLayout = (LinearLayout)convertView.findViewById(R.id.lin_child);

            childHolder.presellIcon = (ImageView)convertView.findViewById(R.id.iv_is_presell);
            childHolder.activityInfo = (TextView)convertView.findViewById(R.id.tv_activity_info);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildViewHolder) convertView.getTag();
        }

        // This row's entity is captured here; every listener below reads its id, goods id and
        // buy_num when tapped.
        final ShoppingCarChildEntity child = (ShoppingCarChildEntity) getChild(groupPosition, childPosition);

        final ChildViewHolder finalHolder = childHolder;

        //长按事件相应
        childHolder.childLayout.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //展示删除对话框
                deleteDialog.show();
                deleteDialogBinding.confirmButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteListener.onDelete(groupPosition,childPosition,child.getId(),false);
                        deleteDialog.dismiss();
                    }
                });
                return false;
            }
        });

        loadImage(childHolder.image, child.getImg());
        childHolder.name.setText(child.getTitle());
        childHolder.checkBox.setChecked(child.getCheck());

        //判断活动信息和预售图标是否显示
        childHolder.activityInfo.setVisibility("seckill_preview_presell".equals(child.getActivity_flag())&&!"".equals(child.getPreview_msg())?View.VISIBLE:View.GONE);
        // This runs after the presell check above, and the seckill_preview flag also shows the
        // info text.
        if("seckill_preview".equals(child.getActivity_flag())){
            childHolder.activityInfo.setVisibility(View.VISIBLE);
        }
        childHolder.activityInfo.setText(child.getPreview_msg());
        // The presell icon shows only for the exact flag "presell"; "seckill_preview_presell" does
        // not show it.
        childHolder.presellIcon.setVisibility("presell".equals(child.getActivity_flag())?View.VISIBLE:View.GONE);

        //判断是不是有失效原因
        String invalid_reason = child.getInvalid_reason();
        // An empty reason clears the text, so a reused row does not keep the previous row's
        // reason.
        if(!TextUtils.isEmpty(invalid_reason)){
            childHolder.invalidReason.setText(child.getInvalid_reason());
        }else {
            childHolder.invalidReason.setText("");
        }
        // 判断是否显示商品属性

        if(child.getSku_info().equals("")){
            // When the sku info is empty, the sku text is made INVISIBLE, which keeps its space,
            // and the type layout is made GONE. Otherwise both show the sku info.
            childHolder.skuType.setVisibility(View.INVISIBLE);
            //编辑模式下隐藏
            childHolder.typeLayout.setVisibility(View.GONE);
        }else {
            //编辑模式下显示
            childHolder.typeLayout.setVisibility(View.VISIBLE);

            childHolder.skuType.setVisibility(View.VISIBLE);
            childHolder.skuType.setText(child.getSku_info());
            childHolder.editType.setText(child.getSku_info());
        }
        childHolder.price.setText("¥ " + child.getPrice());


        // buy_num is a String. It shows as "×3" in the normal layout and as "3" in the edit
        // counter.
        childHolder.count.setText("×"+child.getBuy_num());
        childHolder.countEdit.setText(child.getBuy_num());

        final ChildViewHolder viewHolder = childHolder;

        //秒杀预告时显示预告标识
        if("seckill_preview".equals(child.getActivity_flag())) {
            childHolder.checkBox.setVisibility(View.INVISIBLE);
            childHolder.invalidIcon.setVisibility(View.VISIBLE);
            childHolder.invalidIcon.setBackgroundResource(R.mipmap.ic_h_trailer);
        }else {
            childHolder.checkBox.setVisibility(View.VISIBLE);
            childHolder.invalidIcon.setVisibility(View.INVISIBLE);
        }

        //判断是否编辑模式
        if(parents.get(groupPosition).getType()){
            childHolder.normalLayout.setVisibility(View.GONE);
            childHolder.editLayout.setVisibility(View.VISIBLE);
            activityBinding.swipeRefreshLayout.setRefreshing(false);
        }else {
            childHolder.normalLayout.setVisibility(View.VISIBLE);
            childHolder.editLayout.setVisibility(View.GONE);
            activityBinding.swipeRefreshLayout.setRefreshing(false);
        }

        childHolder.checkBox.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                viewHolder.checkBox.setChecked(((CheckBox) v).isChecked());
                checkListener.onChildChecked(groupPosition, childPosition, ((CheckBox) v).isChecked());
            }
        });

        // The count just written from buy_num decides the minus button. At 1 it is greyed and not
        // clickable, so a row cannot go below 1; at any other value it is active.
        if(Integer.parseInt(childHolder.countEdit.getText().toString()) == 1){
            childHolder.subButton.setImageResource(R.mipmap.ic_num_reduce_gray);
            childHolder.subButton.setClickable(false);
        }else {
            childHolder.subButton.setImageResource(R.mipmap.ic_num_reduce_normal);
            childHolder.subButton.setClickable(true);
        }
        childHolder.subButton.setOnClickListener(new OnClickListener() {//数量减
            @Override
            public void onClick(View v) {
                // The new count comes from the entity's buy_num, not from the text view. For
                // example, "3" gives 2, which is sent with isAdd false. A result below 1 returns
                // with no callback. A result of exactly 1 greys the minus button before the
                // listener runs.
                int num = Integer.parseInt(child.getBuy_num()) - 1;
                if(num < 1){
                    return;
                }
                //当数量为1时
                if(num == 1){
                    finalHolder.subButton.setImageResource(R.mipmap.ic_num_reduce_gray);
                    finalHolder.subButton.setClickable(false);
                }
                numListener.onNumChanged(groupPosition, childPosition, finalHolder.countEdit,
                        finalHolder.subButton, finalHolder.addButton, false, num);

            }
        });
        childHolder.addButton.setOnClickListener(new OnClickListener() {//数量加
            @Override
            public void onClick(View v) {
                // For example, buy_num "1" gives 2, which is sent with isAdd true. Any result
                // above 1 turns the minus button back on first.
                int num = Integer.parseInt(child.getBuy_num()) + 1;
                if(num > 1){
                    finalHolder.subButton.setImageResource(R.mipmap.ic_num_reduce_normal);
                    finalHolder.subButton.setClickable(true);
                }
                numListener.onNumChanged(groupPosition, childPosition, finalHolder.countEdit,
                        finalHolder.subButton, finalHolder.addButton, true, num);

            }
        });
        // 点击修改数量编辑框
        childHolder.countEdit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens filled with the current buy_num, all of it selected on focus so
                // typing replaces it, and with the keyboard forced visible.
                numDialogBinding.countEdit.setText(child.getBuy_num());
                numDialogBinding.countEdit.setSelectAllOnFocus(true);
                numDialog.show();
                numDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                // The dialog's listeners are set again on every open so they act on this row's
                // positions and its countEdit.
                numDialogBinding.cancleButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        numDialog.dismiss();
                    }
                });
                numDialogBinding.confirmButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Empty input and 0 show a toast and keep the dialog open. Text that is
                        // not a number, or does not fit in an int, is treated as 0.
                        if(numDialogBinding.countEdit.getText().toString().equals("")){
                            Toast.makeText(context,context.getString(R.string.tips_num_empty),Toast.LENGTH_SHORT).show();
                        }
                        else if(parseDialogCount() == 0){
                            Toast.makeText(context,context.getString(R.string.tips_num_0),Toast.LENGTH_SHORT).show();
                        }else {
                            //提交数量参数
                            updateNumber(groupPosition, childPosition, viewHolder.countEdit, "", numDialogBinding.countEdit.getText().toString());
                            numDialog.dismiss();
                        }
                    }
                });
                // The dialog's minus button will not go below 1; for example, "5" becomes "4", and
                // "1" shows the not-less toast. Text that is not a number counts as 0, so it also
                // shows the toast.
                numDialogBinding.subButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(parseDialogCount() <= 1){
                            Toast.makeText(context,context.getString(R.string.tips_not_less),Toast.LENGTH_SHORT).show();
                        }else {
                            int num = parseDialogCount() - 1;
                            numDialogBinding.countEdit.setText(num+"");
                        }
                    }
                });
                numDialogBinding.addButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Text that is not a number counts as 0, so the plus button turns it into
                        // "1".
                        int num = parseDialogCount() + 1;
                        numDialogBinding.countEdit.setText(num+"");

                    }
                });
            }
        });

        //点击普通item跳转到商品详情
        childHolder.normalLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening details uses the goods id, while deleting uses the child's own id.
                Intent intent = new Intent(context, ActivityProductDetail.class);
                intent.putExtra("id", child.getGoods_id());
                context.startActivity(intent);
            }
        });
       //删除监听
        childHolder.normalLayout.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //展示删除对话框
                deleteDialog.show();
                deleteDialogBinding.confirmButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteListener.onDelete(groupPosition,childPosition,child.getId(),false);
                        deleteDialog.dismiss();
                    }
                });
                // The long click is consumed here, unlike the childLayout handler, which returns
                // false.
                return true;
            }
        });

        // The delete button calls the delete listener directly, without the confirmation dialog.
        childHolder.deleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteListener.onDelete(groupPosition,childPosition,child.getId(),false);
            }
        });

        childHolder.typeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // The list cannot select children; every child action goes through the listeners set in
        // getChildView.
        return false;
    }

    /**
     * Holds the looked-up views of a group row, stored in its tag so reused rows skip
     * findViewById.
     */
    private class GroupViewHolder {
        TextView groupName;
        CheckBox checkBox;
        TextView editButton;
        View groupView;
        View groupLine;
        ImageView groupImage;
    }

    /**
     * Holds the looked-up views of a child row, covering both its normal and edit layouts.
     */
    private class ChildViewHolder {
        TextView name;
        TextView skuType;
        TextView price;
        TextView count;
        TextView countEdit;
        TextView deleteButton;
        TextView editType;
        TextView invalidReason;
        RoundImageView image;
        CheckBox checkBox;
        ImageView subButton;
        ImageView addButton;
        ImageView invalidIcon;
        RelativeLayout editLayout;
        RelativeLayout normalLayout;
        RelativeLayout typeLayout;
        LinearLayout childLayout;

        TextView activityInfo;
        ImageView presellIcon;
    }

    /**
     * Group logos and child images both load through this method, so a subclass can change image
     * loading in one place.
     */
    protected void loadImage(ImageView imageView, String imgPath) {
        ImageLoader.getInstance().load(imageView, imgPath);
    }

    /**
     * Returns 0 for text that is not a whole number in int range, such as "", "abc" or
     * "99999999999".
     */
    private int parseDialogCount() {
        try {
            return Integer.parseInt(numDialogBinding.countEdit.getText().toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Sends the dialog count to numListener with null buttons and isAdd false. The confirm handler
     * rules out empty text and 0 but not negatives, so "-3" reaches here: it shows the not-less
     * toast and sends 1. Input of "5" sends 5. productId is not read.
     */
    private void updateNumber(final int groupPosition, final int childPosition,
                              final TextView showCountView, final String productId, String count){
        int goods_num = Integer.parseInt(count);
        if(goods_num <= 0){
            Toast.makeText(context,context.getString(R.string.tips_not_less),Toast.LENGTH_SHORT).show();
            numListener.onNumChanged(groupPosition, childPosition, showCountView,null,
                    null, false, 1);
        }else {
            numListener.onNumChanged(groupPosition, childPosition, showCountView,null,
                    null, false, goods_num);
        }
    }
}
