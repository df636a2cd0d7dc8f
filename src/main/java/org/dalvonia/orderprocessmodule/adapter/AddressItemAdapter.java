/*
 * Binds a list of addresses to rows with name, phone and address, a default-address checkbox, a
 * delete button behind a confirm dialog and an edit button. The default change is optimistic: a
 * checkbox tap moves defaultIndex at once, sends request code 1, and the reply or a failure
 * decides whether previousDefaultIndex is restored before the rows redraw. Delete sends request
 * code 2 and, on "40000", asks the owning ActivityAddress to refresh. Both requests go through
 * HttpEngineFactory with this adapter as callback, so onSuccess and onError tell them apart only
 * by request code.
 */
package org.dalvonia.orderprocessmodule.adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.dalvonia.orderprocessmodule.R;
import org.dalvonia.orderprocessmodule.activity.ActivityAddress;
import org.dalvonia.orderprocessmodule.activity.ActivityAddressEdit;
import org.dalvonia.orderprocessmodule.entity.AddressEntity;
import org.dalvonia.utilslibrary.dialog.DialogUtil;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.http.HttpEngineFactory;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressItemAdapter extends BaseQuickAdapter<AddressEntity.ListBean.AddressListBean, BaseViewHolder> implements HttpCallback {

    /**
     * Owning screen; supplies strings, receives the chosen address as a result, and reloads after
     * a delete.
     */
    private ActivityAddress activity;
    /**
     * Adapter position of the default row. If no address has type "1" it keeps Java's default 0,
     * so the first row shows as default.
     */
    private int defaultIndex;
    /**
     * Saved just before a default change so a rejected or failed request can put the old default
     * back.
     */
    private int previousDefaultIndex;
    /**
     * When false, tapping a row does nothing; only its buttons act.
     */
    private boolean selectMode;

    public AddressItemAdapter(List<AddressEntity.ListBean.AddressListBean> data, boolean selectMode, ActivityAddress activity) {
        super(R.layout.recycler_item_address, data);
        this.activity = activity;

        this.selectMode = selectMode;

        // No break: the last row with type "1" wins, e.g. types "0","1","1" give defaultIndex 2.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getType().equals("1")) {
                defaultIndex = i;
            }
        }
    }

    @Override
    protected void convert(final BaseViewHolder helper, final AddressEntity.ListBean.AddressListBean item) {
        convertAddress(helper, item);
    }

    protected void convertAddress(final BaseViewHolder helper, final AddressEntity.ListBean.AddressListBean item) {
        helper.setText(R.id.name, item.getName())
                .setText(R.id.phone, item.getPhone())
                .setText(R.id.address, item.getAddress());

        TextView deleteTextView = helper.getView(R.id.tv_delete);
        TextView editTextView = helper.getView(R.id.tv_edit);

        // Position is captured at bind time and reused by the checkbox listener as the new
        // default.
        final int position = helper.getLayoutPosition();

        CheckBox cb = helper.getView(R.id.checkbox_address);
        cb.setChecked(position == defaultIndex);
        // The current default's box is disabled, so tapping it cannot send a redundant request;
        // the tapped box toggles itself and other rows redraw only after the reply.
        cb.setEnabled(!cb.isChecked());
        cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // defaultIndex moves before the request is sent. If the server does not answer
                // "40000" or the request fails, the previous default is restored.
                previousDefaultIndex = defaultIndex;
                // The rows are not redrawn here; that happens in onSuccess or onError.
                defaultIndex = position;
                setDefaultAddress(item.getAddress_id());
            }
        });
        deleteTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the positive button sends the delete; cancel just closes the dialog.
                new DialogUtil.DialogBuilder(mContext)
                        .setMessage(activity.getString(R.string.tips_delete_address))
                        .setNegativeButton(activity.getString(R.string.cancle), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton(activity.getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        deleteAddress(item.getAddress_id());
                    }
                }).create().show();
            }
        });

        editTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastClick drops quick repeat taps so the editor is not opened twice.
                if(org.dalvonia.utilslibrary.other.ActivityUtils.isFastClick()){
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("id", item.getAddress_id());
                org.dalvonia.utilslibrary.other.ActivityUtils.startActivity(mContext, ActivityAddressEdit.class, bundle);
            }
        });

        helper.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ActivityUtils.isFastClick()){
                    return;
                }

                // The fast-click check runs before the mode check, so taps are throttled in both
                // modes.
                if (!selectMode) {
                    return;
                }

                Intent intent = new Intent();
                intent.putExtra("address_id", item.getAddress_id());
                intent.putExtra("address", item.getAddress());
                intent.putExtra("name", item.getName());
                intent.putExtra("phone", item.getPhone());
                // Result code 0 is Android's RESULT_CANCELED value; the chosen address travels in
                // the extras, which the caller reads.
                activity.setResult(0, intent);
                activity.finish();
            }
        });
    }

    /**
     * 设置默认地址
     */
    private void setDefaultAddress(String address_id) {
        // Both requests send only the address id under the key "id".
        Map<String, String> map = new HashMap<>();
        map.put("id", address_id);
        // Request code 1 routes the reply to the default-address branch of onSuccess.
        HttpEngineFactory.getEngine().postWithVersion("address/default_address", map, this, 1);
    }

    private void deleteAddress(String address_id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", address_id);
        // Request code 2 routes the reply to the delete branch of onSuccess.
        HttpEngineFactory.getEngine().postWithVersion("address/address_del", map, this, 2);
    }

    @Override
    public void onSuccess(String str, int requestCode) {
        // Setting a default redraws the rows; on any code other than "40000" the previous
        // default is restored. The hint is shown in every case.
        if (requestCode == 1) {
            // A reply that is not JSON is treated like a rejection: the old default is restored
            // but no hint is shown.
            try {
                JSONObject data = new JSONObject(str);
                if (!data.optString("code").equals("40000")) {
                    defaultIndex = previousDefaultIndex;
                }
                notifyDataSetChanged();
                Toast.makeText(mContext, data.optString("hint"), Toast.LENGTH_SHORT).show();
            } catch (JSONException e) {
                e.printStackTrace();
                defaultIndex = previousDefaultIndex;
                notifyDataSetChanged();
            }
        } else if (requestCode == 2) {
            try {
                JSONObject data = new JSONObject(str);
                // On success the list is reloaded through the activity instead of removing the row
                // locally; on failure the hint is shown and the list is left unchanged.
                if (data.optString("code").equals("40000")) {
                    Toast.makeText(mContext, data.optString("hint"), Toast.LENGTH_SHORT).show();
                    activity.onRefresh();
                } else {
                    Toast.makeText(mContext, data.optString("hint"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(Request request, IOException e, int requestCode) {
        // Only a failed default change needs rolling back; a failed delete changed nothing
        // locally.
        if (requestCode == 1) {
            defaultIndex = previousDefaultIndex;
            notifyDataSetChanged();
        }
        Toast.makeText(mContext, "网络错误，请稍后重试", Toast.LENGTH_SHORT).show();
    }
}
