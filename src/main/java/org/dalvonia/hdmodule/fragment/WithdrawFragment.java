/*
 * Lets a user withdraw commission. On creation it reads the tab index "pos", wires the amount
 * field and posts an info request. Every network answer comes back through onSuccess or onError,
 * keyed by request code: 0 is info, 1 is authorize, 2 is the withdraw application, and 10087 is
 * forwarded to authorize. The parsed info feeds showWithdrawInfo, which wires the buttons, so they
 * act only after the info request succeeds. Position 0 selects withdrawal type "1", the getWx()
 * description and a possible authorize button; any other position selects type "3" and the
 * getBalance() description.
 */
package org.dalvonia.hdmodule.fragment;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.dalvonia.hdmodule.R;
import org.dalvonia.hdmodule.binding.FragmentWithdrawBinding;
import org.dalvonia.hdmodule.entity.WithdrawInfoEntity;
import org.dalvonia.utilslibrary.base.BaseFragment;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import org.dalvonia.utilslibrary.other.ApiUrls;
import org.dalvonia.utilsactivitylibrary.activity.ActivityWeb;
import org.dalvonia.utilslibrary.other.ThirdLoginActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawFragment extends BaseFragment implements HttpCallback {

    /**
     * Null until request 0 succeeds. openWebPage checks for that, while showWithdrawInfo and the
     * withdraw-all button rely on it already being set.
     */
    private WithdrawInfoEntity info;
    /**
     * Tab index from the "pos" argument, read in initAmountInput. Whether it is 0 or not picks the
     * withdrawal type, the description and whether authorize can show.
     */
    private int position;
    private FragmentWithdrawBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_withdraw, container, false);
        return binding.getRoot();
    }

    /**
     * Opens the web screen with the URL from the loaded info, and does nothing before request 0
     * has answered.
     */
    public void openWebPage() {
        if (info == null) return;
        Bundle bundle = new Bundle();
        bundle.putString("url", info.getList().getUrl());
        ActivityUtils.startActivity(activity, ActivityWeb.class, bundle);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs before the request so that position is set by the time an answer reaches
        // showWithdrawInfo, which reads it.
        initAmountInput();
        requestWithdrawInfo();
    }

    private void initAmountInput() {
        position = getArguments().getInt("pos");
        binding.amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the button disabled while the field is empty; the amount itself is checked
                // only on click, in withdraw.
                binding.withdrawButton.setEnabled(s.length() != 0);
            }
        });
    }

    /**
     * Checks the typed amount before sending request 2. Empty text, unparsable text and values of
     * zero or less show a toast and send nothing. Example: "0.5" parses to 0.5 and is sent as
     * commission "0.5", exactly as typed.
     */
    public void withdraw() {
        String value = binding.amountInput.getText().toString();
        if (value.length() == 0) {
            showToast("请输入提现金额");
        } else if (parseAmount(value) <= 0) {
            showToast("请输入大于0的金额");
        } else {
            showProgress(0);
            Map<String, String> params = new HashMap<>();
            params.put("commission", value);
            // Position 0 sends "1"; any other position sends "3".
            params.put("withdrawal_type", position == 0 ? "1" : "3");
            getRequest(ApiUrls.WITHDRAW_APPLY, params, this, 2);
        }
    }

    /**
     * Returns 0 for text Double rejects, so withdraw treats it like a non-positive amount.
     */
    private double parseAmount(String value) {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void requestWithdrawInfo() {
        // Request code 0; the progress is hidden in onSuccess or onError.
        showProgress(0);
        postRequest("commission/withdraw", null, this, 0);
    }

    private void showWithdrawInfo() {
        // The authorize button shows only when getWxInfo() is "1" and the first tab is active. A
        // later successful authorize answer hides it again.
        if (info.getList().getWx().getWxInfo().equals("1") && position == 0) {
            binding.authorizeButton.setVisibility(View.VISIBLE);
        } else {
            binding.authorizeButton.setVisibility(View.GONE);
        }

        String description = position == 0 ?
                info.getList().getWx().getDescription() : info.getList().getBalance().getDescription();
        // An empty description hides both the text and its image; otherwise only the text is
        // filled.
        if (description.length() == 0) {
            binding.descriptionText.setVisibility(View.GONE);  //提现描述层
            binding.descriptionImage.setVisibility(View.GONE);
        } else {
            binding.descriptionText.setText(description);
        }
        binding.authorizeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgress(0);
                // Request code 1 is matched in onActivityResult; the progress shown here is
                // dismissed when the authorize request answers or the login screen is left without a result.
                startActivityForResult(new Intent(activity, ThirdLoginActivity.class), 1);
            }
        });
        binding.withdrawButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                withdraw();
            }
        });
        binding.withdrawAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fills the field with the full commission string, which also enables the withdraw
                // button through the watcher.
                binding.amountInput.setText(info.getList().getCommission());
            }
        });

        binding.amountInput.setHint("本次最多提现" + info.getList().getCommission() + "元");
    }

    /**
     * Sends request code 1 with the given string as the "data" parameter. It is reached from
     * onActivityResult and from an answer with code 10087.
     */
    private void authorizeWithdraw(String data) {
        Map<String, String> params = new HashMap<>();
        params.put("data", data);
        getRequest("commission/authorize", params, this, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // The login screen's "data" extra is forwarded unchanged.
            authorizeWithdraw(data.getStringExtra("data"));
        } else if (requestCode == 1) {
            dismissProgress();
        }
    }

    @Override
    public void onSuccess(String response, int requestCode) {
        if (requestCode == 0) {
            dismissProgress();
            // Parses into info before showWithdrawInfo, which dereferences it.
            info = JSON.parseObject(response, WithdrawInfoEntity.class);
            showWithdrawInfo();
        }
        // Answers 1 and 2 share handling: the server "hint" is always toasted, and code "40000"
        // marks success.
        if (requestCode == 1 || requestCode == 2) {
            dismissProgress();
            try {
                JSONObject jsonObject = new JSONObject(response);
                showToast(jsonObject.getString("hint"));
                if (jsonObject.getString("code").equals("40000")) {
                    if (requestCode == 1) { //一次授权成功
                        binding.authorizeButton
                                .setVisibility(View.GONE);
                    } else {
                        // A successful withdrawal closes the host activity.
                        getActivity().finish();
                    }
                }

            } catch (JSONException e) {
                // A body that is not JSON or lacks "hint" or "code" is only logged; the progress
                // is already hidden.
                e.printStackTrace();
            }
        }
        // The whole response body becomes the data for the authorize request.
        if (requestCode == 10087) {
            authorizeWithdraw(response);
        }
    }

    @Override
    public void onError(Request request, IOException e, int requestCode) {
        // Any failed request, whatever its code, only hides the progress.
        dismissProgress();
    }
}
