/*
 * Binds each child attribute of one product row to a list item, using the child's type string to
 * choose which widgets are shown (text field, textarea, image strip, up to three spec fields,
 * switch, radio, add buttons, delete icon). Every edit, toggle or click writes into two shared
 * static structures at the same index: the row's child list inside
 * ActivityAddProduct.addProductEntity, found through sectionIndex and rowIndex, and
 * ActivityProductAttributeSet.attributeList. Adding a specification inserts a block of cloned
 * children before the last entry of both lists, and the delete icon removes ten entries from the
 * same place. Adding a group posts the name to the server; onSuccess then inserts a new radio
 * child at the head of both lists and refreshes the adapter.
 */
package org.dalvonia.merchantmodule.adapter;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.dalvonia.merchantmodule.R;
import org.dalvonia.merchantmodule.activity.ActivityAddProduct;
import org.dalvonia.merchantmodule.activity.ActivityProductAttributeSet;
import org.dalvonia.merchantmodule.databinding.DialogGroupAddBinding;
import org.dalvonia.merchantmodule.entity.AddProductEntity;
import org.dalvonia.merchantmodule.event.SortOptionBean;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.http.HttpEngineFactory;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import org.dalvonia.utilslibrary.other.LogUtil;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductAttributeSetAdapter extends BaseQuickAdapter<AddProductEntity.ListBean.SectionBean.ChildBean, BaseViewHolder> implements HttpCallback {

    /**
     * Used to build layout managers, image adapters, dialogs and toasts.
     */
    private Context context;
    /**
     * Replaced on every bind of an img_view row, so it only holds the adapter from the most recent
     * such bind.
     */
    private GetImageAdapter imageAdapter = null;
    /**
     * The same list is handed to the base adapter as its data; the radio click loops use its size
     * as their bound.
     */
    private List<AddProductEntity.ListBean.SectionBean.ChildBean> children;
    /**
     * These locate this adapter's row inside addProductEntity as
     * getSection().get(sectionIndex).get(rowIndex).
     */
    private int sectionIndex, rowIndex;
    /**
     * Filled by the short-list branch of addSpecification with one clone of each nested child it
     * inserts; the code here never reads it.
     */
    private List<AddProductEntity.ListBean.SectionBean.ChildBean> addedChildren = new ArrayList<>();

    @Override
    protected void convert(BaseViewHolder helper, AddProductEntity.ListBean.SectionBean.ChildBean item) {
        // Every item goes through bindChildView, whatever its type.
        bindChildView(helper, item);
    }

    public ProductAttributeSetAdapter(Context context, List<AddProductEntity.ListBean.SectionBean.ChildBean> children,
                                      int rowIndex, int sectionIndex) {
        // Every row is inflated from the same item layout, and its type decides which parts of
        // that layout are visible.
        super(R.layout.rv_product_attribute_set_item, children);
        this.context = context;
        this.children = children;
        this.sectionIndex = sectionIndex;
        this.rowIndex = rowIndex;
    }

    protected void bindChildView(BaseViewHolder helper, AddProductEntity.ListBean.SectionBean.ChildBean child) {
        // The position is taken once, at bind time. Each listener below uses it to index both
        // shared lists, so it relies on the adapter, the entity's child list and attributeList
        // keeping the same order.
        final int pos = helper.getLayoutPosition();
        helper.setIsRecyclable(false);
        EditText edFeedback = helper.getView(R.id.edit_feedback);
        TextView tvXing = helper.getView(R.id.tv_xing);
        TextView tvTitle = helper.getView(R.id.tv_title);
        EditText etName = helper.getView(R.id.et_name);
        LinearLayout llItems = helper.getView(R.id.ll_items);
        //添加分组
        LinearLayout llAddGroup = helper.getView(R.id.llGronpAdd);
        LinearLayout llAddProduct = helper.getView(R.id.llAddProdut);
        //子商品的编辑状态
        LinearLayout llSpecification = helper.getView(R.id.specifications);
        EditText ed1 = helper.getView(R.id.ed_1);
        EditText ed2 = helper.getView(R.id.ed_2);
        EditText ed3 = helper.getView(R.id.ed_3);
        // Each field keeps its watcher in its tag, so a rebind removes the earlier row's watcher
        // before any text is set.
        for (EditText field : new EditText[]{etName, ed1, ed2, ed3}) {
            if (field.getTag() instanceof TextWatcher) {
                field.removeTextChangedListener((TextWatcher) field.getTag());
            }
        }
        TextView tvTitle1 = helper.getView(R.id.tv_title1);
        TextView tvTitle2 = helper.getView(R.id.tv_title2);
        TextView tvTitle3 = helper.getView(R.id.tv_title3);
        CheckBox cbxRadio = helper.getView(R.id.cbx_item);
        SwitchCompat switchc = helper.getView(R.id.switchc);
        ImageView ivDel = helper.getView(R.id.iv_del);
        LinearLayout llImage = helper.getView(R.id.llimage);
        TextView tvXing1 = helper.getView(R.id.tv_xings);
        TextView tvtitle1 = helper.getView(R.id.tv_title_img);
        TextView tvpl = helper.getView(R.id.tv_placeholder);
        ImageView img_add_detail = helper.getView(R.id.img_add_detail);
        RecyclerView rvImage = helper.getView(R.id.rv_image);
        // These types draw their own widgets or have none, so the common title/input line is
        // hidden for them.
        if (child.getType().equals("hidden") || child.getType().equals("img_view") || child.getType().equals("group_add") || child.getType().equals("spec_add") || child.getType().equals("parent_two")
                || child.getType().equals("child_two")) {
            llItems.setVisibility(View.GONE);
        } else {
            llItems.setVisibility(View.VISIBLE);
        }

        if (child.getType().equals("textarea")) {
            edFeedback.setVisibility(View.VISIBLE);
            // Shows only the first value, so a textarea child needs at least one entry in its
            // value list.
            edFeedback.setText(child.getValue().get(0).toString());
        } else {
            edFeedback.setVisibility(View.GONE);
        }

        if (child.getType().equals("img_view")) {
            llImage.setVisibility(View.VISIBLE);
            if (child.getRequired().equals("0")) {
                tvXing1.setVisibility(View.INVISIBLE);
            } else {
                tvXing1.setVisibility(View.VISIBLE);
            }
            tvtitle1.setText(child.getTitle());
            tvpl.setText(child.getPlaceholder());
            final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvImage.setLayoutManager(layoutManager);
            // The image adapter gets this child's own value list along with the row coordinates,
            // so it works on the stored image entries.
            imageAdapter = new GetImageAdapter(context, child.getValue(), sectionIndex, rowIndex, "addProductItem");
            rvImage.setAdapter(imageAdapter);
            img_add_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Takes the adapter from the RecyclerView instead of the imageAdapter field,
                    // so the count belongs to this row even after a later bind has replaced the
                    // field. If num is "9" and three images are shown, count is 6 and that number
                    // is posted with the row coordinates and pos.
                    int count = Integer.parseInt(child.getNum()) - ((GetImageAdapter) rvImage.getAdapter()).getData().size();
                    EventBus.getDefault().post(new SortOptionBean(1, count + "", sectionIndex, rowIndex, pos));
                }
            });
        } else {
            llImage.setVisibility(View.GONE);
        }

        if (child.getType().equals("parent_two") || child.getType().equals("child_two")) {
            llSpecification.setVisibility(View.VISIBLE);
            // Labels and hints are comma-separated and fill up to three fields. For a title "A,B",
            // tvTitle1 gets A and tvTitle2 gets B, and tvTitle3 keeps whatever text it had before.
            String[] titles = child.getTitle().toString().split(",");
            String[] placeholders = child.getPlaceholder().toString().split(",");
            tvTitle1.setText(titles[0]);
            if (titles.length >= 2) {
                tvTitle2.setText(titles[1]);
            }
            if (titles.length >= 3) {
                tvTitle3.setText(titles[2]);
            }
            ed1.setHint(placeholders[0]);
            if (placeholders.length >= 2) {
                ed2.setHint(placeholders[1]);
            }
            if (placeholders.length >= 3) {
                ed3.setHint(placeholders[2]);
            }
            // Values map by index: value 0 goes to ed1, 1 to ed2 and 2 to ed3. The ed2 and ed3
            // watchers later write to indexes 1 and 2, so they need the value list to be long
            // enough.
            if (child.getValue().size() >= 1) {
                ed1.setText(child.getValue().get(0).toString());
                if (child.getValue().size() >= 2) {
                    ed2.setText(child.getValue().get(1).toString());
                }
                if (child.getValue().size() >= 3) {
                    ed3.setText(child.getValue().get(2).toString());
                }
            }

        } else {
            llSpecification.setVisibility(View.GONE);
        }

        //添加子商品按钮
        if (child.getType().equals("spec_add")) {
            llAddProduct.setVisibility(View.VISIBLE);
        } else {
            llAddProduct.setVisibility(View.GONE);
        }

        //添加分组
        if (child.getType().equals("group_add")) {
            llAddGroup.setVisibility(View.VISIBLE);
        } else {
            llAddGroup.setVisibility(View.GONE);
        }

        if (child.getType().equals("switch")) {
            switchc.setVisibility(View.VISIBLE);
            // The listener is attached before the value is echoed back further down, so the
            // setChecked call there runs it and writes the value it has just read into both lists
            // again.
            switchc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // A switch stores "1" or "0" as the first value, both in the entity and in
                    // attributeList.
                    if (isChecked) {
                        ActivityAddProduct.addProductEntity.getList().getSection().get(sectionIndex).get(rowIndex).getChild().get(pos).getValue().set(0, "1");
                        ActivityProductAttributeSet.attributeList.get(pos).getValue().set(0, "1");
                    } else {
                        ActivityAddProduct.addProductEntity.getList().getSection().get(sectionIndex).get(rowIndex).getChild().get(pos).getValue().set(0, "0");
                        ActivityProductAttributeSet.attributeList.get(pos).getValue().set(0, "0");
                    }
                }
            });
        } else {
            switchc.setVisibility(View.GONE);

        }
        if (child.getType().equals("radio")) {
            cbxRadio.setVisibility(View.VISIBLE);
            // A radio value has the form "id,flag". Only the id part (s[0]) is kept, and the flag
            // after the comma is rewritten.
            final String[] s = child.getValue().get(0).split(",");
            // When the enclosing row's title equals this literal, a click makes this radio
            // exclusive: the others are reset to ",0" and this one is set to ",1".
            if (ActivityAddProduct.addProductEntity.getList().getSection().get(sectionIndex).get(rowIndex).getTitle().equals("选择分组")) {
                cbxRadio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Resets entries 0 to size-2 of both lists and leaves the last entry as it
                        // is, then marks this position.
                        for (int i = 0; i < children.size() - 1; i++) {
                            String[] split = ActivityProductAttributeSet.attributeList.get(i).getValue().get(0).split(",");
                            ActivityProductAttributeSet.attributeList.get(i).getValue().set(0, split[0] + ",0");
                            ActivityAddProduct.addProductEntity.getList().getSection().get(sectionIndex).get(rowIndex).getChild().get(i).getValue().set(0, split[0] + ",0");
                        }
                        ActivityAddProduct.addProductEntity.getList().getSection().get(sectionIndex).get(rowIndex).getChild().get(pos).getValue().set(0, s[0] + ",1");
                        ActivityProductAttributeSet.attributeList.get(pos).getValue().set(0, s[0] + ",1");
                        // A full rebind lets every other radio in the row pick up the ",0" it was
                        // just given.
                        notifyDataSetChanged();
                    }
                });
            } else {
                if (ActivityAddProduct.addProductEntity.getList().getSection().get(sectionIndex).get(rowIndex).getChild().size() > 0) {
                    // A num other than "1" makes the radio an independent toggle. A num of "1"
                    // makes it single-choice across all entries of the row.
                    if (!ActivityAddProduct.addProductEntity.getList().getSection().get(sectionIndex).get(rowIndex).getChild().get(pos).getNum().equals("1")) {
                        cbxRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if (isChecked) {
                                    ActivityAddProduct.addProductEntity.getList().getSection().get(sectionIndex).get(rowIndex).getChild().get(pos).getValue().set(0, s[0] + ",1");
                                    ActivityProductAttributeSet.attributeList.get(pos).getValue().set(0, s[0] + ",1");
                                } else {
                                    ActivityAddProduct.addProductEntity.getList().getSection().get(sectionIndex).get(rowIndex).getChild().get(pos).getValue().set(0, s[0] + ",0");
                                    ActivityProductAttributeSet.attributeList.get(pos).getValue().set(0, s[0] + ",0");
                                }
                            }
                        });
                    } else {
                        cbxRadio.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Unlike the group branch, this loop resets every entry from 0 to
                                // size-1 before marking this one.
                                for (int i = 0; i < children.size(); i++) {
                                    String[] split = ActivityProductAttributeSet.attributeList.get(i).getValue().get(0).split(",");
                                    ActivityProductAttributeSet.attributeList.get(i).getValue().set(0, split[0] + ",0");
                                    ActivityAddProduct.addProductEntity.getList().getSection().get(sectionIndex).get(rowIndex).getChild().get(i).getValue().set(0, split[0] + ",0");
                                }
                                ActivityAddProduct.addProductEntity.getList().getSection().get(sectionIndex).get(rowIndex).getChild().get(pos).getValue().set(0, s[0] + ",1");
                                ActivityProductAttributeSet.attributeList.get(pos).getValue().set(0, s[0] + ",1");
                                notifyDataSetChanged();
                            }
                        });
                    }
                }
            }
        } else {
            cbxRadio.setVisibility(View.GONE);
        }
        //回显数据

        if (child.getValue() != null && child.getValue().size() > 0) {
            if (child.getType().equals("radio")) {
                String value = child.getValue().get(0);
                String[] s = value.split(",");
                if (s[1].equals("1")) {
                    cbxRadio.setChecked(true);
                } else {
                    cbxRadio.setChecked(false);
                }
            }
            if (child.getType().equals("switch")) {
                String value = child.getValue().get(0);
                if (value.equals("1")) {
                    switchc.setChecked(true);
                } else {
                    switchc.setChecked(false);
                }
            }
        }


        if (child.getRequired().equals("0")) {
            tvXing.setVisibility(View.INVISIBLE);
        } else {
            tvXing.setVisibility(View.VISIBLE);
        }
        if (child.getType().equals("edit_text")) {
            // The title is shown first and then replaced by the first value if there is one, so a
            // child with an empty value list shows its title as the field text. The watchers are
            // still detached here, so none of these setText calls writes to the model.
            etName.setText(child.getTitle().toString());
            etName.setVisibility(View.VISIBLE);
            etName.setHint(child.getPlaceholder().toString());
            if (child.getValue() != null && child.getValue().size() > 0) {
                etName.setText(child.getValue().get(0).toString());
            }
        } else {
            etName.setVisibility(View.INVISIBLE);
        }
        // An empty num leaves the delete icon's visibility as it was. Only a title child with num
        // above zero shows the icon.
        if (!child.getNum().equals("")) {
            if (child.getType().equals("title") && Integer.parseInt(child.getNum()) > 0) {
                ivDel.setVisibility(View.VISIBLE);
            } else {
                ivDel.setVisibility(View.GONE);
            }
        }
        ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each pass removes the entry just before the last one, so ten passes remove the
                // ten entries before the trailing item. For example, size 26 drops to 16 and
                // indexes 15 to 24 are removed, which is the same shape as the block
                // addSpecification inserts.
                for (int i = 0; i < 10; i++) {
                    int size_att = ActivityProductAttributeSet.attributeList.size();
                    ActivityProductAttributeSet.attributeList.remove(size_att - 2);
                    int size = ActivityAddProduct.addProductEntity.getList().getSection().get(sectionIndex).get(rowIndex).getChild().size();
                    ActivityAddProduct.addProductEntity.getList().getSection().get(sectionIndex).get(rowIndex).getChild().remove(size - 2);
                }
                notifyDataSetChanged();
            }
        });

        tvTitle.setText(child.getTitle().toString());
        //添加输入监听
        etName.setTag(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checking the type stops a hidden field from writing into a child of another
                // type.
                if (child.getType().equals("edit_text")) {
                    ActivityAddProduct.addProductEntity.getList().getSection().get(sectionIndex).get(rowIndex).getChild().get(pos).getValue().set(0, s.toString());
                    ActivityProductAttributeSet.attributeList.get(pos).getValue().set(0, s.toString());
                }
            }
        });
        ed1.setTag(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // ed1, ed2 and ed3 write to value indexes 0, 1 and 2 of the spec child at pos, in
                // both lists.
                if (child.getType().equals("parent_two") || child.getType().equals("child_two")) {
                    ActivityAddProduct.addProductEntity.getList().getSection().get(sectionIndex).get(rowIndex).getChild().get(pos).getValue().set(0, s.toString());
                    ActivityProductAttributeSet.attributeList.get(pos).getValue().set(0, s.toString());
                }
            }
        });
        ed2.setTag(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (child.getType().equals("parent_two") || child.getType().equals("child_two")) {
                    ActivityAddProduct.addProductEntity.getList().getSection().get(sectionIndex).get(rowIndex).getChild().get(pos).getValue().set(1, s.toString());
                    ActivityProductAttributeSet.attributeList.get(pos).getValue().set(1, s.toString());
                }
            }
        });
        ed3.setTag(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (child.getType().equals("parent_two") || child.getType().equals("child_two")) {
                    ActivityAddProduct.addProductEntity.getList().getSection().get(sectionIndex).get(rowIndex).getChild().get(pos).getValue().set(2, s.toString());
                    ActivityProductAttributeSet.attributeList.get(pos).getValue().set(2, s.toString());
                }
            }
        });
        // Watchers are attached only after all text for this bind has been set, so filling in the
        // fields does not write back into the lists.
        for (EditText field : new EditText[]{etName, ed1, ed2, ed3}) {
            field.addTextChangedListener((TextWatcher) field.getTag());
        }

        llAddProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding a spec only works when the first value of the row's first child is "1".
                // Any other value shows a toast instead.
                String s = ActivityAddProduct.addProductEntity.getList().getSection().get(sectionIndex).get(rowIndex).getChild().get(0).getValue().get(0);
                if (!s.equals("1")) {
                    ActivityUtils.showToast(context, context.getString(R.string.tips_open_subid));
                } else {
                    addSpecification();
                }
            }
        });

        llAddGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddGroupDialog();
            }
        });
    }

    /**
     * Grows the row with one more specification block, inserting it before the last child in both
     * the entity list and attributeList.
     */
    private void addSpecification() {
        // A row with more than five children already has at least one spec block, so the ten
        // entries before the last one are copied. Otherwise the template nested under child 3 is
        // used.
        if (ActivityAddProduct.addProductEntity.getList().getSection().get(sectionIndex).get(rowIndex).getChild().size() > 5) {
            groupIndex++;
            for (int i = 0; i < 10; i++) {
                // Clones are inserted at size-1, so each new entry goes just before the trailing
                // item. Because the list grows by one each pass, size-11 steps through the
                // original positions N-11 to N-2 in order. From size 16, entries 5 to 14 are
                // copied and the size ends at 26.
                ActivityAddProduct.addProductEntity.getList().getSection().get(sectionIndex).get(rowIndex).getChild().add(ActivityAddProduct.addProductEntity.getList().getSection().get(sectionIndex).get(rowIndex).getChild().size() - 1, ActivityAddProduct.addProductEntity.getList().getSection().get(sectionIndex).get(rowIndex).getChild().get(ActivityAddProduct.addProductEntity.getList().getSection().get(sectionIndex).get(rowIndex).getChild().size() - 11).clone());
            }
            for (int i = 0; i < 10; i++) {
                // The same ten-entry copy is made on attributeList. After the first insert, size-2
                // is the clone that was just added.
                ActivityProductAttributeSet.attributeList.add(ActivityProductAttributeSet.attributeList.size() - 1, ActivityProductAttributeSet.attributeList.get(ActivityProductAttributeSet.attributeList.size() - 11).clone());
                if (i == 0) {
                    // The title is set on the first clone, so the first entry of the new block
                    // carries the new group number.
                    ActivityProductAttributeSet.attributeList.get(ActivityProductAttributeSet.attributeList.size() - 2).setTitle("规格" + groupIndex);
                }

            }
            notifyDataSetChanged();
            // After the insert, size-11 is the first entry of the new block, and its first value
            // is set to the new list size. Growing from 16 to 26, index 15 gets "26".
            ActivityAddProduct.addProductEntity.getList().getSection().get(sectionIndex).get(rowIndex).getChild().get(ActivityAddProduct.addProductEntity.getList().getSection().get(sectionIndex).get(rowIndex).getChild().size() - 11).getValue().set(0, ActivityAddProduct.addProductEntity.getList().getSection().get(sectionIndex).get(rowIndex).getChild().size() + "");
            Log.i("main", "value-2" + ActivityAddProduct.addProductEntity.getList().getSection().get(sectionIndex).get(rowIndex).getChild().get(ActivityAddProduct.addProductEntity.getList().getSection().get(sectionIndex).get(rowIndex).getChild().size() - 11).getValue().toString() + "type" + ActivityAddProduct.addProductEntity.getList().getSection().get(sectionIndex).get(rowIndex).getChild().get(ActivityAddProduct.addProductEntity.getList().getSection().get(sectionIndex).get(rowIndex).getChild().size() - 11).getTitle());
            Gson gson = new Gson();
            LogUtil.log(gson.toJson(ActivityProductAttributeSet.attributeList));
        } else {
            // Copies each nested child of entry 3 before the trailing item. If there are ten of
            // them, a five-entry list grows to fifteen.
            for (int i = 0; i < ActivityAddProduct.addProductEntity.getList().getSection().get(sectionIndex).get(rowIndex).getChild().get(3).getChild().size(); i++) {
                ActivityAddProduct.addProductEntity.getList().getSection().get(sectionIndex).get(rowIndex).getChild().add(ActivityAddProduct.addProductEntity.getList().getSection().get(sectionIndex).get(rowIndex).getChild().size() - 1, ActivityAddProduct.addProductEntity.getList().getSection().get(sectionIndex).get(rowIndex).getChild().get(3).getChild().get(i).clone());
            }

            for (int i = 0; i < ActivityProductAttributeSet.attributeList.get(3).getChild().size(); i++) {
                ActivityProductAttributeSet.attributeList.add(ActivityProductAttributeSet.attributeList.size() - 1, ActivityProductAttributeSet.attributeList.get(3).getChild().get(i).clone());
                // attributeList gets the same nested clones, and a separate clone of each is also
                // kept in addedChildren.
                addedChildren.add(ActivityProductAttributeSet.attributeList.get(3).getChild().get(i).clone());
            }
            notifyDataSetChanged();
            // The value written here is size minus one. With ten nested clones added to five
            // entries, index 4, the first new clone, gets "14".
            ActivityAddProduct.addProductEntity.getList().getSection().get(sectionIndex).get(rowIndex).getChild().get(ActivityAddProduct.addProductEntity.getList().getSection().get(sectionIndex).get(rowIndex).getChild().size() - 11).getValue().set(0, ActivityAddProduct.addProductEntity.getList().getSection().get(sectionIndex).get(rowIndex).getChild().size() - 1 + "");
            Log.i("main", "value-1" + ActivityAddProduct.addProductEntity.getList().getSection().get(sectionIndex).get(rowIndex).getChild().get(ActivityAddProduct.addProductEntity.getList().getSection().get(sectionIndex).get(rowIndex).getChild().size() - 11).getValue().toString() + "type" + ActivityAddProduct.addProductEntity.getList().getSection().get(sectionIndex).get(rowIndex).getChild().get(ActivityAddProduct.addProductEntity.getList().getSection().get(sectionIndex).get(rowIndex).getChild().size() - 11).getTitle().toString());
            Gson gson = new Gson();
            LogUtil.log(gson.toJson(ActivityProductAttributeSet.attributeList));
        }


    }

    /**
     * Each call to showAddGroupDialog replaces these, so onSuccess dismisses whichever dialog was
     * opened last.
     */
    private Dialog dialog = null;
    private View dialogView = null;
    private DialogGroupAddBinding dialogBinding = null;

    /**
     * Builds a new dialog every time it is called and binds its views through data binding before
     * the button listeners are attached.
     */
    private void showAddGroupDialog() {
        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_product_manage_add_new_group, null);
        dialog = new AlertDialog.Builder(context).setView(dialogView).create();
        dialogBinding = DataBindingUtil.bind(dialogView);
        dialog.show();
        dialogBinding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialogBinding.btnConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A blank group name only shows a toast, and the dialog stays open.
                if (ActivityUtils.isEmpty(dialogBinding.etGroupName.getText().toString())) {
                    ActivityUtils.showToast(context, context.getString(R.string.enter_group_name));
                    return;
                }
                Map<String, String> params = new HashMap<>();
                params.put("title", dialogBinding.etGroupName.getText().toString());
                params.put("id", "");
                // The result comes back to this adapter's onSuccess or onError with request id 0.
                HttpEngineFactory
                        .getEngine()
                        .postWithVersion("merchants_goods/goods_group_add", params, ProductAttributeSetAdapter.this, 0);
            }

        });
    }

    /**
     * Starts at 1 and goes up by one for each spec block copied in the long-list branch, so the
     * first copied block gets the number 2 in its title.
     */
    private int groupIndex= 1;

    @Override
    public void onError(Request request, IOException e, int id) {

    }

    @Override
    public void onSuccess(String response, int id) {
        try {
            JSONObject object = new JSONObject(response);
            // A code of "40000" is treated as success. Any other code shows the server's hint and
            // closes the dialog.
            if (object.optString("code").equals("40000")) {
                JSONObject object1 = object.optJSONObject("list");
                String group_id = object1.optString("group_id");
                String title = object1.optString("title");
                // The new group becomes a radio child with num "1", so the single-choice click
                // handler applies to it. Its value is "group_id,0", which starts it unchecked.
                AddProductEntity.ListBean.SectionBean.ChildBean childBean = new AddProductEntity.ListBean.SectionBean.ChildBean();
                childBean.setTitle(title);
                childBean.setHeight("44");
                childBean.setName("group_id|array");
                childBean.setNum("1");
                childBean.setType("radio");
                childBean.setPlaceholder("");
                childBean.setRequired("0");
                childBean.setTop("1");
                childBean.setWidth("");
                List<String> value = new ArrayList<>();
                value.add(group_id + ",0");
                childBean.setValue(value);
                // Inserting at index 0 of both lists shifts every later position by one. The
                // notifyDataSetChanged call below then rebinds, so each row's captured pos is
                // taken again.
                ActivityProductAttributeSet.attributeList.add(0, childBean);
                ActivityAddProduct.addProductEntity.getList().getSection().get(sectionIndex).get(rowIndex).getChild().add(0, childBean);
                dialog.dismiss();
                notifyDataSetChanged();

            } else {
                ActivityUtils.showToast(context, object.optString("hint").toString());
                dialog.dismiss();
            }
        } catch (JSONException e) {
            // If the response cannot be parsed, the exception is only printed and the dialog stays
            // open.
            e.printStackTrace();
        }
    }
}
