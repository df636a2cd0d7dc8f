/*
 * Developer screen for switching the server the app talks to. Most buttons write three preferences
 * (the base address for requests, whether request data is encrypted, and the trimmed project id
 * from its input field) and then call exitApp. exitApp finishes every activity and kills the
 * process, so nothing keeps running with the old values.
 */
package org.dalvonia.appcoremodule.activity;

import android.os.Bundle;
import android.os.Process;
import android.view.View;

import org.dalvonia.appcoremodule.R;
import org.dalvonia.appcoremodule.binding.TestButtonsBinding;
import org.dalvonia.utilslibrary.base.ActivityStack;
import org.dalvonia.utilslibrary.base.HBaseActivity;
import org.dalvonia.utilslibrary.other.PreferenceHelper;

public class Test3Activity extends HBaseActivity<TestButtonsBinding> {
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_test3;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setupEnvironmentButtons();
    }

    private void setupEnvironmentButtons() {
        binding.brn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Encrypted preset; the project id is read when the button is tapped, not when the
                // screen opens.
                PreferenceHelper.getInstance(activity).put("app_base_url", "https://inner.shop.example/app/");
                PreferenceHelper.getInstance(activity).put("http_need_encrypt", true);//数据是否需要加密
                PreferenceHelper.getInstance(activity).put("project_id", binding.etProjectId.getText().toString().trim());
                exitApp();
            }
        });
        binding.brn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Another encrypted preset with the same three preferences.
                PreferenceHelper.getInstance(activity).put("app_base_url", "https://main.shop.example/app/");
                PreferenceHelper.getInstance(activity).put("http_need_encrypt", true);//数据是否需要加密
                PreferenceHelper.getInstance(activity).put("project_id", binding.etProjectId.getText().toString().trim());
                exitApp();
            }
        });
        binding.brn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Plain HTTP preset with encryption turned off.
                PreferenceHelper.getInstance(activity).put("app_base_url", "http://test.shop.example/app/");
                PreferenceHelper.getInstance(activity).put("http_need_encrypt", false);//数据是否需要加密
                PreferenceHelper.getInstance(activity).put("project_id", binding.etProjectId.getText().toString().trim());
                exitApp();
            }
        });
        binding.brn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fixed local-network address with encryption turned off.
                PreferenceHelper.getInstance(activity).put("app_base_url", "http://192.168.51.33/hd_main/public/app/");
                PreferenceHelper.getInstance(activity).put("http_need_encrypt", false);//数据是否需要加密
                PreferenceHelper.getInstance(activity).put("project_id", binding.etProjectId.getText().toString().trim());
                exitApp();
            }
        });
        binding.btn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds the host from the name field's text as the first label of the domain,
                // with encryption turned off.
                PreferenceHelper.getInstance(activity).put("app_base_url", "https://" + binding.etName.getText().toString() + ".shop.example/app/");
                PreferenceHelper.getInstance(activity).put("http_need_encrypt", false);//数据是否需要加密
                PreferenceHelper.getInstance(activity).put("project_id", binding.etProjectId.getText().toString().trim());
                exitApp();
            }
        });
        binding.brnZyh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Local-network address with encryption turned off.
                PreferenceHelper.getInstance(activity).put("app_base_url", "http://192.168.63.23/app/");
                PreferenceHelper.getInstance(activity).put("http_need_encrypt", false);//数据是否需要加密
                PreferenceHelper.getInstance(activity).put("project_id", binding.etProjectId.getText().toString().trim());
                exitApp();
            }
        });
        binding.btnHdRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Encrypted HTTPS preset.
                PreferenceHelper.getInstance(activity).put("app_base_url", "https://release.shop.example/app/");
                PreferenceHelper.getInstance(activity).put("http_need_encrypt", true);//数据是否需要加密
                PreferenceHelper.getInstance(activity).put("project_id", binding.etProjectId.getText().toString().trim());
                exitApp();
            }
        });
        binding.btnInhdfix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Encrypted HTTPS preset.
                PreferenceHelper.getInstance(activity).put("app_base_url", "https://innerfix.shop.example/app/");
                PreferenceHelper.getInstance(activity).put("http_need_encrypt", true);//数据是否需要加密
                PreferenceHelper.getInstance(activity).put("project_id", binding.etProjectId.getText().toString().trim());
                exitApp();
            }
        });
        binding.btnTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Writes the same three values as the button above.
                PreferenceHelper.getInstance(activity).put("app_base_url", "http://192.168.63.23/app/");
                PreferenceHelper.getInstance(activity).put("http_need_encrypt", false);//数据是否需要加密
                PreferenceHelper.getInstance(activity).put("project_id", binding.etProjectId.getText().toString().trim());
                exitApp();
            }
        });
        binding.btnTestActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    /**
     * Called last in every handler, after the preferences are written, because killing the process
     * ends the app at once and no code after it runs.
     */
    private void exitApp() {
        // Closes every activity on the shared stack before the process is killed.
        ActivityStack.getInstance().finishAll();
        Process.killProcess(Process.myPid());
    }
}
