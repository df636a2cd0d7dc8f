/*
 * Shown after a receipt is confirmed; the commission block appears only when
 * DisplayUtils.shouldShowCommission allows it. "Complete" opens ActivityOrder with index 4, and
 * "evaluate" opens WaitEvaluationListActivity with a new Bundle built from this screen's extras.
 */
package org.dalvonia.orderprocessmodule.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import org.dalvonia.orderprocessmodule.R;
import org.dalvonia.orderprocessmodule.binding.CompleteBaseBinding;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import org.dalvonia.utilslibrary.other.DisplayUtils;

public class ConfirmOrderSuccessActivity extends BaseActivity implements View.OnClickListener {

    private CompleteBaseBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= DataBindingUtil.setContentView(this,R.layout.activity_confirm_order_success);
        binding.llCommission.setVisibility(DisplayUtils.shouldShowCommission(activity)?View.VISIBLE:View.GONE);
        binding.tvEvaluate.setOnClickListener(this);
        setupToolbarTitle(binding.toolbar,"收货成功");
        binding.tvComplete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.tv_complete) {
            Bundle bundle = new Bundle();
            bundle.putInt("index",4);
            ActivityUtils.startActivity(activity,ActivityOrder.class,bundle);
        }
        if(v.getId()==R.id.tv_evaluate) {
            ActivityUtils.startActivity(this,WaitEvaluationListActivity.class,new Bundle(getIntent().getExtras()));

        }
        // Runs after any click, so each button navigates and then closes this screen.
        finish();
    }
}
