/*
 * Renders one RecyclerView row per spec group, each row a TagFlowLayout of value tags, and
 * disables values that cannot form an in-stock combination with the current picks. The constructor
 * reads the stock field named by stockFiled from each SpecBean by reflection. For every entry
 * whose stock parses above zero, it turns that entry's spec values into SkuItems and stores all
 * their subsets in subs. Selecting or unselecting a tag updates the shared selected list, rechecks
 * every tag in every bound layout against subs, and reports to the listener. restoreSelection
 * needs the rows already bound, because it reads tagFlowLayouts by group index.
 */
package org.dalvonia.orderprocessmodule.utils.goodsDetail.sku;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.dalvonia.orderprocessmodule.R;
import org.dalvonia.orderprocessmodule.entity.GoodsDetailEntity;
import org.dalvonia.utilslibrary.other.ActivityUtils;

public class SkuAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Group titles, one per row; their count sets size and getItemCount.
     */
    private List<String> specNames;
    /**
     * Per-group tag values in row order; findByV searches these by value text.
     */
    private List<List<SkuItem>> specItems;
    private List<GoodsDetailEntity.ListBean.SpecBean> allSpec;
    //每个有库存规格组合的所有子集
    private List<List<List<SkuItem>>> subs = new ArrayList<>();


    //当前选中的各项
    private List<SkuItem> selected = new ArrayList<>();
    /**
     * Bound flow layouts indexed by row; refreshTagStates and restoreSelection walk them.
     */
    private List<TagFlowLayout> tagFlowLayouts = new ArrayList<>();
    private OnSkuChangeListener listener;
    /**
     * Number of spec groups: findMatchingSpec needs this many selected items, and it is reported
     * to the listener as count.
     */
    private int size;
    /**
     * Name of the SpecBean field holding stock as a String, read by reflection.
     */
    private String stockFiled;

    public SkuAdapter(Context context, List<String> specNames, List<List<SkuItem>> specItems,
                      List<GoodsDetailEntity.ListBean.SpecBean> allSpec, String stockFiled) {
        this.context = context;
        this.specNames = specNames;
        this.specItems = specItems;
        this.allSpec = allSpec;
        size = specNames.size();
        this.stockFiled = stockFiled;
        initSubs(allSpec);
    }

    /**
     * Linear search across all groups by value text; the first match wins, so equal text in two
     * groups resolves to the earlier group, and null comes back when nothing matches.
     */
    private SkuItem findByV(String v) {
        for (List<SkuItem> specItem : specItems) {
            for (SkuItem si : specItem) {
                if (si.getValue().equals(v)) {
                    return si;
                }
            }
        }
        return null;
    }

    /**
     * Collects the spec values of each in-stock entry. Any exception here (missing stock field,
     * non-numeric or null stock, failed access) is rethrown as IllegalArgumentException, so the
     * constructor itself fails.
     */
    private void initSubs(List<GoodsDetailEntity.ListBean.SpecBean> allSpec) {
        List<List<SkuItem>> result = new ArrayList<>();
        for (int i = 0; i < allSpec.size(); i++) {
            GoodsDetailEntity.ListBean.SpecBean specBean = allSpec.get(i);
            try {
                Class<? extends GoodsDetailEntity.ListBean.SpecBean> aClass = specBean.getClass();
                Field stock_num = aClass.getDeclaredField(stockFiled);
                stock_num.setAccessible(true);
                int stock = Integer.parseInt((String) stock_num.get(specBean));
                if (stock > 0) {
                    List<SkuItem> item = new ArrayList<>();
                    for (Field f : aClass.getDeclaredFields()) {
                        f.setAccessible(true);
                        String name = f.getName();
                        // Every declared field whose name starts with "spec" contributes its
                        // value; a value not found among specItems adds a null item.
                        if (name.startsWith("spec")) {
                            String v = (String) f.get(specBean);
                            item.add(findByV(v));
                        }
                    }
                    result.add(item);
                }
            } catch (Exception e) {
                e.printStackTrace();
                throw new IllegalArgumentException("stockFiled miss");
            }

        }

        // Each in-stock combination of n items adds its full power set, 2^n lists including the
        // empty one, as one entry of subs.
        for (List<SkuItem> skuItems : result) {
            subs.add(genSubSets(skuItems));
        }
    }

    @NonNull
    @Override
    public SkuViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.sku_item, viewGroup, false);
        return new SkuViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        bindTags((SkuViewHolder) viewHolder, i);

    }

    /**
     * Sets row i's title and gives its layout a new SkuTagAdapter over group i's items, so tag
     * position j maps to specItems.get(i).get(j).
     */
    public void bindTags(@NonNull SkuViewHolder viewHolder, int i) {
        viewHolder.title.setText(specNames.get(i));
        SkuTagAdapter skuTagAdapter = new SkuTagAdapter(specItems.get(i));
        // Layouts are stored at their row position. restoreSelection treats index i as group i,
        // so a re-bound row replaces the layout kept for its position.
        while (tagFlowLayouts.size() <= i) {
            tagFlowLayouts.add(null);
        }
        tagFlowLayouts.set(i, viewHolder.flowLayout);
        viewHolder.flowLayout.setAdapter(skuTagAdapter);
    }

    @Override
    public int getItemCount() {
        return specNames.size();
    }

    private List<List<SkuItem>> genSubSets(List<SkuItem> skuItems) {
        // An empty combination yields null rather than an empty list.
        if (skuItems.size() == 0) return null;
        List<List<SkuItem>> result = new ArrayList<>();
        int size = skuItems.size();
        double p = Math.pow(2, size);
        // Each i from 0 to 2^size-1 is a bitmask over the items. For size 3, i = 5 (binary 101)
        // picks items 0 and 2.
        for (int i = 0; i < p; i++) {
            List<SkuItem> item = new ArrayList<>();
            int j = 0;
            int temp = i;
            while (j < skuItems.size()) {
                if ((temp & 1) == 1) {
                    item.add(skuItems.get(j));
                }
                temp >>= 1;
                j++;
            }
            result.add(item);

        }
        return result;
    }


    class SkuViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TagFlowLayout flowLayout;
        SkuViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            flowLayout = itemView.findViewById(R.id.flow);
        }
    }

    public interface OnSkuChangeListener {
        /**
         * 参数说明： selected:当前选中的规格  unSelect:未选中的规格  spec:能匹配的最合适的规格  count:规格的项数
         */
        void onSkuChanged(Set<String> selected, Set<String> unSelect, GoodsDetailEntity.ListBean.SpecBean spec,
                          int count);
    }

    /**
     * Holds the same list it passes to TagAdapter, so a callback position indexes items directly.
     */
    private class SkuTagAdapter extends TagAdapter<SkuItem> {
        private List<SkuItem> items;
        private TagFlowLayout layout;

        public SkuTagAdapter(List<SkuItem> datas) {
            super(datas);
            this.items = datas;
        }

        @Override
        public View getView(FlowLayout parent, int position, SkuItem s) {
            if (layout == null) {
                layout = (TagFlowLayout) parent;
            }
            TextView textView = createTagView();
            textView.setText(s.getValue());
            return textView;
        }

        @Override
        public void onSelected(int position, View view) {
            super.onSelected(position, view);
            TextView textView = (TextView) view;
            selected.add(items.get(position));
            refreshTagStates(items.get(position));
            setTagStyle(textView, true);
            if (listener != null) {
                listener.onSkuChanged(getSelectedNames(), getUnselectedNames(), findMatchingSpec(), size);
            }
        }

        @Override
        public void unSelected(int position, View view) {
            super.unSelected(position, view);
            TextView textView = (TextView) view;
            selected.remove(items.get(position));
            refreshTagStates(items.get(position));
            setTagStyle(textView, false);
            if (listener != null) {
                listener.onSkuChanged(getSelectedNames(), getUnselectedNames(), findMatchingSpec(), size);
            }
        }


    }

    /**
     * Value texts of the selected items; equal texts collapse into one entry.
     */
    private Set<String> getSelectedNames() {
        Set<String> result = new HashSet<>();
        for (SkuItem item : selected) {
            result.add(item.getValue());
        }
        return result;
    }

    /**
     * Titles of groups with no selected item. For titles ["Color","Size"] and one selected item
     * titled "Color", the result is {"Size"}.
     */
    private Set<String> getUnselectedNames() {
        Set<String> titles = new HashSet<>();
        titles.addAll(specNames);
        Set<String> selectedTitles = new HashSet<>();
        for (SkuItem item : selected) {
            selectedTitles.add(item.getTitle());
        }
        titles.removeAll(selectedTitles);
        return titles;
    }

    private GoodsDetailEntity.ListBean.SpecBean findMatchingSpec() {
        // No spec can match until every group has a pick.
        if (this.selected.size() < size) return null;
        // Returns the first entry whose spec1..specN values all appear among the selected values;
        // stock is not checked at this step.
        for (int i = 0; i < allSpec.size(); i++) {
            Set<String> item = new HashSet<>();
            GoodsDetailEntity.ListBean.SpecBean spec = allSpec.get(i);
            Class<? extends GoodsDetailEntity.ListBean.SpecBean> aClass = spec.getClass();
            //获取规格各项的值
            for (int j = 0; j < size; j++) {
                try {
                    Field f = aClass.getDeclaredField("spec" + (j + 1));
                    f.setAccessible(true);
                    String name = (String) f.get(spec);
                    item.add(name);
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }

            if (getSelectedNames().containsAll(item)) {
                return allSpec.get(i);
            }
        }
        return null;
    }

    /**
     * Checked tags get white text on the bg_btnlogin background; unchecked tags get the normal
     * text colour and background.
     */
    private void setTagStyle(TextView textView, boolean checked) {
        if (checked) {
            textView.setTextColor(context.getResources().getColor(R.color.app_text_white));
            textView.setBackground(context.getResources().getDrawable(R.drawable.bg_btnlogin));
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.app_text_color_333333));
            textView.setBackground(context.getResources().getDrawable(R.drawable.bg_spec_normal));
        }
    }

    /**
     * 根据当前选中项更新其他可点击状态
     */
    private void refreshTagStates(SkuItem chose) {
        // Each tag's text is mapped back to its SkuItem and tested with isValidCombination.
        // Invalid tags are greyed and made unclickable.
        for (int i = 0; i < tagFlowLayouts.size(); i++) {
            TagFlowLayout flowLayout = tagFlowLayouts.get(i);
            int length = flowLayout.getChildCount();
            for (int j = 0; j < length; j++) {
                TagView tagView = (TagView) flowLayout.getChildAt(j);
                TextView child = (TextView) tagView.getChildAt(0);
                String tagValue = child.getText().toString();
                SkuItem skuItem = findByV(tagValue);
                boolean valid = isValidCombination(skuItem, chose);
                if (!valid) {
                    child.setTextColor(context.getResources().getColor(R.color.app_text_prompt));
                } else if (!tagView.isClickable()) {
                    setTagStyle(child, false);
                }
                tagView.setClickable(valid);
            }
        }
    }

    /**
     * @param skuItem 待选中的项
     * @param chose   准备选中的项
     * @return 选中后的组合是否和库存中的组合匹配
     */
    private boolean isValidCombination(SkuItem skuItem, SkuItem chose) {
        // The candidate is the current selection without any item from skuItem's group, plus
        // skuItem, since picking skuItem would replace that group's pick. Example: with Red and M
        // selected, testing L gives {Red, L}. That is valid if some non-empty subset of an
        // in-stock combination contains both.
        for (List<List<SkuItem>> s : subs) {
            for (List<SkuItem> subSet : s) {
                if (subSet.size() == 0) continue;//忽略全空集
                Set<SkuItem> item = new HashSet<>();
                for (SkuItem selectedItem : selected) {
                    if (skuItem.getGroup() != selectedItem.getGroup()) {
                        item.add(selectedItem);
                    }
                }
                item.add(skuItem);
                if (subSet.containsAll(item)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Builds one tag: 15sp text, 12dp by 7dp padding, 10dp right and bottom margins, starting in
     * the unchecked style.
     */
    private TextView createTagView() {
        Context context1 = context;
        TextView textView = new TextView(context1);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setIncludeFontPadding(false);
        int horizontalPadding = ActivityUtils.dp2px(context1, 12f);
        int verticalPadding = ActivityUtils.dp2px(context1, 7f);
        textView.setTextColor(context1.getResources().getColor(R.color.app_text_color_333333));
        textView.setBackground(context1.getResources().getDrawable(R.drawable.bg_spec_normal));
        textView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = ActivityUtils.dp2px(context1, 10f);
        layoutParams.bottomMargin = ActivityUtils.dp2px(context1, 10f);
        textView.setLayoutParams(layoutParams);
        return textView;
    }

    void restoreSelection() {
        //界面显示库存第一个不为0的规格
        int size1 = size;
        // This local list shadows the field; the field is filled by the onSelected calls below.
        List<SkuItem> selected = new ArrayList<>(size1);
        boolean flag = false;
        out:
        for (int i = 0; i < allSpec.size(); i++) {
            GoodsDetailEntity.ListBean.SpecBean spec = allSpec.get(i);
            try {
                Class<? extends GoodsDetailEntity.ListBean.SpecBean> aClass = spec.getClass();
                Field stock = aClass.getDeclaredField(stockFiled);
                stock.setAccessible(true);
                if (Integer.parseInt((String) stock.get(spec)) > 0) {
                    for (int j = 0; j < size1; j++) {
                        Field f = aClass.getDeclaredField("spec" + (j + 1));
                        f.setAccessible(true);
                        String s = (String) f.get(spec);
                        SkuItem skuItem = findByV(s);
                        selected.add(skuItem);
                    }
                    flag = true;
                    break out;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // With no in-stock entry, every tag in every layout is disabled and greyed.
        if (!flag) {
            for (int i = 0; i < tagFlowLayouts.size(); i++) {
                TagFlowLayout flowLayout = tagFlowLayouts.get(i);
                int length = flowLayout.getChildCount();
                for (int j = 0; j < length; j++) {
                    TagView tagView = (TagView) flowLayout.getChildAt(j);
                    TextView child = (TextView) tagView.getChildAt(0);
                    tagView.setClickable(false);
                    child.setTextColor(context.getResources().getColor(R.color.app_text_prompt));
                }
            }
        }

        // Item i is applied to layout i, so this relies on spec(i+1) matching row i. The tag at
        // the item's index is found, and the adapter's onSelected runs the usual restyle, refresh
        // and listener call. The child TextView is passed because the callback casts its view to
        // TextView.
        for (int i = 0; i < selected.size(); i++) {
            SkuItem skuItem = selected.get(i);
            TagFlowLayout flowLayout = tagFlowLayouts.get(i);
            int index = skuItem.getIndex();
            TagView tagView = (TagView) flowLayout.getChildAt(index);
            TextView child = (TextView) tagView.getChildAt(0);
            flowLayout.getAdapter().onSelected(index, child);
            try {
                // Adds the index to the layout's private mSelectedView set by reflection, so that
                // TagFlowLayout's own selection set includes the tag picked here.
                Field mSelectedView = flowLayout.getClass().getDeclaredField("mSelectedView");
                mSelectedView.setAccessible(true);
                HashSet<Integer> o = (HashSet<Integer>) mSelectedView.get(flowLayout);
                o.add(index);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Without a listener, selection changes still restyle the tags but report nothing.
     */
    public void setOnSkuChangeListener(OnSkuChangeListener listener) {
        this.listener = listener;
    }
}
