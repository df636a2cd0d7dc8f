/*
 * Turns each section of a company application form into one row, showing only the sub-views that
 * match the section's type string and hiding the rest. Text typed into edit_text, register and
 * textarea rows is written back into activity.addProduct at [groupPosition][position]. Date and
 * region picker results go to the same place, followed by notifyDataSetChanged so the rows rebind
 * from the model. Image rows do not pick images here; they post a FilterOptionBean on EventBus
 * with the group, row and number of images allowed. Requesting an SMS code starts a background
 * thread that ticks once a second and drives countdownHandler, which updates the send button on
 * the thread that created the adapter.
 */
package org.dalvonia.merchantmodule.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.dalvonia.merchantmodule.R;
import org.dalvonia.merchantmodule.activity.ActivityAddProduCtselectCategory;
import org.dalvonia.merchantmodule.activity.ActivityAddProduct;
import org.dalvonia.merchantmodule.activity.ActivityProductImageViewText;
import org.dalvonia.merchantmodule.activity.CompanyApplyActivity;
import org.dalvonia.merchantmodule.activity.CompanyApplySelectManagerActivity;
import org.dalvonia.merchantmodule.entity.AddProductEntity;
import org.dalvonia.merchantmodule.event.FilterOptionBean;
import org.dalvonia.utilslibrary.dialog.DateTimePicker;
import org.dalvonia.utilslibrary.dialog.WheelDialog;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.http.HttpEngineFactory;
import org.dalvonia.utilslibrary.http.image.ImageLoader;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import org.dalvonia.utilslibrary.other.LogUtil;
import org.dalvonia.viewlibrary.wheelview.dialog.AreaLevel;
import org.dalvonia.viewlibrary.wheelview.dialog.PickerMode;
import org.dalvonia.viewlibrary.wheelview.dialog.callback.AddressSelectCallback;
import org.dalvonia.viewlibrary.wheelview.dialog.entity.Address;
import org.json.JSONException;
import org.json.JSONObject;

public class CompanyApplyItemAdapter extends BaseQuickAdapter implements DateTimePicker.OnDateSelectedListener {
    /**
     * Send-code button of the register row bound most recently; countdownHandler writes to
     * whatever view this holds when a message arrives.
     */
    TextView sendCodeView;
    private List<AddProductEntity.ListBean.CategoryBean> categories;
    /**
     * Used together with a row's layout position to find that row's section in
     * activity.addProduct.getList().getSection(), for both write-backs and screens opened from
     * here.
     */
    private int groupPosition;//组索引
    private GetImageAdapter imageAdapter = null;

    private WheelDialog regionDialog = null;
    private CompanyApplyActivity activity;
    /**
     * Loop condition of the countdown thread. startCountdown sets it to true, and the handler's
     * message 2 sets it to false.
     */
    private boolean countingDown = true;
    /**
     * Shared by the countdown thread, which lowers it, and the handler, which displays it;
     * startCountdown resets it to 60.
     */
    private int countdownSeconds = 60;
    private DateTimePicker dateTimePicker;
    /**
     * Row whose date picker is open, saved because onDateSelected receives only the Date.
     */
    private int pendingDatePosition;

    /**
     * Message 1 shows the remaining seconds and disables the button. Message 2 restores the label,
     * re-enables the button and clears countingDown. sendCodeView is reassigned when a register row
     * is bound, so these updates reach the button of the register row bound last.
     */
    Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what== 1){
                LogUtil.log("xxxxxxx"+countdownSeconds);
                sendCodeView.setText(countdownSeconds+" s");
                sendCodeView.setClickable(false);
            }
            if (msg.what == 2){
                sendCodeView.setText("获取验证码");
                sendCodeView.setClickable(true);
                countingDown=false;
                LogUtil.log("rrrrrrr"+countdownSeconds);
            }
        };
    };
    /**
     * Context must be a CompanyApplyActivity, or the cast throws ClassCastException; all
     * write-backs go through that activity's addProduct field.
     */
    public CompanyApplyItemAdapter(Context context, List<AddProductEntity.ListBean.SectionBean> data, List<AddProductEntity.ListBean.CategoryBean> categories, int groupPosition) {
        super(R.layout.recycleview_add_product_item_item, data);
        this.categories = categories;
        this.groupPosition = groupPosition;
        this.activity = (CompanyApplyActivity) context;
    }

    protected void bindSection(BaseViewHolder helper, final AddProductEntity.ListBean.SectionBean item) {
        // Keeps this holder from being reused for another item, because the TextWatchers and click
        // listeners attached below are never removed and would otherwise act on a different row's
        // item.
        helper.setIsRecyclable(false);
        /*意见反馈*/
        final EditText bv_feedback=helper.getView(R.id.edit_feedback);
        TextView tv_xing=helper.getView(R.id.tv_xing);
        TextView tv_title=(TextView)helper.getView(R.id.tv_title);

        final EditText mEdName=(EditText)helper.getView(R.id.et_name);
        ImageView ivArrows=(ImageView)helper.getView(R.id.iv_arrows);
        LinearLayout llItems=(LinearLayout)helper.getView(R.id.ll_items);
        LinearLayout ll_image=(LinearLayout)helper.getView(R.id.llimage);
        TextView tv_xings=(TextView)helper.getView(R.id.tv_xings);
        TextView tv_placeholder=(TextView)helper.getView(R.id.tv_placeholder);
        TextView tv_title_img=(TextView)helper.getView(R.id.tv_title_img);
        ImageView img_add_detail=(ImageView)helper.getView(R.id.img_add_detail);
        RecyclerView rv_image=(RecyclerView)helper.getView(R.id.rv_image);
        // Row index captured at bind time; the listeners below reuse it, so it must equal the
        // item's index in getSection().get(groupPosition).
        final int position=helper.getLayoutPosition();
        LinearLayout loltRegister=helper.getView(R.id.ll_registration);
        final EditText editPhone=helper.getView(R.id.register_phone);
        final TextView sendCode=helper.getView(R.id.register_sendcode);

        LinearLayout ll_select_card = helper.getView(R.id.ll_select_card);
        // For a register row, value[0] holds the phone number, and this row's button becomes the
        // countdown target.
        if (item.getType().equals("register")) {
            loltRegister.setVisibility(View.VISIBLE);
            sendCodeView = sendCode;
            editPhone.setText(item.getValue().get(0).toString());
        } else {
            loltRegister.setVisibility(View.GONE);
        }
        if (item.getType().equals("textarea")){
            bv_feedback.setVisibility(View.VISIBLE);
            bv_feedback.setHint(item.getPlaceholder().toString());
            bv_feedback.setText(item.getValue().get(0).toString());
        }else {
            bv_feedback.setVisibility(View.GONE);
        }

        if (item.getType().equals("img_view")){
            ll_image.setVisibility(View.VISIBLE);
            // A required value of "0" hides the image asterisk; any other value shows it.
            if (item.getRequired().equals("0")) {
                tv_xings.setVisibility(View.INVISIBLE);
            } else {
                tv_xings.setVisibility(View.VISIBLE);
            }
            tv_title_img.setText(item.getTitle());
            tv_placeholder.setText(item.getPlaceholder());
            LinearLayoutManager manager=new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv_image.setLayoutManager(manager);
            // A new image adapter is built on every bind and filled from the section's value list,
            // so the strip always reflects the current model.
            imageAdapter = new GetImageAdapter(mContext,null, groupPosition, position,"addProduct");
            imageAdapter.addData(item.getValue());
            rv_image.setAdapter(imageAdapter);

            /**
             * 上传商品图片详情
             */
            img_add_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Posts how many more images may be added: the section's num minus the images
                    // already held. For example, num "9" with 3 images posts "6", and an empty
                    // list posts "9".
                    if (item.getValue().size() > 0) {
                        int num = Integer.parseInt(item.getNum());
                        EventBus.getDefault().post(new FilterOptionBean(1, (num - item.getValue().size()) + "", groupPosition, position));
                    } else {
                        int num = Integer.parseInt(item.getNum());
                        EventBus.getDefault().post(new FilterOptionBean(1, num + "", groupPosition, position));
                    }
                }
            });
        }else {
            ll_image.setVisibility(View.GONE);
        }
        if (item.getType().equals("img")){
            ll_select_card.setVisibility(View.VISIBLE);
            final ImageView iv_card = helper.getView(R.id.img_card);
            // value[0] is the card image. If it is null or empty, a placeholder is chosen by
            // section name; for other names the view keeps whatever image it already had.
            String card = item.getValue().get(0);
            if (card == null || card.length() == 0) {
                //身份证信息没有传入，用身份证照填充
                if (item.getName().equals("identity_card_face")) {
                    iv_card.setImageResource(R.mipmap.bg_company_apply_person_face);
                } else if (item.getName().equals("identity_card_back")) {
                    iv_card.setImageResource(R.mipmap.bg_company_apply_card_back);
                }
            } else {
                //身份证信息已传入
                ImageLoader.getInstance().load(iv_card,card);
            }
            iv_card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Requests exactly one image, because a card slot holds a single picture.
                    EventBus.getDefault().post(new FilterOptionBean(1, "1", groupPosition,position));
                }
            });
        }else {
            ll_select_card.setVisibility(View.GONE);
        }


        // hidden, img_view and textarea sections have their own layouts or show nothing, so the
        // shared title/value row is hidden for them.
        if (item.getType().equals("hidden")||item.getType().equals("img_view")||item.getType().equals("textarea")){
            llItems.setVisibility(View.GONE);
        }else {
            llItems.setVisibility(View.VISIBLE);
        }
        if (item.getRequired().equals("0")) {
            tv_xing.setVisibility(View.INVISIBLE);
        } else {
            tv_xing.setVisibility(View.VISIBLE);
        }
        // Only edit_text makes the field typeable. Every other type is made non-focusable, and
        // that is what lets the click handler below attach to it.
        if (item.getType().equals("edit_text")){
            mEdName.setFocusable(true);
            mEdName.setHint(item.getPlaceholder().toString());
            ivArrows.setVisibility(View.INVISIBLE);
            if ((item.getValue() != null) && (item.getValue().size() > 0)){
                mEdName.setText(item.getValue().get(0).toString());
            }
        }else {
            ivArrows.setVisibility(View.VISIBLE);
            mEdName.setFocusable(false);
        }
        // For an href section, value[0] is the text shown in the field; the handler below opens
        // the manager picker with the section's child data.
        if (item.getType().equals("href")){
            if ((item.getValue() != null) && (item.getValue().size() > 0)){
                mEdName.setText(item.getValue().get(0));
            }
        }
        if (item.getType().equals("title")){
            ivArrows.setVisibility(View.INVISIBLE);
        }
        // value[1] holds the readable region name that the region picker writes, and value[0]
        // holds the ID triple.
        if (item.getType().equals("select_regions")&& item.getValue().size() >= 2){
            mEdName.setText(item.getValue().get(1).toString());
        }
        if (item.getType().equals("date_time")){
            // value[0] is epoch seconds as a string and is multiplied by 1000 to get milliseconds.
            // For example, "1600000000" becomes 1600000000000 ms, formatted in the device's
            // default time zone. An empty string leaves the field blank.
            if (!item.getValue().get(0).toString().equals("")){
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Long time = Long.valueOf(item.getValue().get(0).toString());
                mEdName.setText(sdf.format(new Date(time * 1000)));
            }
        }
        tv_title.setText(item.getTitle());
        // This watcher is attached after the field is filled, so the setText calls above do not
        // trigger it. The type check stops non-edit rows from writing their display text into
        // value[0].
        mEdName.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (item.getType().equals("edit_text")) {
                    // Writes into the activity's model rather than the bound item. set(0, …) needs
                    // a value list with at least one entry.
                    AddProductEntity.ListBean.SectionBean myItem = activity.addProduct.getList().getSection().get(groupPosition).get(position);
                    myItem.getValue().set(0, s.toString());
                }
            }
        });

        editPhone.addTextChangedListener(new TextWatcher() {


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                if (item.getType().equals("register")) {
                    AddProductEntity.ListBean.SectionBean myItem = activity.addProduct.getList().getSection().get(groupPosition).get(position);
                    myItem.getValue().set(0, s.toString());
                }
            }

        });
        // Keeps value[0] of a textarea section in step with the feedback box, using the same
        // group/row lookup as the other watchers.
        bv_feedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (item.getType().equals("textarea")) {
                    AddProductEntity.ListBean.SectionBean myItem = activity.addProduct.getList().getSection().get(groupPosition).get(position);
                    myItem.getValue().set(0, s.toString());
                }
            }
        });

        // Click handling is added only for non-focusable fields, which means every type except
        // edit_text.
        if (!mEdName.isFocusable()){
            mEdName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.getType().equals("select_category")){
                        Bundle bundle = new Bundle();
                        Gson gson = new Gson();
                        // Categories are passed as JSON, and product_position/product_position0
                        // carry the row and group indices the picker uses to find the section.
                        String jsonstr = gson.toJson(categories);
                        bundle.putString("select_category", jsonstr);
                        bundle.putInt("product_position", position);
                        bundle.putInt("product_position0", groupPosition);
                        // The picker writes its result into ActivityAddProduct.addProductEntity, so it
                        // is pointed at this form.
                        ActivityAddProduct.addProductEntity = activity.addProduct;
                        ActivityUtils.startActivity(mContext,ActivityAddProduCtselectCategory.class,bundle);
                    }else if (item.getType().equals("date_time")){
                        // The picker reports back through onDateSelected on this adapter, which
                        // writes to pendingDatePosition.
                        dateTimePicker = new DateTimePicker(mContext,null, CompanyApplyItemAdapter.this);
                        dateTimePicker.showPicker();
                        pendingDatePosition = position;
                    }else if (item.getType().equals("select_regions")){
                        regionDialog = new WheelDialog(mContext, PickerMode.NORMAL, AreaLevel.ALL, new AddressSelectCallback() {


                            @Override
                            public void onAddressSelected(Address address) {
                                // Stores the province, city and county IDs comma-joined in
                                // value[0] and the concatenated names in value[1]. For example,
                                // IDs 11, 1101 and 110101 become "11,1101,110101". The value list
                                // needs at least two entries for these set calls.
                                activity.addProduct.getList().getSection().get(groupPosition).get(position).getValue().set(0, address.getProvinceID() + "," + address.getCityID() + "," + address.getCountryID());
                                activity.addProduct.getList().getSection().get(groupPosition).get(position).getValue().set(1, address.getProvinceName() + address.getCityName() + address.getCountryName());
                                notifyDataSetChanged();
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        regionDialog.show();
                    }else if (item.getType().equals("rich_text")) {
                        // Opens the image/text editor only when value[0] exists and is not the
                        // literal string "null".
                        if ((item.getValue() != null) && (item.getValue().size() > 0) && !item.getValue().get(0).toString().equals("null")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("imgtv", item.getValue().get(0).toString());
                            bundle.putInt("product_position0", groupPosition);
                            bundle.putInt("product_position", position);
                            ActivityAddProduct.addProductEntity = activity.addProduct;
                            ActivityUtils.startActivity(mContext, ActivityProductImageViewText.class, bundle);
                        }
                    }else if (item.getType().equals("href")){
                        Bundle bundle = new Bundle();
                        Gson gson = new Gson();
                        // The section's child list is sent as JSON under "data", with the same row
                        // and group indices as the other pickers.
                        String jsonstr = gson.toJson(item.getChild());
                        bundle.putString("data",jsonstr);
                        bundle.putInt("product_position", position);
                        bundle.putInt("product_position0", groupPosition);
                        ActivityUtils.startActivity(mContext,CompanyApplySelectManagerActivity.class,bundle);
                    }

                }
            });
        }
        // This listener is attached on every row, but only register rows show the button.
        sendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestSmsCode(editPhone);
            }
        });
    }
    /**
     * Sends the trimmed phone number as "mphone". On a response with code 40000, it shows a
     * confirmation and starts the countdown; any other code shows the response's "hint". A JSON
     * parse failure is only printed, and network errors are ignored.
     */
    private void requestSmsCode(EditText editPhone) {
        Map<String, String> params = new HashMap<>();
        params.put("mphone", editPhone.getText().toString().trim());
        HttpEngineFactory.getEngine().get("apps/register/smsVerify", params, new HttpCallback() {
            @Override
            public void onSuccess(String responseInfo, int resultCode) {
                try {
                    JSONObject jsonObject = new JSONObject(responseInfo);
                    int code = jsonObject.optInt("code");
                    if (code == 40000) {
                        ActivityUtils.showToast(mContext, "验证码已发送,请注意查收!");
                        startCountdown();
                    }else {
                        ActivityUtils.showToast(mContext, jsonObject.getString("hint"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Request request, IOException e, int resultCode) {

            }
        });
    }
    /*
    *   发送验证码的时候调用
    */
    public void startCountdown() {
        // Resets the shared state before the thread starts, so the first tick shows 60 s.
        countingDown = true;
        countdownSeconds = 60;

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each pass sends message 1 to show the current count, sleeps one second, then
                // lowers the count while it is above 1. Once the count is 1, it sends message 2,
                // which restores the button and clears countingDown. The button therefore shows 60
                // down to 1 over about a minute.
                while (countingDown) {
                    LogUtil.log("sssssssssss"+countdownSeconds);
                    countdownHandler.sendEmptyMessage(1);
                    try {
                        Thread.sleep(1000);
                        if (countdownSeconds>1){
                            countdownSeconds--;
                            LogUtil.log("aaaaaaaaa"+countdownSeconds);
                        }else {
                            countdownHandler.sendEmptyMessage(2);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }


    @Override
    public void onDateSelected(Date date) {
        // Stores the date as epoch seconds, the same format the date_time branch reads. For
        // example, 1600000000123 ms becomes "1600000000". notifyDataSetChanged then rebinds the
        // rows so the field shows the new value.
        activity.addProduct.getList().getSection().get(groupPosition).get(pendingDatePosition).getValue().set(0, date.getTime() / 1000 + "");
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        // Every item must be a SectionBean, or this cast throws ClassCastException.
        bindSection(baseViewHolder, (AddProductEntity.ListBean.SectionBean) o);
    }
}
