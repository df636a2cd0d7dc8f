/*
 * A plain host screen that puts a new HomeStoreFragment into fl_content as soon as it is created.
 */
package org.dalvonia.hdmodule.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import org.dalvonia.hdmodule.R;
import org.dalvonia.hdmodule.binding.HomeStoreNoBinding;
import org.dalvonia.hdmodule.fragment.HomeStoreFragment;
import org.dalvonia.utilslibrary.base.BaseActivity;

public class HomeStoreNoActivity extends BaseActivity {

    private HomeStoreNoBinding binding;
    private HomeStoreFragment homeFragment = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home_store_no);
        homeFragment = new HomeStoreFragment();
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // replace, not add: when the activity is recreated, a restored fragment in fl_content is
        // swapped for this new one.
        transaction.replace(R.id.fl_content,homeFragment);
        // Commits even if the activity state has already been saved; in that case the transaction
        // can be lost on restore.
        transaction.commitAllowingStateLoss();
    }

}
