/*
 * Builds a centred popup that shows one remote image described by a JSON string. The constructor
 * parses the fields and inflates the layout. It then starts an image load whose callback sets the
 * RatioFrameLayout's ratio to the image's aspect, and wires the close and image taps. showDialog
 * must be called afterwards to display the popup at three quarters of the screen width. Tapping
 * the image opens a web page or a product detail, depending on hrefModel.
 */
package org.dalvonia.appcoremodule.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.fyp.routeapi.RouteManager;

import org.dalvonia.appcoremodule.R;
import org.dalvonia.utilsactivitylibrary.activity.ActivityWeb;
import org.dalvonia.utilslibrary.http.image.ImageCallback;
import org.dalvonia.utilslibrary.http.image.ImageLoader;
import org.dalvonia.utilslibrary.http.image.ImageOptions;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import org.dalvonia.viewlibrary.RatioFrameLayout;
import org.json.JSONObject;

public class HomeEventDialog {
    private Dialog dialog;
    private int status = 1;
    private String imageUrl = "";
    private String hrefModel = "";
    private String dataId = "";
    private int dialogWidth;


    public HomeEventDialog(final Context context, String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            // Parsing stops at the first missing or wrong key, so that field and the later fields
            // keep their initial values. An unmatched hrefModel makes image taps open nothing.
            status = jsonObject.getInt("sataus");
            imageUrl = jsonObject.getString("img");
            hrefModel = jsonObject.getString("hrefModel");
            dataId = jsonObject.getString("data_id");
        } catch (Exception e) {
            e.printStackTrace();
        }

        dialog = new Dialog(context);
        View dialogView = View.inflate(context, R.layout.dialog_home_event, null);
        dialog.setContentView(dialogView);
        // A ColorDrawable of 0 is fully transparent, so only the inflated layout shows instead of
        // the default window background.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        final ImageView image = dialogView.findViewById(R.id.image);
        final ImageView close = dialogView.findViewById(R.id.img_close);
        // Assumes that the image's direct parent in the layout is a RatioFrameLayout.
        final RatioFrameLayout ratioLayout = (RatioFrameLayout) image.getParent();
        ImageLoader.getInstance().load(image, imageUrl, new ImageOptions.Builder().callback(new ImageCallback() {
            @Override
            public void onLoaded(Bitmap bitmap, Drawable drawable) {
                // For example, a 600×800 image gives a ratio of 0.75, which the frame uses to size
                // itself.
                float ratio = (float) drawable.getIntrinsicWidth() / (float) drawable.getIntrinsicHeight();
                ratioLayout.setRatio(ratio);
            }

            @Override
            public void onError(Drawable drawable) {

            }
        }).build());
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The two checks are independent. For "web", dataId is the page address passed as
                // "url".
                if (hrefModel.equals("web")) {
                    bundle.putString("url", dataId);
                    ActivityUtils.startActivity(context, ActivityWeb.class, bundle);
                }
                if (hrefModel.equals("product_detail")) {
                    bundle.putString("id", dataId);
                    ActivityUtils.startActivity(
                            context,
                            RouteManager.getInstance(context)
                                    .getRouteClass("ACTIVITY_PRODUCT_DETAIL"),
                            bundle);
                }
            }
        });
        // For example, a 1080px-wide screen gives 810px, applied in showDialog.
        dialogWidth = (int) (ActivityUtils.getScreenWidth(context) * 0.75f);
    }

    public void showDialog() {
        dialog.show();
        // Width and gravity are applied here, after show(), each time the dialog is displayed.
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = dialogWidth;
        dialogWindow.setAttributes(lp);
    }
}
