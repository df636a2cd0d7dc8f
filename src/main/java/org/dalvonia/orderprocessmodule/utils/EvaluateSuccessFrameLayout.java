/*
 * Lays out the body of the evaluation-success screen and can place a commission banner over its
 * image area. onFinishInflate finds the image frame and the QR code view among the inflated
 * children. setCommission adds a banner whenever the value parses to a nonzero number. onLayout
 * then moves that banner to sit along the bottom of the image frame, running from the left edge to
 * the QR code's left edge. The view has to come from XML containing both ids, because onLayout
 * reads both fields once a banner exists.
 */
package org.dalvonia.orderprocessmodule.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.dalvonia.orderprocessmodule.R;
import org.dalvonia.utilslibrary.other.ActivityUtils;

/*评价完成页面的主体部分*/
public class EvaluateSuccessFrameLayout extends FrameLayout{
    /**
     * The bottom edge of this frame anchors the banner's vertical position.
     */
    private FrameLayout imageFrame;
    /*显示二维码的空间*/
    private ImageView qrCodeView;
    /*后台传入的字符串形式的 佣金*/
    private String commission;
    /*显示好友下单相关信息的控件*/
    private LinearLayout commissionView;

    public EvaluateSuccessFrameLayout(@NonNull Context context) {
        super(context);
    }

    public EvaluateSuccessFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (commissionView!=null){
            // After the normal layout, the banner is placed again by hand. Its top is the frame
            // bottom minus its measured height, and its right edge is the QR view's left edge. For
            // example, a frame bottom of 600 and a banner of 99px gives a span from 501 to 600.
            commissionView.layout(0,imageFrame.getBottom()-commissionView.getMeasuredHeight(),qrCodeView.getLeft(),imageFrame.getBottom());
        }
    }

    /**获取到控件实例*/
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        imageFrame = (FrameLayout) findViewById(R.id.fr_image);
        qrCodeView = (ImageView) findViewById(R.id.img_qr_code);
    }

    /*新增控件显示佣金信息*/
    private void addCommissionView() {
        Context context = getContext();
        // The banner is full width (-1) and 33dp tall, converted to pixels. That height becomes
        // the measured height used in onLayout.
        FrameLayout.LayoutParams params =new FrameLayout.LayoutParams(-1, ActivityUtils.dpToPx(context,33.0F));
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        TextView textView = new TextView(context);
        textView.setText("好友下单，你还得");
        textView.setTextColor(0xffffffff);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);

        TextView textViewMoney = new TextView(context);
        // The raw commission string is shown, not the parsed number.
        textViewMoney.setText(commission);
        textViewMoney.setTextColor(0xffffffff);
        textViewMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);

        TextView textViewYuan = new TextView(context);
        textViewYuan.setText("");
        textViewYuan.setTextColor(0xffffffff);
        textViewYuan.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
        layout.addView(textView);
        layout.addView(textViewMoney);
        layout.addView(textViewYuan);

        layout.setBackground(context.getResources().getDrawable(R.drawable.bg_app_alpha_red));
        // The banner is kept in a field so onLayout can reposition it. Each nonzero call adds a
        // new banner, and this field then points to the newest one.
        commissionView = layout;
        addView(layout,params);
    }

    public void setCommission(String commission) {
        this.commission = commission;
        // parseDouble throws for null or non-numeric text. Values such as "0" or "0.00" add no
        // banner.
        if (Double.valueOf(Double.parseDouble(commission)) != 0) {
            addCommissionView();
        }
    }
}
