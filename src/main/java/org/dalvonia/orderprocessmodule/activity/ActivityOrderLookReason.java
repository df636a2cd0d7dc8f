/*
 * Shows a single text screen. The toolbar gets the look-reason title and the body shows the
 * "reason" intent extra, with no menu and no other input.
 */
package org.dalvonia.orderprocessmodule.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import org.dalvonia.orderprocessmodule.R;
import org.dalvonia.orderprocessmodule.binding.ActivityOrderLookReasonBinding;
import org.dalvonia.utilslibrary.base.BaseActivity;

public class ActivityOrderLookReason extends BaseActivity {
    private ActivityOrderLookReasonBinding binding = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_order_look_reason);

        setupToolbarTitle(binding.toolbar,getString(R.string.tips_look_reason));

        binding.tvReason.setText(getIntent().getStringExtra("reason"));
    }

}
