package org.dalvonia.appextramodule.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import org.dalvonia.appextramodule.R;
import org.dalvonia.appextramodule.binding.InformationDetailBinding;
import org.dalvonia.utilslibrary.base.BaseActivity;

/**
 * Replies to one news comment; started with the comment's id under "id".
 */
public class ActivityInformationReply extends BaseActivity {
    private InformationDetailBinding binding = null;
    private String commentId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_information_reply);
        setupToolbar(binding.toolbar);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            commentId = bundle.getString("id", "");
        }
    }
}
