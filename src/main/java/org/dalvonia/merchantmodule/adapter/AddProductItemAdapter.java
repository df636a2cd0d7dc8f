/*
 * Binds the rows of one form section, where each row's type string decides which views show: a
 * phone field with a send-code button, a multi-line text box, a horizontal image strip, an
 * editable value, or a tappable selection row. Edits and picks are written straight back into the
 * static ActivityAddProduct.addProductEntity, addressed as [sectionPosition][row layout position].
 * Tapping a selection row opens another activity or a date or region dialog, and date picks return
 * through onDateSelected. Sending an SMS code makes an HTTP GET; on success a background thread
 * posts a message to the handler once a second to count the button down.
 */
package org.dalvonia.merchantmodule.adapter;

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
import org.dalvonia.merchantmodule.activity.ActivityProductAttributeSet;
import org.dalvonia.merchantmodule.activity.ActivityProductImageViewText;
import org.dalvonia.merchantmodule.entity.AddProductEntity;
import org.dalvonia.merchantmodule.event.FilterOptionBean;
import org.dalvonia.utilslibrary.dialog.DateTimeDialog;
import org.dalvonia.utilslibrary.dialog.WheelDialog;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.http.HttpEngineFactory;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import org.dalvonia.utilslibrary.other.LogUtil;
import org.dalvonia.viewlibrary.wheelview.dialog.DialogMode;
import org.dalvonia.viewlibrary.wheelview.dialog.DialogScope;
import org.dalvonia.viewlibrary.wheelview.dialog.entity.Address;
import org.dalvonia.viewlibrary.wheelview.dialog.listener.AddressSelectListener;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布商品入口 小标题选项
 */

public class AddProductItemAdapter extends BaseQuickAdapter<AddProductEntity.ListBean.SectionBean, BaseViewHolder> implements DateTimeDialog.DateSelectListener {

    /**
     * Replaced on every img_view binding, so it refers only to the image adapter of the most
     * recently bound image row.
     */
    private GetImageAdapter imageAdapter = null;
    private WheelDialog regionDialog = null;
    /**
     * Only passed on, serialized to JSON, to the category selection activity.
     */
    private List<AddProductEntity.ListBean.CategoryBean> categories;
    /**
     * Assigned when a "register" row is bound, so the handler below updates that row's send-code
     * view.
     */
    TextView sendCodeButton;
    /**
     * Written by the countdown thread and by the handler; the thread's loop runs while this is
     * true.
     */
    private boolean counting = true;
    /**
     * Seconds shown on the send-code view, counted down by the countdown thread from 60.
     */
    private int countdown = 60;
    /**
     * Index of this adapter's section in the entity's section list; with a row's layout position
     * it locates the value list that edits are written to.
     */
    private int sectionPosition;
    private DateTimeDialog dateDialog;
    /**
     * Row position of the date_time row whose dialog was opened last; onDateSelected writes to
     * this row, so only one open date dialog at a time is tracked.
     */
    private int datePosition;
    /**
     * Created with the looper of the thread that builds the adapter, so the view updates run
     * there; message 1 shows the remaining seconds and blocks clicks, message 2 restores the label
     * and clears counting, which ends the thread's loop.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 完成主界面更新,拿到数据
            if (msg.what == 1) {
                LogUtil.log("xxxxxxx" + countdown);
                sendCodeButton.setText(countdown + " s");
                sendCodeButton.setClickable(false);
            }
            if (msg.what == 2) {
                sendCodeButton.setText("获取验证码");
                sendCodeButton.setClickable(true);
                counting = false;
                LogUtil.log("rrrrrrr" + countdown);
                //初始化状态
            }
        }
    };

    /**
     * sectionPosition must equal the index of data inside the entity's section list, or edits land
     * in the wrong section.
     */
    public AddProductItemAdapter(List<AddProductEntity.ListBean.SectionBean> data, List<AddProductEntity.ListBean.CategoryBean> categories, int sectionPosition) {
        super(R.layout.recycleview_add_product_item_item, data);
        this.categories = categories;
        this.sectionPosition = sectionPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, final AddProductEntity.ListBean.SectionBean item) {

        // Keeps this holder out of the recycled pool, so its views and the listeners attached
        // below are not handed to a row of another type.
        helper.setIsRecyclable(false);
        final EditText editFeedback = (EditText) helper.getView(R.id.edit_feedback);
        //是否必填
        final TextView isTrue = (TextView) helper.getView(R.id.tv_xing);
        //小标题文本
        final TextView tvTitle = (TextView) helper.getView(R.id.tv_title);
        //最右侧说明文本
        final EditText etName = (EditText) helper.getView(R.id.et_name);
        //小标题电选项
        final ImageView ivArrows = (ImageView) helper.getView(R.id.iv_arrows);
        //整个item
        final LinearLayout llItems = (LinearLayout) helper.getView(R.id.ll_items);
        final LinearLayout llImage = (LinearLayout) helper.getView(R.id.llimage);
        final TextView tvIsTrues = (TextView) helper.getView(R.id.tv_xings);
        final TextView tvPlaceholder = (TextView) helper.getView(R.id.tv_placeholder);
        final TextView tvTitleImg = (TextView) helper.getView(R.id.tv_title_img);
        final ImageView imgAddDetail = (ImageView) helper.getView(R.id.img_add_detail);
        final RecyclerView rvImage = (RecyclerView) helper.getView(R.id.rv_image);
        final LinearLayout llRegistration = (LinearLayout) helper.getView(R.id.ll_registration);
        final EditText etRegisterPhone = (EditText) helper.getView(R.id.register_phone);
        final TextView sendCode = (TextView) helper.getView(R.id.register_sendcode);

        // Captured at bind time and reused by every listener below as the row index into the
        // entity section.
        final int postion0 = helper.getLayoutPosition();

        // A register row's value list must hold at least one entry, the phone number;
        // sendCodeButton ends up pointing at the last register row bound.
        if (item.getType().equals("register")) {
            llRegistration.setVisibility(View.VISIBLE);
            sendCodeButton = sendCode;
            etRegisterPhone.setText(item.getValue().get(0).toString());
        } else {
            llRegistration.setVisibility(View.GONE);
        }

        //多行文本
        if (item.getType().equals("textarea")) {
            editFeedback.setVisibility(View.VISIBLE);
            editFeedback.setHint(item.getPlaceholder().toString());
            editFeedback.setText(item.getValue().get(0).toString());
        } else {
            editFeedback.setVisibility(View.GONE);
        }


        // Image rows show their own title and required mark in llImage, because the shared header
        // row is hidden for them below.
        if (item.getType().equals("img_view")) {
            llImage.setVisibility(View.VISIBLE);
            if (item.getRequired().equals("0")) {
                tvIsTrues.setVisibility(View.INVISIBLE);
            } else {
                tvIsTrues.setVisibility(View.VISIBLE);
            }
            tvTitleImg.setText(item.getTitle());
            tvPlaceholder.setText(item.getPlaceholder());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvImage.setLayoutManager(linearLayoutManager);
            imageAdapter = new GetImageAdapter(mContext, null, sectionPosition, postion0, "addProduct");
            imageAdapter.addData(item.getValue());
            rvImage.setAdapter(imageAdapter);

            imgAddDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The number of images still allowed is posted, not the total; with num "9"
                    // and 3 images it posts 6, and with no images it posts 9; num must be a
                    // decimal integer string or Integer.parseInt throws.
                    if (item.getValue().size() > 0) {
                        int imgnum = Integer.parseInt(item.getNum());
                        int imgnum1 = imgnum - item.getValue().size();
                        EventBus.getDefault().post(new FilterOptionBean(1, "" + imgnum1, sectionPosition, postion0));
                    } else {
                        int imgnum = Integer.parseInt(item.getNum());
                        EventBus.getDefault().post(new FilterOptionBean(1, "" + imgnum, sectionPosition, postion0));
                    }
                }
            });
        } else {
            llImage.setVisibility(View.GONE);
        }
        //隐藏状态 图片状态 多行文本状态下 隐藏整个item
        if (item.getType().equals("hidden") || item.getType().equals("img_view") || item.getType().equals("textarea")) {
            llItems.setVisibility(View.GONE);
        } else {
            llItems.setVisibility(View.VISIBLE);
        }

        //必填标志 0：否
        if (item.getRequired().equals("0")) {
            isTrue.setVisibility(View.INVISIBLE);
        } else {
            isTrue.setVisibility(View.VISIBLE);
        }
        //编辑状态
        if (item.getType().equals("edit_text")) {
            // The field is cleared first and then filled with the value when one is present, so it
            // stays empty when the value list is null or empty.
            etName.setText("");
            etName.setVisibility(View.VISIBLE);
            etName.setHint(item.getPlaceholder().toString());
            ivArrows.setVisibility(View.INVISIBLE);
            if (item.getValue() != null && item.getValue().size() > 0) {
                etName.setText(item.getValue().get(0).toString());
            }
        } else {
            ivArrows.setVisibility(View.VISIBLE);
            etName.setVisibility(View.INVISIBLE);
        }
        //标题状态
        if (item.getType().equals("title")) {
            ivArrows.setVisibility(View.INVISIBLE);
        }

        // Value entry 0 holds the region IDs and entry 1 the display name; the name is shown only
        // once the list has exactly two entries, as the region picker leaves it.
        if (item.getType().equals("select_regions")) {
            etName.setVisibility(View.VISIBLE);
            if (item.getValue().size() == 2) {
                etName.setText(item.getValue().get(1).toString());
            }
            etName.setFocusable(false);
        }

        // Entry 0 is a Unix time in seconds as a string, empty meaning unset; for "1500000000" it
        // is multiplied to 1500000000000 ms and formatted in the device's default time zone; a
        // non-numeric string makes Long.valueOf throw.
        if (item.getType().equals("date_time")) {
            etName.setFocusable(false);
            etName.setVisibility(View.VISIBLE);
            if (!item.getValue().get(0).toString().equals("")) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Long aLong = Long.valueOf(item.getValue().get(0).toString()).longValue();
                etName.setText(format.format(new Date(aLong * 1000)));
            }
        }
        tvTitle.setText(item.getTitle());

        /**
         * 文本改变的时候保存
         */
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // etName also displays select_regions and date_time values, so this type check
                // keeps their displayed text from overwriting the stored IDs or seconds.
                if (item.getType().equals("edit_text")) {
                    //更新数据
                    if (ActivityAddProduct.addProductEntity.getList().getSection().get(sectionPosition).get(postion0).getValue().isEmpty()) {
                        ActivityAddProduct.addProductEntity.getList().getSection().get(sectionPosition).get(postion0).getValue().add(s.toString());
                    } else {
                        ActivityAddProduct.addProductEntity.getList().getSection().get(sectionPosition).get(postion0).getValue().set(0, s.toString());
                    }
                }
            }
        });

        // set(0) needs the non-empty list that binding already read the phone from.
        etRegisterPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (item.getType().equals("register")) {
                    //更新数据
                    ActivityAddProduct.addProductEntity.getList().getSection().get(sectionPosition).get(postion0).getValue().set(0, s.toString());
                }

            }
        });
        //多行文本
        editFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (item.getType().equals("textarea")) {
                    //更新数据
                    ActivityAddProduct.addProductEntity.getList().getSection().get(sectionPosition).get(postion0).getValue().set(0, s.toString());
                }

            }
        });
        //点击item选择
        llItems.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The category screen receives the categories as JSON plus the row index under
                // product_position and the section index under product_position0, the same key
                // pairing the other branches use.
                if (item.getType().equals("select_category")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("select_category", new Gson().toJson(categories));
                    bundle.putInt("product_position", postion0);
                    bundle.putInt("product_position0", sectionPosition);
                    ActivityUtils.openActivity(mContext, ActivityAddProduCtselectCategory.class, bundle);
                }
                //日期时间
                else if (item.getType().equals("date_time")) {
                    // The dialog calls back onDateSelected on this adapter, which uses
                    // datePosition, set right after, to find the row.
                    dateDialog = new DateTimeDialog(mContext, null, AddProductItemAdapter.this);
                    dateDialog.show();
                    datePosition = postion0;
                }
                //选择所在地
                else if (item.getType().equals("select_regions")) {
                    regionDialog = new WheelDialog(mContext, DialogMode.NORMAL, DialogScope.ALL, new AddressSelectListener() {
                        @Override
                        public void onAddressSelected(Address address) {

                            // Pads the list to two entries so both set calls succeed; a list
                            // holding one "" gets one more "".
                            while (ActivityAddProduct.addProductEntity.getList().getSection().get(sectionPosition).get(postion0).getValue().size() < 2) {
                                ActivityAddProduct.addProductEntity.getList().getSection().get(sectionPosition).get(postion0).getValue().add("");
                            }
                            // Entry 0 becomes the three IDs joined by commas and entry 1 the three
                            // names joined with no separator; the full rebind then shows entry 1
                            // in etName.
                            ActivityAddProduct.addProductEntity.getList().getSection().get(sectionPosition).get(postion0).getValue().set(0, address.getProvinceID() + "," + address.getCityID() + "," + address.getCountryID());
                            ActivityAddProduct.addProductEntity.getList().getSection().get(sectionPosition).get(postion0).getValue().set(1, address.getProvinceName() + address.getCityName() + address.getCountryName());
                            AddProductItemAdapter.this.notifyDataSetChanged();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    regionDialog.show();
                } else if (item.getType().equals("rich_text")) {

                    // The image-text screen opens only when entry 0 exists and is not the literal
                    // string "null"; otherwise the tap does nothing.
                    if (item.getValue() != null && item.getValue().size() > 0) {
                        if (!item.getValue().get(0).toString().equals("null")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("imgtv", item.getValue().get(0).toString());
                            bundle.putInt("product_position0", sectionPosition);
                            bundle.putInt("product_position", postion0);
                            ActivityUtils.openActivity(mContext, ActivityProductImageViewText.class, bundle);
                        }
                    }

                    //href
                } else if (item.getType().equals("href")) {
                    Bundle bundle = new Bundle();
                    // The attribute screen gets the row's child list as JSON and the row title.
                    bundle.putString("productlist", new Gson().toJson(item.getChild()));
                    bundle.putString("productname", item.getTitle().toString());
                    bundle.putInt("product_position", postion0);
                    bundle.putInt("product_position0", sectionPosition);
                    ActivityUtils.openActivity(mContext, ActivityProductAttributeSet.class, bundle);
                }
            }
        });

        sendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //发送验证码
                sendSmsCode(etRegisterPhone);
            }
        });

    }

    /**
     * Reads the phone number, trimmed, at click time; a code of 40000 in the reply shows a toast
     * and starts the countdown, any other code shows the reply's hint field, and a reply without
     * that field raises JSONException, which is caught and printed.
     */
    private void sendSmsCode(final EditText etRegisterPhone) {
        Map<String, String> params = new HashMap<>();
        params.put("mphone", etRegisterPhone.getText().toString().trim());
        HttpEngineFactory.getEngine().get("apps/register/smsVerify", params, new HttpCallback() {
            @Override
            public void onSuccess(String data, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.optInt("code") == 40000) {
                        ActivityUtils.showToast(mContext, "验证码已发送,请注意查收!");
                        startCountdown();
                    } else {
                        ActivityUtils.showToast(mContext, jsonObject.getString("hint"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Network errors are ignored, so the button stays clickable and no countdown starts.
            @Override
            public void onError(Request request, IOException e, int id) {

            }
        });
    }

    /**
     * Each call resets the counter to 60 and starts a new thread; it shows "60 s" through "1 s",
     * one per second, then after the sixtieth sleep sends message 2, and the loop keeps sending
     * until the handler has cleared counting.
     */
    public void startCountdown() {
        // 每次发送验证码后重新开始计时
        counting = true;
        countdown = 60;
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (counting) {
                    LogUtil.log("sssssssssss" + countdown);
                    handler.sendEmptyMessage(1);
                    try {
                        //睡眠 1 秒
                        Thread.sleep(1000);
                        if (countdown > 1) {
                            countdown--;
                            LogUtil.log("aaaaaaaaa" + countdown);
                        } else {
                            handler.sendEmptyMessage(2);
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
        // Stores the pick as whole seconds, with integer division dropping the milliseconds, into
        // entry 0 of the date row, which must already exist; the rebind then shows it formatted.
        ActivityAddProduct.addProductEntity.getList().getSection().get(sectionPosition).get(datePosition).getValue().set(0, date.getTime() / 1000 + "");
        this.notifyDataSetChanged();

    }


}
