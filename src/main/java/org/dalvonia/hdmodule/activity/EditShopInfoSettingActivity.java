/*
 * A one-field text editor: it shows the "title" extra as its heading and the "content" extra in an
 * editable box, and on submit returns the edited text as the "content" extra with RESULT_OK.
 */
package org.dalvonia.hdmodule.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import org.dalvonia.hdmodule.R;
import org.dalvonia.hdmodule.binding.EditContentBaseBinding;
import org.dalvonia.utilslibrary.base.BaseActivity;

public class EditShopInfoSettingActivity extends BaseActivity {

    private EditContentBaseBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_shop_info_setting);
        setupViews();
    }

    private void setupViews() {
        setupToolbar(binding.toolbar);
        Bundle bundle = getIntent().getExtras();
        assert bundle != null;
        String title = bundle.getString("title");
        binding.tvTitle.setText(title);
        String content = bundle.getString("content");
        binding.etContent.setText(content);
        // Puts the cursor after the prefilled text; the "content" extra must be present or the
        // length call fails.
        binding.etContent.setSelection(content.length());
    }

    /**
     * Returns whatever is in the box, even an empty string; the caller stores it unchanged.
     */
    public void submit(View view) {
        Intent intent = new Intent();
        intent.putExtra("content", binding.etContent.getText().toString());
        setResult(RESULT_OK, intent);
        finish();
    }
}
