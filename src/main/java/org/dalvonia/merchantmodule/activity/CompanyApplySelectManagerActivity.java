/*
 * Lists the category options passed in as a JSON array under "data" and reports the tapped one
 * back. Rows are plain white TextViews built in code. A tap posts a sort-order 3 FilterOptionBean
 * carrying the option index as text plus the two positions from the extras, which
 * CompanyApplyActivity uses to mark the choice; the screen then closes.
 */
package org.dalvonia.merchantmodule.activity;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.dalvonia.merchantmodule.R;
import org.dalvonia.merchantmodule.databinding.SimpleListBaseBinding;
import org.dalvonia.merchantmodule.event.FilterOptionBean;
import org.dalvonia.merchantmodule.entity.AddProductEntity;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import com.alibaba.fastjson.JSON;

public class CompanyApplySelectManagerActivity extends BaseActivity {

    private SimpleListBaseBinding binding;

    private List<AddProductEntity.ListBean.SectionBean.ChildBean> options;

    private int productPosition, sectionPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_company_select_manager);
        initViews();
    }

    private void initViews() {
        setupToolbarTitle(binding.toolbar, "请选择主营类目");
        Bundle bundle = getIntent().getExtras();
        // Java assert is checked only when assertions are enabled, so a missing bundle otherwise
        // fails at the next line.
        assert bundle != null;
        productPosition = bundle.getInt("product_position");
        // Both positions are echoed back unchanged in the event, so the receiver can locate the
        // field this list was opened for.
        sectionPosition = bundle.getInt("product_position0");
        // Each array element is read as a ChildBean, but only its title is displayed.
        options = JSON.parseArray(bundle.getString("data"), AddProductEntity.ListBean.SectionBean.ChildBean.class);
        binding.list.setLayoutManager(new LinearLayoutManager(activity));
        binding.list.setAdapter(new OptionAdapter());
    }

    private class OptionAdapter extends RecyclerView.Adapter<OptionAdapter.Holder> {

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            bindItem(holder, position);
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        @NonNull
        public Holder createItemViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            // Rows are 44dp high with a 1dp bottom margin, so whatever lies behind the list shows
            // as a thin gap between the white rows.
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ActivityUtils.dip2px(activity, 44.0F));
            layoutParams.bottomMargin = ActivityUtils.dip2px(activity, 1.0F);
            int margin = (int) getResources().getDimension(R.dimen.app_edge);
            TextView textView = new TextView(activity);
            textView.setBackgroundColor(Color.WHITE);
            textView.setPadding(margin, 0, 0, 0);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setLayoutParams(layoutParams);
            return new Holder(textView);
        }

        public void bindItem(@NonNull Holder holder, final int position) {
            TextView textView = (TextView) holder.convertView;
            textView.setText(options.get(position).getTitle());
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The option index is sent as a decimal string, because the receiver parses it
                    // back from the name with Integer.parseInt.
                    EventBus.getDefault().post(new FilterOptionBean(3, position + "", sectionPosition, productPosition));
                    finish();
                }
            });
        }

        @Override
        public int getItemCount() {
            return options.size();
        }

        class Holder extends BaseViewHolder {
            Holder(View itemView) {
                super(itemView);
            }
        }
    }
}
