/*
 * Shows a bottom-anchored dialog with a wheel of reason strings. The constructor does all the
 * work: it inflates the layout, fills the wheel, builds and shows the dialog, and wires the
 * buttons, so there is no separate show call. OK passes the stored position and the reason at the
 * wheel's current index to the listener, then dismisses. Cancel and a touch outside dismiss
 * without calling the listener.
 */
package org.dalvonia.orderprocessmodule.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import org.dalvonia.orderprocessmodule.R;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import org.dalvonia.viewlibrary.wheelview.WheelView;
import org.dalvonia.viewlibrary.wheelview.adapter.ArrayWheelAdapter;

public class ReasonPickerDialog {
    private Activity activity;
    private Dialog dialog;
    private View contentView;
    private WheelView wheelView;
    private TextView okView;
    private TextView cancelView;

    private int position;
    private ReasonSelectedListener listener;

    public ReasonPickerDialog(Context context, String[] reasons, int position, ReasonSelectedListener listener) {
        // The cast throws ClassCastException when the context is not an Activity.
        this.activity = (Activity) context;
        // This is not a wheel index. It is handed back unchanged, so the caller can match the
        // chosen reason to its own item.
        this.position = position;
        this.listener = listener;
        initViews(reasons);
    }

    private void initViews(String[] reasons) {
        contentView = View.inflate(activity, R.layout.dialog_select_reason, null);
        wheelView = (WheelView) contentView.findViewById(R.id.wheelview);
        showDialog(reasons);
    }

    private void showDialog(final String[] reasons) {
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<>(activity,reasons);
        wheelView.setViewAdapter(adapter);
        //确认按钮
        okView = (TextView) contentView.findViewById(R.id.tv_ok);
        //取消按钮
        cancelView = (TextView) contentView.findViewById(R.id.tv_cancel);

        dialog = new Dialog(activity, R.style.transparentFrameWindowStyle);
        // The content height is one third of the screen height.
        dialog.setContentView(contentView, new ViewGroup.LayoutParams(-1, ActivityUtils.getScreenHeight(activity)/3));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.Dialog_animstyle);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        // Setting y to the display height pushes the window to the bottom. Width -1 fills the
        // screen, and height -2 wraps the content.
        lp.y = activity.getWindowManager().getDefaultDisplay().getHeight();// 新位置Y坐标
        lp.width = -1; // 宽度
        lp.height = -2; // 高度
        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // reasons must be non-empty, or there is no entry at the current index.
                listener.onReasonSelected(position, reasons[wheelView.getCurrentItem()]);
                dialog.dismiss();
            }
        });
    }

    public interface ReasonSelectedListener {
        void onReasonSelected(int position, String reason);
    }
}
