/*
 * Collects or shows the invoice details for an order, in one of two modes chosen in initForm. If
 * the launch extras carry a non-empty "order_id", the screen fetches the saved invoice with a GET
 * to "invoice/item" (tag 1), fills the fields from it and locks them for viewing. Otherwise it
 * reads the shop's supported-type flags, any prefilled invoice JSON and the delivery address from
 * the extras, then wires the listeners. The shared fields invoiceType and showFlags drive the
 * layout. showFlags picks the default type and greys out options in the type sheet, and
 * invoiceType decides which rows refreshTypeView shows and which fields submit checks. submit
 * posts to "invoice/store" (tag 0), and onSuccess routes each response by its tag.
 */
package org.dalvonia.orderprocessmodule.activity;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.view.Window;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.dalvonia.orderprocessmodule.R;
import org.dalvonia.orderprocessmodule.binding.ActivityOpenInvoiceBinding;
import org.dalvonia.utilsactivitylibrary.activity.ActivityWeb;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发票信息
 */

public class OpenInvoiceActivity extends BaseActivity implements HttpCallback {

    /**
     * Assigned in onCreate before initForm runs, so every other method assumes onCreate has
     * already set it.
     */
    private ActivityOpenInvoiceBinding binding;
    /**
     * Built on the first tap of the type row and reused afterwards, so bindTypeOptions applies
     * showFlags to its options only once.
     */
    BottomSheetDialog invoiceTypeDialog;
    /**
     * Changed by applyShowFlags, fillInvoiceInfo and the type-sheet options, and read by
     * refreshTypeView, submit and bindTypeOptions.
     */
    private int invoiceType = 1;//1电子发票 2 纸质发票 3增值税专用发票
    /**
     * Label texts shown in tvInvoiceType for the three invoice types.
     */
    private final String electronicTypeName = "电子普通发票";
    private final String paperTypeName = "纸质普通发票";
    private final String vatTypeName = "增值税专用发票";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_open_invoice);
        initForm();
    }

    private void initForm() {
        setupToolbarTitle(binding.toolbar, "发票信息");
        Bundle bundle = getIntent().getExtras();
        // Without extras there is no order id and no type flags to work from, so the screen
        // closes; the return keeps the rest of initForm from reading the null bundle.
        if (bundle == null) {
            log("参数缺失");
            finish();
            return;
        }
        // The "" default makes a missing id take the same branch as an empty one, which is edit
        // mode.
        String orderId = bundle.getString("order_id", "");
        if (orderId.length() != 0) {
            loadInvoiceItem(orderId);
            // Fields are locked before the response arrives; the fill still works because setText
            // ignores focusability. initClickListeners is not called in this mode, so the type,
            // address and tips rows get no click handlers.
            lockFields();
        } else {

            // The extra is a JSON array of objects with a "show" field, in the order electronic,
            // paper, VAT.
            applyShowFlags(bundle.getString("invoice_type"));
            // This runs after applyShowFlags, so a prefilled "type_id" overrides the default type
            // picked from the flags.
            String info = bundle.getString("data", "");
            if (info.length() != 0) {
                fillInvoiceInfo(info);
            }
            // Kept for submit, which sends it with VAT invoices. The address picker's result can
            // replace it.
            addressId = bundle.getString("address_id");
            binding.tvAddress.setText(bundle.getString("address"));
            binding.tvName.setText(bundle.getString("name"));
            binding.tvPhone.setText(bundle.getString("phone"));
            initClickListeners();
            // Draws the rows for the type and title that are now set, after any prefill.
            refreshTypeView();
        }
    }

    /**
     * Entry i stands for invoice type i + 1, where 1 means the shop supports it and 0 means it
     * does not. All entries start at 0, so a missing or unparsable flag array leaves every option
     * unsupported.
     */
    private int[] showFlags = new int[3];

    private void applyShowFlags(String data) {
        try {
            // On a JSONException, flags stored before the error stay and the rest remain 0.
            JSONArray array = new JSONArray(data);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                showFlags[i] = object.getInt("show");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // pick the first invoice type the shop supports
        for (int i = 0; i < showFlags.length; i++) {
            if (showFlags[i] == 1) {
                invoiceType = i + 1;
                break;
            }
        }

    }

    private void loadInvoiceItem(String orderId) {
        Map<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        // Tag 1 sends the reply to the fill branch of onSuccess.
        getRequest("invoice/item", params, this, 1);
    }

    private void fillInvoiceInfo(String data) {
        try {
            JSONObject object = new JSONObject(data);
            // Replaces invoiceType with the saved type, which later drives refreshTypeView and
            // submit.
            invoiceType = object.getInt("type_id");
            //1电子票 2 纸质票 3增值税专用发票
            switch (invoiceType) {
                case 0:
                    binding.tvInvoiceType.setText(electronicTypeName);
                    break;
                case 1:
                    binding.tvInvoiceType.setText(paperTypeName);
                    break;
                case 2:
                    binding.tvInvoiceType.setText(vatTypeName);
                    break;
                default:
                    binding.tvInvoiceType.setText(electronicTypeName);
                    break;
            }
            int title = object.getInt("title");//title:1 个人 title:2 单位
            // A title other than 1 or 2 leaves the radio group as it was.
            if (title == 1) {
                binding.rbPerson.setChecked(true);
            } else if (title == 2) {
                binding.rbUnit.setChecked(true);
            }
            binding.etName.setText(object.getString("name"));
            // Mobile and email belong only to electronic invoices. A missing key throws and skips
            // every later field, including amount.
            if (invoiceType == 1) {
                binding.etMobile.setText(object.getString("mobile"));
                binding.etEmail.setText(object.getString("email"));
            }
            // The tax code applies only to unit titles, and the registration, bank and delivery
            // fields only when the type is also VAT.
            if (title == 2) {
                binding.etCode.setText(object.getString("code"));
                if (invoiceType == 3) {
                    binding.etRegisteredAddress.setText(object.getString("registered_address"));
                    binding.etRegisteredPhone.setText(object.getString("registered_phone"));
                    binding.etBank.setText(object.getString("bank"));
                    binding.etBankAccount.setText(object.getString("bank_account"));
                    binding.tvName.setText(object.getString("address_name"));
                    binding.tvPhone.setText(object.getString("address_mobile"));
                    binding.tvAddress.setText(object.getString("address_detail"));
                }
            }
            // has() keeps a missing amount from throwing. The row shows only in view mode, where
            // lockFields makes it visible.
            if (object.has("amount")) {
                binding.tvAmount.setText(object.getString("amount"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void quest(View view) {
        Bundle bundle = new Bundle();
        // Forwards the launch intent's "url" extra to ActivityWeb.
        bundle.putString("url", getIntent().getExtras().getString("url"));
        ActivityUtils.startActivity(activity, ActivityWeb.class, bundle);
    }

    /**
     * Makes the screen read-only for view mode. Edit texts lose focusability, the title buttons
     * are disabled, and the type arrow and submit bar are hidden.
     */
    private void lockFields() {
        binding.etBankAccount.setFocusable(false);
        binding.etBank.setFocusable(false);
        binding.etRegisteredPhone.setFocusable(false);
        binding.etCode.setFocusable(false);
        binding.etEmail.setFocusable(false);
        binding.etMobile.setFocusable(false);
        binding.etName.setFocusable(false);
        binding.rbUnit.setEnabled(false);
        binding.rbPerson.setEnabled(false);
        binding.etRegisteredAddress.setFocusable(false);
        binding.ivSelectInvoiceType.setVisibility(View.GONE);
        binding.layoutSubmit.setVisibility(View.GONE);
        binding.layoutAmount.setVisibility(View.VISIBLE);
    }

    /**
     * Checks the fields in a fixed order. The first failure shows a toast and returns before any
     * request is sent.
     */
    public void submit(View view) {
        Map<String, String> params = new HashMap();
        params.put("type_id", String.valueOf(invoiceType));
        // Any state other than the person button being checked, including none checked, sends "2".
        params.put("title", binding.rgTitle.getCheckedRadioButtonId() == R.id.rb_person ? "1" : "2");
        String username = binding.etName.getText().toString();
        if (username.length() == 0) {
            showToast("请输入个人或者单位名称");
            return;
        }
        params.put("name", username);
        // Mobile and email are checked only for electronic invoices.
        if (invoiceType == 1) {
            String phone = binding.etMobile.getText().toString();
            if (!ActivityUtils.isMobile(phone)) {
                showToast("请输入正确的电话");
                return;
            }
            params.put("mobile", phone);
            String email = binding.etEmail.getText().toString();
            if (!ActivityUtils.isEmail(email)) {
                showToast("请输入正确的邮箱");
                return;
            }
            params.put("email", email);
        }
        // A unit title needs a tax code. A VAT invoice also needs registration, bank and delivery
        // data.
        if (binding.rgTitle.getCheckedRadioButtonId() == R.id.rb_unit) {
            String code = binding.etCode.getText().toString();
            if (code.length() == 0) {
                showToast("请输入纳税人识别号");
                return;
            }
            params.put("code", code);
            if (invoiceType == 3) {
                String address = binding.etRegisteredAddress.getText().toString();
                if (address.length() == 0) {
                    showToast("请输入注册地址");
                    return;
                }
                params.put("registered_address", address);
                String registeredPhone = binding.etRegisteredPhone.getText().toString();
                if (!ActivityUtils.isMobile(registeredPhone)) {
                    showToast("请输入正确的注册电话");
                    return;
                }
                params.put("registered_phone", registeredPhone);
                String bankName = binding.etBank.getText().toString();
                if (bankName.length() == 0) {
                    showToast("请输入开户行");
                    return;
                }
                params.put("bank", bankName);
                String bankAccount = binding.etBankAccount.getText().toString();
                if (bankAccount.length() == 0) {
                    showToast("请输入银行账户");
                    return;
                }
                params.put("bank_account", bankAccount);
                // The delivery fields are read from the displayed address texts. addressId holds
                // whatever the extras or the address picker last set.
                params.put("address_name", binding.tvName.getText().toString());
                params.put("address_mobile", binding.tvPhone.getText().toString());
                params.put("address_detail", binding.tvAddress.getText().toString());
                params.put("address_id", addressId);
            }
        }
        // The progress indicator is cleared in onSuccess or onError. Tag 0 sends the reply to the
        // store branch.
        showProgress(0);
        postRequest("invoice/store", params, this, 0);
    }

    /**
     * Called only in edit mode, so the view-mode screen has none of these handlers.
     */
    private void initClickListeners() {
        // Re-runs refreshTypeView so the unit rows and the name hint follow the chosen title.
        binding.rgTitle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                refreshTypeView();
            }
        });
        binding.layoutInvoiceType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Lazy creation means the options are bound once and then shown again on later
                // taps.
                if (invoiceTypeDialog == null) {
                    invoiceTypeDialog = new BottomSheetDialog(activity);
                    View dialogView = View.inflate(activity, R.layout.dialog_select_invoice_type, null);

                    invoiceTypeDialog.setContentView(dialogView);
                    // Option taps already change invoiceType, and this button is what redraws the
                    // form for the new type.
                    invoiceTypeDialog.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            invoiceTypeDialog.dismiss();
                            refreshTypeView();
                        }
                    });
                    bindTypeOptions(dialogView);
                }
                invoiceTypeDialog.show();
            }
        });
        binding.ivSelectInvoiceType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the tap to the type row, so both open the same sheet.
                binding.layoutInvoiceType.performClick();
            }
        });
        binding.ivInvoiceTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final Dialog dialog = new Dialog(activity);
                dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_simple_tips);
                TextView tvTitle = (TextView) dialog.findViewById(R.id.title);
                // The tip text is built with the app name taken from resources.
                tvTitle.setText("依据国税总局开票法规," + getString(R.string.app_name) + "订单开具电子普通发票、纸质普通发票、增值税专用发票,开票內容为明细");
                View tv = dialog.findViewById(R.id.tv);

                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
        binding.ivIdentifyTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same tip dialog as above, with text from a string resource.
                final Dialog dialog = new Dialog(activity);
                dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_simple_tips);

                TextView tvTitle = (TextView) dialog.findViewById(R.id.title);

                tvTitle.setText(R.string.invoice_person_identify_state);

                View tv = dialog.findViewById(R.id.tv);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
        binding.layoutAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("flag", "flag");

                // Request code 0 is matched in onActivityResult.
                openActivityForResult(ActivityAddress.class, bundle, 0);
            }
        });
    }

    private String addressId;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent carries no address, so nothing changes.
        if (data == null) {
            return;
        }
        // Only request 0 with result code 0 replaces addressId and the displayed name, phone and
        // address.
        if (requestCode == 0 && resultCode == 0) {
            addressId = data.getStringExtra("address_id");
            binding.tvAddress.setText(data.getStringExtra("address"));
            binding.tvPhone.setText(data.getStringExtra("phone"));
            binding.tvName.setText(data.getStringExtra("name"));
        }
    }

    /**
     * Sets up the three options in the type sheet. Options the shop does not support get a suffix,
     * grey text and are disabled, so tapping them does nothing. The current type is then
     * highlighted. Each tap sets invoiceType and recolours the options.
     */
    private void bindTypeOptions(View dialogView) {

        final TextView electricTextView = (TextView) dialogView.findViewById(R.id.tv_electric);
        final TextView paperTextView = (TextView) dialogView.findViewById(R.id.tv_paper);
        final TextView specialTextView = (TextView) dialogView.findViewById(R.id.tv_special);
        int color999999 = getResources().getColor(R.color.app_text_color_999999);
        if (showFlags[0] == 0) {
            electricTextView.append("(商家暂不支持该发票类型)");
            electricTextView.setTextColor(color999999);
            electricTextView.setEnabled(false);
        }
        if (showFlags[1] == 0) {
            paperTextView.append("(商家暂不支持该发票类型)");
            paperTextView.setTextColor(color999999);
            paperTextView.setEnabled(false);
        }
        if (showFlags[2] == 0) {
            specialTextView.append("(商家暂不支持该发票类型)");
            specialTextView.setTextColor(color999999);
            specialTextView.setEnabled(false);
        }
        int highlightColor = getResources().getColor(R.color.app_home_color);
        if (invoiceType == 1) {
            electricTextView.setTextColor(highlightColor);
        } else if (invoiceType == 2) {
            paperTextView.setTextColor(highlightColor);
        } else if (invoiceType == 3) {
            specialTextView.setTextColor(highlightColor);
        }
        electricTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                invoiceType = 1;
                electricTextView.setTextColor(getResources().getColor(R.color.app_home_color));
                // Only supported options go back to the normal colour, so disabled ones stay grey.
                if (showFlags[1] == 1) {
                    paperTextView.setTextColor(getResources().getColor(R.color.app_text_color_333333));
                }
                if (showFlags[2] == 1) {
                    specialTextView.setTextColor(getResources().getColor(R.color.app_text_color_333333));
                }

            }
        });
        paperTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                invoiceType = 2;
                if (showFlags[0] == 1) {
                    electricTextView.setTextColor(getResources().getColor(R.color.app_text_color_333333));
                }
                paperTextView.setTextColor(getResources().getColor(R.color.app_home_color));
                if (showFlags[2] == 1) {
                    specialTextView.setTextColor(getResources().getColor(R.color.app_text_color_333333));
                }
            }
        });
        specialTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                invoiceType = 3;
                if (showFlags[0] == 1) {
                    electricTextView.setTextColor(getResources().getColor(R.color.app_text_color_333333));
                }
                if (showFlags[1] == 1) {
                    paperTextView.setTextColor(getResources().getColor(R.color.app_text_color_333333));
                }
                specialTextView.setTextColor(getResources().getColor(R.color.app_home_color));
            }
        });
    }

    /**
     * Handles the title rows first, then resets the VAT rows before the per-type branch. That
     * reset is what restores the person button and hides the VAT rows when the user switches away
     * from VAT.
     */
    private void refreshTypeView() {
        int titleId = binding.rgTitle.getCheckedRadioButtonId();
        if (titleId == R.id.rb_person) {
            binding.layoutUnitInfo.setVisibility(View.GONE);
            binding.etName.setHint("请输入个人姓名");
        } else if (titleId == R.id.rb_unit) {
            binding.layoutUnitInfo.setVisibility(View.VISIBLE);
            binding.etName.setHint("请输入单位名称");
        }
        binding.rbPerson.setVisibility(View.VISIBLE);
        binding.layoutVatInfo.setVisibility(View.GONE);
        binding.layoutAddress.setVisibility(View.GONE);
        if (invoiceType == 1) {
            binding.tvInvoiceType.setText(electronicTypeName);
            binding.tvInvoiceDesc.setText(getResources().getString(R.string.open_electric_invoice_desc));
            binding.layoutMobile.setVisibility(View.VISIBLE);
            binding.layoutEmail.setVisibility(View.VISIBLE);
        } else if (invoiceType == 2) {
            binding.tvInvoiceType.setText(paperTypeName);
            binding.tvInvoiceDesc.setText(getResources().getString(R.string.open_pager_invoice_desc));
            binding.layoutMobile.setVisibility(View.GONE);
            binding.layoutEmail.setVisibility(View.GONE);

        } else if (invoiceType == 3) {
            binding.tvInvoiceType.setText(vatTypeName);
            binding.tvInvoiceDesc.setText(getResources().getString(R.string.open_added_value_tax_invoice_desc));
            // In edit mode, checking the unit button fires the title listener, which calls this
            // method once more. That second call finds unit already checked, so it does not loop.
            binding.rbUnit.setChecked(true);
            binding.rbPerson.setVisibility(View.GONE);
            binding.layoutMobile.setVisibility(View.GONE);
            binding.layoutEmail.setVisibility(View.GONE);
            binding.layoutVatInfo.setVisibility(View.VISIBLE);
            binding.layoutAddress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuccess(String data, int tag) {
        // Runs for both tags. The fetch never shows a progress indicator, so this call matters
        // only for submit.
        dismissProgress();

        try {
            JSONObject object = new JSONObject(data);
            // "40000" is the success code. Any other code shows the server's "hint".
            if (object.getString("code").equals("40000")) {
                if (tag == 0) {
                    showToast("添加成功");
                    Bundle bundle = new Bundle();
                    bundle.putString("data", data);
                    // Returns the raw response to the caller under "data" with result code 1.
                    setResultWithData(1, bundle);
                    finish();
                }
                if (tag == 1) {
                    // The invoice object sits under "list". Refreshing after the fill makes the
                    // visible rows match the loaded type and title.
                    JSONObject resObject = object.getJSONObject("list");
                    fillInvoiceInfo(resObject.toString());
                    refreshTypeView();
                }
            } else {
                showToast(object.getString("hint"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Request request, IOException e, int tag) {
        // Handles every tag alike with a generic failure toast.
        dismissProgress();
        showToast("网络请求失败");
    }
}
