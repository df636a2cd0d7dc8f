/*
 * Creates or edits one delivery address. Launched with a non-empty "id" extra, it fetches that
 * address with request code 0 and fills the name, phone, region and street fields, plus the
 * province, city and area ids. Otherwise it starts blank in add mode. Region ids come either from
 * that fetch or from the WheelDialog picker through onAddressSelected, and name and phone can be
 * filled from a contact picked after READ_CONTACTS is granted. Submitting sends every field to
 * address/address_add with request code 1. On reply code "40000" the screen either posts the saved
 * address over EventBus or shows the server hint, and then finishes.
 */
package org.dalvonia.orderprocessmodule.activity;

import android.content.Intent;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.dalvonia.orderprocessmodule.R;
import org.dalvonia.orderprocessmodule.event.OrderRefreshEvent;
import org.dalvonia.orderprocessmodule.binding.AddressEditBaseBinding;
import org.dalvonia.orderprocessmodule.entity.AddressEditNewEntity;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.dialog.WheelDialog;
import org.dalvonia.utilslibrary.d.ListItem;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.other.DisplayUtils;
import org.dalvonia.utilslibrary.other.LogUtil;
import org.dalvonia.utilslibrary.other.ProjectUtils;
import org.dalvonia.viewlibrary.wheelview.dialog.AreaLevel;
import org.dalvonia.viewlibrary.wheelview.dialog.PickerMode;
import org.dalvonia.viewlibrary.wheelview.dialog.listener.AddressSelectCallback;
import org.dalvonia.viewlibrary.wheelview.dialog.entity.Address;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityAddressEdit extends BaseActivity implements
        HttpCallback, AddressSelectCallback {

    private AddressEditBaseBinding binding = null;
    private WheelDialog pickerDialog;
    /**
     * These three ids start empty and are sent as they are, so a new address saved without picking
     * a region sends empty ids.
     */
    private String cityId = ""; //市id
    private String provinceId = "";  //省id
    private String areaId = "";  // 区id
    /**
     * Empty means add mode; a non-empty id is sent on submit so the server updates that address.
     */
    private String addressId = "";
    /**
     * Set only by a request-code-0 reply, from which the form fields and region ids are copied.
     */
    private AddressEditNewEntity addressEntity = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding
                = DataBindingUtil.setContentView(ActivityAddressEdit.this, R.layout.activity_address_edit);
        // This activity is the picker callback, so onAddressSelected and onCancel below receive
        // its results.
        pickerDialog = new WheelDialog(activity, PickerMode.NORMAL, AreaLevel.ALL, this);
        initFromExtras();
        initClickListeners();
    }

    private void initFromExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing "id" gives an empty string, so no fetch is made and the screen stays in
            // add mode.
            addressId = bundle.getString("id", "");
            LogUtil.log("00000---"+ addressId);
            if (!TextUtils.isEmpty(addressId)) {
                // The progress shown here is dismissed by onSuccess or onError.
                showProgress(1);
                Map<String, String> params = new HashMap<>();
                params.put("id", addressId);
                // The fetch uses the same path as the save, but sends only the id, and request
                // code 0 marks it as a load for onSuccess.
                postRequest("address/address_add", params, this, 0);
            }
        }
        // The title and hint are chosen from the final addressId: with no extras or an empty id,
        // the add title shows and addHint is visible.
        if (addressId == null || addressId.length() == 0) {
            setupToolbarTitle(binding.toolbar, getString(R.string.add_delivery_address));
            binding.addHint.setVisibility(View.VISIBLE);
        } else {
            setupToolbarTitle(binding.toolbar, getString(R.string.title_edit_address));
            binding.addHint.setVisibility(View.GONE);
        }
    }

    private void initClickListeners() {
        // Tapping blank space makes all three text fields non-focusable; each field's own click
        // listener makes it focusable again through focusEditText.
        binding.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.nameEdit.setFocusable(false);
                binding.phoneEdit.setFocusable(false);
                binding.addressEdit.setFocusable(false);
            }
        });
        binding.regionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickerDialog.show();
            }
        });
        binding.submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitAddress();
            }
        });
        binding.nameEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                focusEditText(binding.nameEdit);
            }
        });
        binding.phoneEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                focusEditText(binding.phoneEdit);
            }
        });
        binding.addressEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                focusEditText(binding.addressEdit);
            }
        });
        binding.contactBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The contact picker opens only once READ_CONTACTS is granted; its request code 0
                // is matched in onActivityResult and is separate from the HTTP request codes.
                AndPermission.with(activity).runtime().permission("android.permission.READ_CONTACTS")
                        .onGranted(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> data) {
                                Intent i = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                                startActivityForResult(i, 0);
                            }
                        }).start();
            }
        });
        binding.clearNameBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.nameEdit.setText("");
            }
        });
        binding.clearPhoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.phoneEdit.setText("");
            }
        });
        binding.nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is visible only while the name field has text; the phone
                // watcher below does the same for its own button.
                binding.clearNameBtn.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
            }
        });
        binding.phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.clearPhoneBtn.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed contact pick is handled; a cancelled pick or any other request code is
        // ignored.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            handleContactResult(data);
        }
    }

    private void handleContactResult(final Intent intent) {
        Uri uri = intent.getData(); // 获取联系人记录uri
        if (uri == null) return;
        Cursor cursor = null;
        String name = null;
        String number = null;
        // Reads the display name and number from the chosen phone row; only the first row of the
        // cursor is used.
        cursor = getContentResolver().query(uri, new String[]{
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, // 联系人
                        ContactsContract.CommonDataKinds.Phone.NUMBER  // 联系人号码
                },
                null,
                null,
                null);
        // When the cursor has no row, name and number stay null and both fields keep their current
        // text.
        if (cursor.moveToNext()) {
            name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)); // 获取联系人名字
            number = cursor.getString(cursor
                    .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));   //获得联系人手机号
        }
        cursor.close();
        if (name != null) {
            binding.nameEdit.setText(name);
        }
        if (number != null) {
            binding.phoneEdit.setText(number);
        }
    }

    /**
     * 提交地址
     */
    private void submitAddress() {
        showProgress(1);
        Map<String, String> params = new HashMap<>();
        // Both branches put addressId, so an empty id marks a new address and any other value an
        // update.
        if (addressId.equals("")) {
            params.put("id", "");
        } else {
            params.put("id", addressId);
        }
        params.put("truename", binding.nameEdit.getText().toString());
        params.put("mobile", binding.phoneEdit.getText().toString());
        params.put("province_id", provinceId);
        params.put("city_id", cityId);
        params.put("area_id", areaId);
        params.put("address", binding.addressEdit.getText().toString());
        params.put("token", DisplayUtils.getToken(activity));
        params.put("project_id", ProjectUtils.getProjectId(activity));
        // The default flag is sent as "1" when checked and "0" otherwise.
        params.put("is_default", binding.defaultCheck.isChecked() ? "1" : "0");

        // The save goes out as a GET with request code 1, which onSuccess treats as the save
        // reply.
        getRequest("address/address_add", params, this, 1);
    }

    private void focusEditText(EditText editText) {
        // Turns both focus modes back on after a background tap cleared them, then requests focus
        // so the tapped field accepts input.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.findFocus();
    }

    @Override
    public void onSuccess(String baseResponse, int requestCode) {
        // Both request codes share this handler, and progress is dismissed here and again at the
        // end.
        dismissProgress();
        if (requestCode == 0) {
            addressEntity = com.alibaba.fastjson.JSONObject.parseObject(baseResponse, AddressEditNewEntity.class);
            binding.nameEdit.setText(addressEntity.getList().getAddress_detail().getTruename());
            binding.phoneEdit.setText(addressEntity.getList().getAddress_detail().getMobile());
            binding.regionView.setText(addressEntity.getList().getAddress_detail().getRegion_detail());
            binding.addressEdit.setText(addressEntity.getList().getAddress_detail().getAddress());
            // The loaded ids are kept, so saving without picking a new region sends the same
            // province, city and area.
            provinceId = addressEntity.getList().getAddress_detail().getProvince_id();
            cityId = addressEntity.getList().getAddress_detail().getCity_id();
            areaId = addressEntity.getList().getAddress_detail().getArea_id();
        }else if (requestCode == 1) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(baseResponse);
                // "40000" is the success code checked here; any other code shows the server hint
                // and leaves the form open.
                if (jsonObject.optString("code").equals("40000")){
                    // Events are posted only when the caller passed "address", which the list
                    // screen sends by default. The ListItem takes the returned "list" value
                    // through Integer.valueOf, which requires that value to be numeric.
                    if (getIntent().getExtras().getString("address","").equals("address")){
                        // Both events carry the name and phone joined by three spaces. The
                        // OrderRefreshEvent keeps region and street as separate values, while the
                        // ListItem joins them with no separator.
                        EventBus.getDefault().post(new OrderRefreshEvent(jsonObject.optString("list"), "address",0,binding.nameEdit.getText().toString()+"   "+
                                binding.phoneEdit.getText().toString(),binding.regionView.getText().toString().trim(),binding.addressEdit.getText().toString().trim()));
                        EventBus.getDefault().post(new ListItem("address",Integer.valueOf(jsonObject.optString("list")),0,binding.nameEdit.getText().toString()+"   "+
                                binding.phoneEdit.getText().toString(),binding.regionView.getText().toString().trim()+binding.addressEdit.getText().toString().trim()));
                    }else {
                        showToast(jsonObject.optString("hint"));
                    }
                    // The screen closes after any success, whether it posted events or showed a
                    // toast.
                    finish();
                }else {
                    showToast(jsonObject.optString("hint"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        dismissProgress();
    }

    @Override
    public void onError(Request request, IOException e, int requestCode) {
        dismissProgress();
    }

    @Override
    public void onAddressSelected(Address address) {
        // The region text is the province, city and area names joined by single spaces; the area
        // name and id come from the picker's country getters.
        binding.regionView.setText(address.getProvinceName() + " "
                + address.getCityName() + " "
                + address.getCountryName());
        provinceId = address.getProvinceID();
        cityId = address.getCityID();
        areaId = address.getCountryID();
    }

    @Override
    public void onCancel() {
        // Cancelling only closes the picker, and any previously chosen ids are kept.
        pickerDialog.dismiss();
    }
}
