/*
 * Renders each section entry of the feedback form as one row whose visible widgets depend on the
 * entry type: textarea, submit_btn, edit_text, title or img_view. Text typed into the edit fields
 * is written back into the static ActivityFeedBack.feedBackEntity, at this adapter's
 * sectionPosition and the row's position. Buttons do no work themselves; they post PageQuery
 * events on EventBus. Each row also hosts a FeedBackImageAdapter built from its value list.
 */
package org.dalvonia.appextramodule.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.dalvonia.appextramodule.R;
import org.dalvonia.appextramodule.activity.ActivityFeedBack;
import org.dalvonia.appextramodule.model.PageQuery;
import org.dalvonia.appextramodule.entity.FeedBackEntity;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import org.dalvonia.utilslibrary.other.LogUtil;

public class FeedBackItemAdapter extends BaseQuickAdapter {
    private int sectionPosition;//外层列表位置

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (FeedBackEntity.ListBean.SectionBean) item);
    }

    public FeedBackItemAdapter(List<FeedBackEntity.ListBean.SectionBean> data, int sectionPosition) {
        super(R.layout.feedback_item_item, data);
        this.sectionPosition = sectionPosition;
    }

    protected void bindItem(BaseViewHolder helper, final FeedBackEntity.ListBean.SectionBean section) {
        final EditText feedback = helper.getView(R.id.edit_feedback);
        final Button sendFeedback = helper.getView(R.id.btn_send_feedback);
        LinearLayout llimage = helper.getView(R.id.llimage);
        TextView tvxing = helper.getView(R.id.tv_xing);
        TextView tvtitle = helper.getView(R.id.tv_placeholder);
        ImageView imgaddetail = helper.getView(R.id.img_add_detail);
        RecyclerView rvImage = helper.getView(R.id.rv_image);
        TextView tvxings = helper.getView(R.id.tv_xings);
        TextView tvTitle = helper.getView(R.id.tv_title);
        EditText etname = helper.getView(R.id.et_name);
        ImageView ivarrows = helper.getView(R.id.iv_arrows);
        LinearLayout llitems = helper.getView(R.id.ll_items);
        // A recycled row still carries the watcher from its previous binding, kept as a view tag.
        // Removing it before any setText below stops that old watcher from copying this row's text
        // into another entry of the shared entity.
        Object oldWatcher = etname.getTag(R.id.et_name);
        if (oldWatcher instanceof TextWatcher) {
            etname.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        oldWatcher = feedback.getTag(R.id.edit_feedback);
        if (oldWatcher instanceof TextWatcher) {
            feedback.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        // Captured once at bind time; the watchers and click listeners below keep using this value
        // even if rows later move.
        final int itemPosition = helper.getLayoutPosition();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvImage.setLayoutManager(layoutManager);
        LogUtil.log("FeedBack" + section.getValue());
        // The value list serves as the image URL list for the strip. The same list is read below
        // as text for textarea and edit_text entries.
        rvImage.setAdapter(new FeedBackImageAdapter(mContext, section.getValue(), sectionPosition, itemPosition, "FeedBack"));//图片适配器
        if (section.getType().equals("textarea")) {
            feedback.setVisibility(View.VISIBLE);
            // Reads index 0 without a size check, so a textarea entry needs a non-empty value
            // list.
            feedback.setText(section.getValue().get(0));
            feedback.setHint(section.getPlaceholder());
        } else {
            feedback.setVisibility(View.GONE);
        }
        if (section.getType().equals("submit_btn")) {
            sendFeedback.setVisibility(View.VISIBLE);
        } else {
            sendFeedback.setVisibility(View.GONE);
        }
        // For edit_text, the title is set as text first and then replaced by the first value when
        // one exists. With an empty or null value list, the field keeps showing the title.
        if (section.getType().equals("edit_text")) {
            llitems.setVisibility(View.VISIBLE);
            etname.setText(section.getTitle());
            etname.setVisibility(View.VISIBLE);
            etname.setHint(section.getPlaceholder());
            ivarrows.setVisibility(View.INVISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llitems.getLayoutParams();
            // A title equal to this literal switches the field to phone input and uses
            // R.dimen.app_line as its top margin. Every other title gets 10dp converted to pixels.
            if (section.getTitle().equals("手机号")) {
                etname.setInputType(InputType.TYPE_CLASS_PHONE);
                layoutParams.topMargin = (int) mContext.getResources().getDimension(R.dimen.app_line);
            } else {
                layoutParams.topMargin = ActivityUtils.dip2px(mContext, 10.0F);
            }
            if (section.getValue() != null && section.getValue().size() > 0) {
                etname.setText(section.getValue().get(0).toString());
            }

        } else {
            ivarrows.setVisibility(View.VISIBLE);
            etname.setVisibility(View.INVISIBLE);
        }
        // Only the exact string "0" hides this required marker; any other value shows it.
        if (section.getRequired().equals("0")) {
            tvxings.setVisibility(View.GONE);
        } else {
            tvxings.setVisibility(View.VISIBLE);
        }
        tvTitle.setText(section.getTitle());
        // This check runs after the edit_text branch, which made the arrow visible for every other
        // type, so title rows end with it hidden.
        if (section.getType().equals("title")) {
            ivarrows.setVisibility(View.INVISIBLE);
        }
        TextWatcher etnameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (section.getType().equals("edit_text")) {
                    // Overwrites slot 0 of the entry addressed by sectionPosition and itemPosition
                    // on every change. The type check stops rows of any other type from writing.
                    ActivityFeedBack.feedBackEntity.getList().getSection().get(sectionPosition).get(itemPosition).getValue().set(0, s.toString());
                }
            }
        };
        etname.addTextChangedListener(etnameWatcher);
        // Storing the watcher under the view's id lets the next bind of this recycled view find
        // and remove it.
        etname.setTag(R.id.et_name, etnameWatcher);
        if (section.getType().equals("img_view")) {
            llimage.setVisibility(View.VISIBLE);
            // Unlike the marker above, this one is shown only for "1" and hidden for any other
            // value.
            if (section.getRequired().equals("1")) {
                tvxing.setVisibility(View.VISIBLE);
            } else {
                tvxing.setVisibility(View.GONE);
            }
            tvtitle.setText(section.getTitle());
        } else {
            llimage.setVisibility(View.GONE);
        }
        TextWatcher feedbackWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (section.getType().equals("textarea")) {
                    ActivityFeedBack.feedBackEntity.getList().getSection().get(sectionPosition).get(itemPosition).getValue().set(0, s.toString());
                }
            }
        };
        feedback.addTextChangedListener(feedbackWatcher);
        feedback.setTag(R.id.edit_feedback, feedbackWatcher);
        //发送意见反馈
        sendFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击发送意见
                EventBus.getDefault().post(new PageQuery(1, "1", 0, 1));
            }
        });
        //图片的添加
        imgaddetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the entry's num as a string, together with both positions that address the
                // entry in the shared entity.
                EventBus.getDefault().post(new PageQuery(2, (section.getNum() + ""), sectionPosition, itemPosition));
            }
        });
    }
}
