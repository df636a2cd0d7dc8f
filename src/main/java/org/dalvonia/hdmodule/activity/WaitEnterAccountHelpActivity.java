/*
 * Shows a help text passed in by the launching screen under the "content" extra, below a fixed
 * toolbar title.
 */
package org.dalvonia.hdmodule.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import org.dalvonia.hdmodule.R;
import org.dalvonia.hdmodule.binding.WaitEnterAccountHelpBinding;
import org.dalvonia.utilslibrary.base.BaseActivity;

public class WaitEnterAccountHelpActivity extends BaseActivity {

    private WaitEnterAccountHelpBinding binding;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_wait_enter_account_help);
        setupToolbarTitle(binding.toolbar, "待入账帮助");
        // Requires the launching intent to carry an extras bundle; WaitEnterAccountActivity
        // supplies one with the help text under "content".
        binding.helpContent.setText(getIntent().getExtras().getString("content"));
    }
}
