/*
 * Hosts FansManagerFragment in the container view and shows the member's invite code, fan count
 * and rules link once showMemberInfo is called with member info. Until then the header is left as
 * the layout defines it. The copy button copies whatever invite code is displayed.
 */
package org.dalvonia.hdmodule.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import org.dalvonia.hdmodule.R;
import org.dalvonia.hdmodule.binding.InviteBaseBinding;
import org.dalvonia.hdmodule.fragment.FansManagerFragment;
import org.dalvonia.hdmodule.entity.FansManagerListEntity;
import org.dalvonia.utilsactivitylibrary.activity.ActivityWeb;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.other.ActivityUtils;

/**
 *  粉丝管理
 */

public class FansManagerActivity extends BaseActivity {

    private InviteBaseBinding binding;
    private String[] tabTitles = {"专属粉丝", "普通粉丝"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_fans_manager);
        setupViews();
    }

    private void setupViews() {
        setupToolbarTitle(binding.toolbar, "粉丝管理");

        binding.tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 复制
                ActivityUtils.copyToClipboard(binding.tvInviteCode.getText().toString(),activity);
                showToast("复制成功");
            }
        });


        getSupportFragmentManager().beginTransaction().add( R.id.container,new FansManagerFragment()).commit();
    }

    public void showMemberInfo(final FansManagerListEntity.ListBean.MemberInfoBean memberInfoBean) {
        binding.tvInviteCode.setText(memberInfoBean.getInviteCode());
        // Example: a fan count of 12 is shown as "粉丝列表(12)".
        binding.tvFansCount.setText(String.format("粉丝列表(%s)",memberInfoBean.getFansCount()));
        // Each call replaces the listener, so the rules button opens the most recently passed rule
        // URL in ActivityWeb; this method sets no listener before its first call.
        binding.btnRules.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // rules
                Bundle bundle = new Bundle();
                bundle.putString("url", memberInfoBean.getRuleUrl());
                openActivity(ActivityWeb.class, bundle);
            }
        });
    }
}
