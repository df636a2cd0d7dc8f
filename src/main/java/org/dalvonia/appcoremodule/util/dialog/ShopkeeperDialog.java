/*
 * Inflates the shopkeeper layout, binds it and shows it at once as a centred, dimmed dialog from
 * the constructor. The only interaction is the shut-down icon, which dismisses it. The context
 * passed in must be an Activity.
 */
package org.dalvonia.appcoremodule.util.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import org.dalvonia.appcoremodule.R;
import org.dalvonia.appcoremodule.binding.HomeShutDownBinding;

public class ShopkeeperDialog {
    private Context context;
    private Activity activity;
    private Dialog dialog;
    private HomeShutDownBinding binding = null;
    private View contentView = null;

    public ShopkeeperDialog(Context context) {
        this.context = context;
        // A context that is not an Activity throws ClassCastException here.
        activity = (Activity) context;
        contentView = LayoutInflater.from(activity)
                .inflate(R.layout.dialog_home_shopkeeper, null);
        // Requires the layout to be a data-binding layout that produces HomeShutDownBinding, whose
        // ivHomeShutDown view is used below.
        binding = DataBindingUtil.bind(contentView);
        dialog = new Dialog(this.context, R.style.dialog_load_dim);
        // The content fills the width and wraps its height.
        dialog.setContentView(contentView, new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams windowManagerLp = window.getAttributes();
        window.setAttributes(windowManagerLp);
        // Each construction shows a new dialog, and there is no separate show method to call.
        dialog.show();

        binding.ivHomeShutDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }


}
