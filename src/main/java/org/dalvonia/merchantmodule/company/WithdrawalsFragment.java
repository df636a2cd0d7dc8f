/*
 * Lets a merchant withdraw commission to one of four destinations chosen by the "pos" argument:
 * bank card (0), WeChat (1), Alipay (2) or a manually entered WeChat account (3). loadData posts
 * to merchants/merchant_cash, and onSuccess passes the parsed response to handler2, which shows
 * the matching panel and runs bindBankInfo, which in turn calls initTabs. Those steps fill the
 * shared fields accountId, commissionType, withdrawalType, trueName, account and accountSource,
 * which submitWithdrawal later reads. Request codes route responses in onSuccess: 1 for account
 * data, 2 for card deletion, 3 for submission and 4 for WeChat authorisation.
 */
package org.dalvonia.merchantmodule.company;

import android.app.Dialog;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.dalvonia.merchantmodule.R;
import org.dalvonia.merchantmodule.activity.ActivityAddBankcard;
import org.dalvonia.merchantmodule.adapter.BankListAdapter;
import org.dalvonia.merchantmodule.databinding.FragmentMerchantWithdrawalsBinding;
import org.dalvonia.merchantmodule.databinding.BankListFooterBinding;
import org.dalvonia.merchantmodule.entity.WithDrawalsEntity;
import org.dalvonia.utilslibrary.base.BaseLazyFragment;
import org.dalvonia.utilslibrary.dialog.DialogUtil;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.http.image.ImageLoader;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawalsFragment extends BaseLazyFragment implements HttpCallback {

    private FragmentMerchantWithdrawalsBinding binding = null;
    /**
     * Tab index taken from the "pos" argument. onSuccess rewrites it to 0 after a card deletion
     * and to 3 after an authorisation, before reloading.
     */
    private int position;
    /**
     * Replaced by each account-data response, and every later lookup reads from the latest copy.
     */
    private WithDrawalsEntity data = new WithDrawalsEntity();
    private Dialog bankDialog; //银行弹窗
    private ViewGroup dialogView = null; //银行 对话框View
    private RecyclerView bankRecycler; //银行列表
    private ImageView closeButton; //关闭按钮
    private BankListAdapter bankListAdapter = null; //银行适配器
    private BankListFooterBinding footerBinding = null;
    /**
     * Set once the first card has been applied as the default. It keeps later reloads from
     * overwriting a card the user picked, and it gates copying a tapped card into the fields.
     */
    private boolean hasDefaultBank = false;

    /**
     * Values sent by submitWithdrawal. They are filled per tab by bindBankInfo, initTabs and the
     * WeChat selectors, and cleared after a card is deleted.
     */
    private String accountId = "";
    private String commissionType = "";
    private String withdrawalType = "";
    private String trueName = "";
    private String account = "";
    /**
     * Holds "self", "hand" or an empty string. submitWithdrawal reads the hand WeChat text views
     * only when this is "hand".
     */
    private String accountSource = "";


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_merchant_withdrawals, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        // getArguments() is dereferenced directly, so this fragment needs arguments. getInt
        // returns 0 when "pos" is missing, which selects the bank tab.
        position = getArguments().getInt("pos");
        loadData();
    }

    public void loadData() {
        // Sent with no parameters; request code 1 marks the response as account data in onSuccess.
        postRequest("merchants/merchant_cash", null,this, 1);
    }

    /**
     * Runs from handler2 after account data arrives, so the content and submit button appear only
     * once data exists. Any position outside 0 to 3 hides all four panels.
     */
    public void updateTabVisibility(){
        binding.contentLayout.setVisibility(View.VISIBLE);
        binding.submitButton.setVisibility(View.VISIBLE);

        if (position == 0){
            binding.includeBank.bankLayout.setVisibility(View.VISIBLE); //银行
            binding.includeWechat.wechatLayout.setVisibility(View.GONE); //微信
            binding.includeAlipay.alipayLayout.setVisibility(View.GONE); //支付宝
            binding.includeHandWx.handWxLayout.setVisibility(View.GONE); //手动提现
        }else if (position == 1){
            binding.includeBank.bankLayout.setVisibility(View.GONE); //银行
            binding.includeWechat.wechatLayout.setVisibility(View.VISIBLE); //微信
            binding.includeAlipay.alipayLayout.setVisibility(View.GONE); //支付宝
            binding.includeHandWx.handWxLayout.setVisibility(View.GONE); //手动提现
        }else if (position == 2){
            binding.includeBank.bankLayout.setVisibility(View.GONE); //银行
            binding.includeWechat.wechatLayout.setVisibility(View.GONE); //微信
            binding.includeAlipay.alipayLayout.setVisibility(View.VISIBLE); //支付宝
            binding.includeHandWx.handWxLayout.setVisibility(View.GONE); //手动提现
        }else if (position == 3){
            binding.includeBank.bankLayout.setVisibility(View.GONE); //银行
            binding.includeWechat.wechatLayout.setVisibility(View.GONE); //微信
            binding.includeAlipay.alipayLayout.setVisibility(View.GONE); //支付宝
            binding.includeHandWx.handWxLayout.setVisibility(View.VISIBLE); //手动提现
        }else {
            binding.includeBank.bankLayout.setVisibility(View.GONE); //银行
            binding.includeWechat.wechatLayout.setVisibility(View.GONE); //微信
            binding.includeAlipay.alipayLayout.setVisibility(View.GONE); //支付宝
            binding.includeHandWx.handWxLayout.setVisibility(View.GONE); //手动提现
        }
    }

    /**
     * 绑定银行卡数据
     */
    private void bindBankInfo() {
        // Only the first card is applied, and only while no default is set. An empty card list
        // leaves the card fields as they were.
        if (data.getList().getAccount_info().getBank_list().size() > 0 && !hasDefaultBank) {
            ImageLoader.getInstance().load(binding.includeBank.bankIcon,
                    data.getList().getAccount_info().getBank_list().get(0).getImg());
            binding.includeBank.bankName.setText(data.getList().getAccount_info().getBank_list().get(0).getTitle());
            accountId = data.getList().getAccount_info().getBank_list().get(0).getId();
            trueName = data.getList().getAccount_info().getBank_list().get(0).getTruename();
            account = data.getList().getAccount_info().getBank_list().get(0).getAccount();
            hasDefaultBank = true;
        }

        // A new dialog, adapter and footer are built on every tap. showBankListDialog must run
        // first because it assigns bankRecycler, and createFooterView must run before
        // setAddBankListener because it assigns footerBinding.
        binding.includeBank.bankSelectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBankListDialog();
                bankListAdapter = new BankListAdapter(data.getList().getAccount_info().getBank_list());
                bankListAdapter.setItemListener(new BankListAdapter.ItemClickListener() {
                    @Override
                    public void onItemClick(View itemView, int position ) {
                        // setCheckMode(true) clears every item's flag first, so only the tapped
                        // item ends up checked.
                        bankListAdapter.setCheckMode(true);
                        if (data.getList().getAccount_info().getBank_list().get(position).isCheck()){
                            data.getList().getAccount_info().getBank_list().get(position).setCheck(false);
                        }else {
                            data.getList().getAccount_info().getBank_list().get(position).setCheck(true);
                        }

                        bankListAdapter.notifyDataSetChanged();

                        // hasDefaultBank is true whenever the list had a card at the last bind, so
                        // the tapped card replaces the shown icon, name and account fields.
                        if (hasDefaultBank) {
                            ImageLoader.getInstance().load(binding.includeBank.bankIcon,
                                    data.getList().getAccount_info().getBank_list().get(position).getImg());
                            binding.includeBank.bankName.setText(data.getList().getAccount_info().getBank_list().get(position).getTitle());
                            accountId = data.getList().getAccount_info().getBank_list().get(position).getId();
                            trueName = data.getList().getAccount_info().getBank_list().get(position).getTruename();
                            account = data.getList().getAccount_info().getBank_list().get(position).getAccount();
                        }
                    }

                    @Override
                    public void onItemLongClick(View itemView, int position) {
                        DialogUtil.DialogBuilder builder = new DialogUtil.DialogBuilder(activity);
                        builder.setMessage(activity.getString(R.string.tips_confirm_delete_bank)).setPositiveButton(activity.getString(R.string.confirm), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The card id is looked up from the current data at confirm time.
                                // Request code 2 then triggers a full reset and reload in
                                // onSuccess.
                                String id = data.getList().getAccount_info().getBank_list().get(position).getId();
                                deleteBankAccount(id);
                                dialog.dismiss();
                            }
                        }).setNegativeButton(activity.getString(R.string.cancle), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create();
                        builder.create().show();
                    }
                });


                bankListAdapter.addFooterView(createFooterView()); //底部银行卡添加按钮
                bankRecycler.setAdapter(bankListAdapter);
                setAddBankListener();
            }
        });

        // The available amount from the response goes into the hint, and the withdraw-all button
        // uses the same value.
        binding.amountInput.setHint("可转到卡" + data.getList().getAccount_info().getWithdrawals_money() + "元");
        //绑定支付宝卡数据
        binding.includeAlipay.alipayName.setText(data.getList().getAccount_info().getAlipay().getTruename());
        binding.includeAlipay.alipayAccount.setText(data.getList().getAccount_info().getAlipay().getAccount());
        //绑定微信卡数据
        binding.includeHandWx.handWxAccount.setText(data.getList().getAccount_info().getHand_wx().getAccount());
        binding.includeHandWx.handWxName.setText(data.getList().getAccount_info().getHand_wx().getTruename());

        // bindBankInfo runs on every account-data response, so initTabs sets the tab-specific
        // fields again from fresh data after each reload.
        initTabs(); //初始化提现模块
    }

    /**
     * 添加银行卡按钮回调
     */
    private void setAddBankListener() {
        footerBinding.addBankButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the add-card screen opens, onResume fetches account data again when this
                // fragment comes back, so the card list is rebuilt from the server.
                openActivity(ActivityAddBankcard.class);
                bankDialog.dismiss();
            }
        });
    }

    /**
     * 展示银行卡列表
     */
    private void showBankListDialog() {
        // Each call inflates a fresh view and builds a new Dialog, replacing the fields that the
        // item, close and footer listeners use.
        dialogView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.dialog_bank_list, null);
        bankDialog = new Dialog(getActivity(), R.style.transparentFrameWindowStyle);
        bankDialog.setContentView(dialogView, new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT));

        bankRecycler = dialogView.findViewById(R.id.rv_view);
        closeButton =  dialogView.findViewById(R.id.iv_close);
        bankRecycler.setLayoutManager(new LinearLayoutManager(activity));
        Window window = bankDialog.getWindow();
        window.setWindowAnimations(R.style.Dialog_animstyle);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;//显示的坐标
        lp.y = getActivity().getWindowManager().getDefaultDisplay().getHeight(); //y轴底部
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; //width
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; //height 根据布局显示高度
        bankDialog.onWindowAttributesChanged(lp);
        bankDialog.setCanceledOnTouchOutside(true);  //dialog以外触摸消失dialog
        bankDialog.show();

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bankDialog.dismiss();
            }
        });
    }

    /**
     * 添加银行list底部View
     */
    private View createFooterView() {
        // Keeps the footer binding in a field so setAddBankListener can reach its add button; each
        // call replaces the previous binding.
        View footerView = View.inflate(activity, R.layout.bank_list_footer, null);
        footerBinding = DataBindingUtil.bind(footerView);
        return footerView;
    }

    /**
     * 删除银行卡
     */
    private void deleteBankAccount(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        // Sent as a GET with request code 2. Its success branch dismisses bankDialog, which the
        // long-press path always created first.
        this.getRequest("commission/account_del", params, this, 2);
    }

    private void initTabs() {
        // Codes sent as type and withdrawal_type: bank 2 and 1, WeChat 4 and 3, Alipay 1 and 1;
        // the manual WeChat tab sets 3 and 1 or 3 and 2 in its selectors. For the WeChat tab the
        // account id becomes "0" and the name and account are cleared.
        if (position == 0) {
            commissionType = "2"; //提现类型
            withdrawalType = "1"; //提现到
        } else if (position == 1) {
            accountId = "0";
            trueName = "";
            account = "";
            commissionType = "4"; //提现类型
            withdrawalType = "3"; //提现到
        } else if (position == 2) {
            // Only the id is taken here. submitWithdrawal reads the Alipay name and account from
            // the text views that bindBankInfo filled.
            accountId = data.getList().getAccount_info().getAlipay().getId();
            commissionType = "1"; //提现类型
            withdrawalType = "1"; //提现到
        }else if (position == 3){
            initHandWxView();
        }

        binding.withdrawAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fills the amount field with the full available balance string, which
                // submitWithdrawal then sends as commission after trimming.
                binding.amountInput.setText(data.getList().getAccount_info().getWithdrawals_money());
            }
        });
        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitWithdrawal();
            }
        });
    }

    private void initHandWxView() {
        //自己号
        binding.includeHandWx.selfOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.includeHandWx.selfChecked.setVisibility(View.VISIBLE);
                binding.includeHandWx.handChecked.setVisibility(View.GONE);
                selectSelfWx();
            }
        });

        //充值号
        binding.includeHandWx.handOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.includeHandWx.selfChecked.setVisibility(View.GONE);
                binding.includeHandWx.handChecked.setVisibility(View.VISIBLE);
                // Same codes as selectHandWx, but trueName and account are left unchanged, because
                // with "hand" submitWithdrawal reads the text views instead.
                commissionType = "3"; //提现类型
                withdrawalType = "1"; //提现到
                accountId = data.getList().getAccount_info().getHand_wx().getId();
                accountSource = "hand";
            }
        });


        binding.includeHandWx.qrCodeView.setVisibility(View.GONE);
        //初始化
        if ("self".equals(accountSource)) {
            selectSelfWx();
        } else {
            binding.includeHandWx.selfChecked.setVisibility(View.GONE);
            binding.includeHandWx.handChecked.setVisibility(View.VISIBLE);
            selectHandWx();
        }
        binding.includeHandWx.qrCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ActivityUtils.isFastDoubleClick()) {
                    return;
                }
            }
        });
    }


    /**
     * 选择自己微信号
     */
    private void selectSelfWx(){
        // withdrawal_type 2 sends the stored self WeChat name and account, since accountSource
        // "self" makes submitWithdrawal use these fields rather than the text views.
        commissionType = "3"; //提现类型
        withdrawalType = "2"; //提现到
        trueName = data.getList().getAccount_info().getSelf_wx().getTruename();
        account = data.getList().getAccount_info().getSelf_wx().getAccount();
        accountSource = "self";
    }

    /**
     * 选择操作微信号
     */
    private void selectHandWx(){
        // Sends the hand WeChat id with withdrawal_type 1. On this tab, with accountSource "hand",
        // submitWithdrawal reads the name and account from the hand WeChat text views, not from
        // the values set here.
        commissionType = "3"; //提现类型
        withdrawalType = "1"; //提现到
        accountId = data.getList().getAccount_info().getHand_wx().getId();
        trueName = data.getList().getAccount_info().getSelf_wx().getTruename();
        account = data.getList().getAccount_info().getSelf_wx().getAccount();
        accountSource = "hand";
    }

    /**
     * 提交提现
     */
    private void submitWithdrawal() {
        Map<String, String> params = new HashMap<>();
        params.put("id", accountId);
        params.put("type", commissionType);
        // The amount is sent exactly as typed, after trimming.
        params.put("commission", binding.amountInput.getText().toString().trim());
        params.put("withdrawal_type", withdrawalType);
        // Name and account come from one of three places: the Alipay text views on tab 2, the hand
        // WeChat text views when accountSource is "hand", and the stored fields otherwise. For
        // example, on the bank tab with accountSource empty, the first card's truename and account
        // are sent.
        if (position == 2){
            params.put("truename", binding.includeAlipay.alipayName.getText().toString().trim());
            params.put("account", binding.includeAlipay.alipayAccount.getText().toString().trim());
        }else {
            if (accountSource.equals("hand")){
                params.put("truename", binding.includeHandWx.handWxName.getText().toString().trim());
                params.put("account", binding.includeHandWx.handWxAccount.getText().toString().trim());
            }else {
                params.put("truename", trueName);
                params.put("account", account);
            }
        }
        // Same endpoint as loadData, but with parameters and request code 3; a success closes the
        // host activity.
        this.postRequest("merchants/merchant_cash", params,this, 3);
    }

    @Override
    public void onError(Request request, IOException e, int requestCode) {

    }

    /**
     * Sends the WeChat open id and nickname as a GET with request code 4. Its success stores the
     * returned account id and reloads on tab 3.
     */
    private void authorizeWechat(String openID,String nickname){
        Map<String, String> params = new HashMap<>();
        params.put("open_id", openID);
        params.put("nickname", nickname);
        this.getRequest("commission/authorize", params,this, 4);
    }

    @Override
    public void onSuccess(String response, int requestCode) {
        try {
            JSONObject object = new JSONObject(response);
            // Only the string "40000" counts as success. Any other code, including a missing one,
            // only shows the hint and leaves all state unchanged.
            if (object.optString("code").equals("40000")) {
                if (requestCode == 1) {
                    // Parsed here and handed to handler2, so panel visibility and binding happen
                    // in handleMessage.
                    data = new Gson().fromJson(response, WithDrawalsEntity.class);
                    handler2.sendEmptyMessage(1);
                }else if (requestCode == 2){
                    showToast(object.optString("hint"));
                    bankDialog.dismiss();
                    // Clearing the default card lets the reload bind the first remaining card, and
                    // position 0 forces the bank tab.
                    hasDefaultBank = false;
                    accountId = "";
                    trueName = "";
                    account = "";
                    binding.includeBank.bankName.setText("");
                    binding.includeBank.bankIcon.setImageDrawable(null);
                    position = 0;
                    loadData();
                }else if (requestCode == 3){
                    showToast(object.optString("hint"));
                    getActivity().finish();
                }else if (requestCode == 4){ //授权返回
                    showToast(object.optString("hint"));
                    // getJSONObject throws JSONException when list is missing, and the catch below
                    // only logs it. On the reload, initHandWxView sets accountId again to the hand
                    // WeChat id unless accountSource is "self".
                    accountId = object.getJSONObject("list").optString("account_id"); //授权id
                    position = 3; //跳到微信编辑界面;
                    loadData();
                }
            }else {
                showToast(object.optString("hint"));
            }

            // Checked outside the success test, so any response delivered with request code 10087
            // is forwarded to authorizeWechat with its openid and nickname fields, after the hint
            // toast if its code was not "40000".
            if (requestCode == 10087){
               authorizeWechat(object.optString("openid"), object.optString("nickname"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Built without an explicit Looper, so it uses the Looper of the thread that creates this
     * fragment. Message 1 sets panel visibility before binding the account data.
     */
    Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                updateTabVisibility();
                bindBankInfo();
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Fetches account data again every time the fragment resumes, in addition to the lazy
        // load, and each response rebinds every panel.
        loadData();
    }
}
