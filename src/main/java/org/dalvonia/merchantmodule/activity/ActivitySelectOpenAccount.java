package org.dalvonia.merchantmodule.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;

import java.io.IOException;

import okhttp3.Request;

import org.dalvonia.merchantmodule.R;
import org.dalvonia.merchantmodule.adapter.SelectOpenAccountAdapter;
import org.dalvonia.merchantmodule.databinding.ListToolbarBinding;
import org.dalvonia.merchantmodule.entity.AccountEntity;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivitySelectOpenAccount extends BaseActivity implements HttpCallback {
    private ListToolbarBinding binding = null;
    private AccountEntity accountEntity = new AccountEntity();
    private SelectOpenAccountAdapter accountAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_mine_select_open_account);
        setupToolbarTitle(binding.toolbar, getString(R.string.title_select_open_account));

        initList();
        postRequest("commission/account_write", null, this, 3);
    }

    private void initList() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.optString("code").equals("40000")) {
                accountEntity = JSON.parseObject(result, AccountEntity.class);
                accountAdapter = new SelectOpenAccountAdapter(activity, accountEntity.getList().getDetail().getBank_list());
                binding.recyclerView.setAdapter(accountAdapter);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Request request, IOException e, int requestCode) {

    }
}
