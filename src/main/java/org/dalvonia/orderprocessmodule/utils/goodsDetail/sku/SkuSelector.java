/*
 * Builds a spec picker inside a LinearLayout. render takes group titles from the first spec
 * entry's non-empty "title*" fields and builds one SkuItem list per title from the entity list's
 * spec1, spec2, and so on value lists. It then installs a SkuAdapter in a fresh RecyclerView.
 * restoreSelectionOnLayout and setListener both reach through recyclerView, which is only set by
 * render, so render must run first.
 */
package org.dalvonia.orderprocessmodule.utils.goodsDetail.sku;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.dalvonia.orderprocessmodule.entity.GoodsDetailEntity;

//规格选择器
public class SkuSelector {
    private Context context;
    private RecyclerView recyclerView;

    private String stockFieldName;

    /**
     * A null name falls back to "stock_num"; the adapter later looks this name up as a declared
     * field on each SpecBean.
     */
    public SkuSelector(Context context, String stockFieldName) {
        this.context = context;
        if (stockFieldName == null) {
            this.stockFieldName = "stock_num";
        } else {
            this.stockFieldName = stockFieldName;
        }
    }


    /**
     * Reads only the first spec entry, so the caller must ensure the list is non-empty; render
     * checks this first. Non-empty String values of fields starting with "title" are kept in the
     * order getDeclaredFields returns them.
     */
    private List<String> collectTitles(GoodsDetailEntity goodsDetailEntity) {
        List<String> titles = new ArrayList<>();
        GoodsDetailEntity.ListBean.SpecBean item = goodsDetailEntity.getList().getSpec().get(0);
        Class<? extends GoodsDetailEntity.ListBean.SpecBean> aClass = item.getClass();
        for (Field f : aClass.getDeclaredFields()) {
            try {
                f.setAccessible(true);
                if (f.getName().startsWith("title")) {
                    String o = (String) f.get(item);
                    if (o != null && o.length() != 0) {
                        titles.add(o);
                    }
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return titles;
    }

    /**
     * @param container       容器
     * @param goodsDetailEntity JavaBean
     */
    public void render(LinearLayout container, GoodsDetailEntity goodsDetailEntity) {
        // The container is cleared and the new view is added before the empty check, so an empty
        // spec list leaves a RecyclerView with no adapter, and setListener then does nothing.
        recyclerView = createRecyclerView();
        container.removeAllViews();
        container.addView(recyclerView);
        if (goodsDetailEntity.getList().getSpec().size() == 0) return;

        List<String> titles = collectTitles(goodsDetailEntity);
        List<List<SkuItem>> group = new ArrayList<>();
        GoodsDetailEntity.ListBean listBean = goodsDetailEntity.getList();
        // Group i comes from the list's field "spec"+i, a List<String>. Each SkuItem gets group
        // number i, position j, the value and the group's title. A missing field stops the loop,
        // leaving fewer groups than titles.
        for (int i = 1; i <= titles.size(); i++) {
            try {
                Field s = listBean.getClass().getDeclaredField("spec" + i);
                s.setAccessible(true);
                List<String> o = (List<String>) s.get(listBean);
                List<SkuItem> groupItem = new ArrayList<>();
                for (int j = 0; j < o.size(); j++) {
                    groupItem.add(new SkuItem(i, j, o.get(j), titles.get(i - 1)));
                }
                group.add(groupItem);

            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                break;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                break;
            }

        }
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new SkuAdapter(context, titles, group,
                goodsDetailEntity.getList().getSpec(), stockFieldName));
    }


    /**
     * 布局完成后默认选中第一个有库存的规格
     */
    public void restoreSelectionOnLayout() {
        // Runs once after the next layout pass and then unregisters itself, so restoreSelection
        // sees bound rows and filled tagFlowLayouts.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                SkuAdapter adapter = (SkuAdapter) recyclerView.getAdapter();
                if (adapter != null) {
                    adapter.restoreSelection();
                }
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }


    /**
     * Takes effect only after render has set an adapter; otherwise the listener is dropped.
     */
    public void setListener(SkuAdapter.OnSkuChangeListener listener) {
        SkuAdapter adapter = (SkuAdapter) recyclerView.getAdapter();
        if (adapter != null) {
            adapter.setOnSkuChangeListener(listener);
        }

    }

    private RecyclerView createRecyclerView() {
        return new RecyclerView(context);
    }
}
