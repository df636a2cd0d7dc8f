/*
 * Reads a JSON region tree from a raw resource when constructed, and builds a bottom dialog on
 * first show. The dialog has one to three linked wheels. A province change refills the city and
 * county wheels from the province's "child" array, and a city change refills the counties. The
 * confirm button reads the current wheel positions back into an Address through getSelected.
 * levels decides how many wheels are shown and how many Address fields are set.
 */
package org.dalvonia.utilslibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.dalvonia.utilslibrary.R;
import org.dalvonia.viewlibrary.wheelview.WheelView;
import org.dalvonia.viewlibrary.wheelview.adapter.ArrayWheelAdapter;
import org.dalvonia.viewlibrary.wheelview.dialog.AreaLevel;
import org.dalvonia.viewlibrary.wheelview.dialog.DialogMode;
import org.dalvonia.viewlibrary.wheelview.dialog.DialogScope;
import org.dalvonia.viewlibrary.wheelview.dialog.PickerMode;
import org.dalvonia.viewlibrary.wheelview.dialog.entity.Address;
import org.dalvonia.viewlibrary.wheelview.dialog.listener.AddressSelectCallback;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Bottom dialog with province / city / county wheels (res/raw/wheel_regions.json). 确定 tells
 * the callback the picked region, 取消 tells it onCancel.
 */
public class WheelDialog {

  private final Context context;
  /**
   * Number of wheels, from 1 (province) to 3 (county).
   */
  private final int levels;
  private final AddressSelectCallback callback;
  /**
   * Stays empty if reading or parsing fails, so the wheels are then empty instead of missing.
   */
  private JSONArray provinces = new JSONArray();
  private Dialog dialog;
  private WheelView provinceWheel;
  private WheelView cityWheel;
  private WheelView countyWheel;

  public WheelDialog(Context context, PickerMode mode, AreaLevel level, AddressSelectCallback callback) {
    // PROVINCE gives 1, CITY gives 2 and any other level gives 3. mode is not used.
    this(context, level == AreaLevel.PROVINCE ? 1 : level == AreaLevel.CITY ? 2 : 3, callback);
  }

  public WheelDialog(Context context, DialogMode mode, DialogScope scope, AddressSelectCallback callback) {
    // The same mapping as above, from DialogScope. mode is not used.
    this(context, scope == DialogScope.PROVINCE ? 1 : scope == DialogScope.CITY ? 2 : 3, callback);
  }

  private WheelDialog(Context context, int levels, AddressSelectCallback callback) {
    this.context = context;
    this.levels = levels;
    this.callback = callback;
    // Errors are only printed, and the dialog still builds.
    try {
      provinces = new JSONArray(readRegions());
    } catch (IOException | JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * Reads the whole raw resource into memory and decodes it as UTF-8. The finally block closes the
   * stream even when a read fails.
   */
  private String readRegions() throws IOException {
    InputStream in = context.getResources().openRawResource(R.raw.wheel_regions);
    try {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buffer = new byte[4096];
      int n;
      // read returns -1 at the end of the stream, which ends the loop.
      while ((n = in.read(buffer)) > 0) {
        out.write(buffer, 0, n);
      }
      return out.toString("UTF-8");
    } finally {
      in.close();
    }
  }

  /**
   * Returns an empty array, never null, when the index is out of range or the entry has no
   * "child". That lets the calls be chained: children(children(provinces, 0), 0).
   */
  private static JSONArray children(JSONArray list, int index) {
    JSONObject item = list.optJSONObject(index);
    JSONArray child = item == null ? null : item.optJSONArray("child");
    return child == null ? new JSONArray() : child;
  }

  private static String[] names(JSONArray list) {
    String[] names = new String[list.length()];
    for (int i = 0; i < list.length(); i++) {
      // A missing "name" gives an empty string.
      names[i] = list.optJSONObject(i).optString("name");
    }
    return names;
  }

  private void fill(WheelView wheel, JSONArray list) {
    wheel.setViewAdapter(new ArrayWheelAdapter<>(context, names(list)));
  }

  /**
   * Runs once, from the first show, so the wheels are null until then.
   */
  private void build() {
    LinearLayout content = new LinearLayout(context);
    content.setOrientation(LinearLayout.VERTICAL);
    content.setBackgroundColor(0xffffffff);

    LinearLayout bar = new LinearLayout(context);
    bar.setOrientation(LinearLayout.HORIZONTAL);
    TextView cancel = button("取消", Gravity.START | Gravity.CENTER_VERTICAL);
    TextView ok = button("确定", Gravity.END | Gravity.CENTER_VERTICAL);
    bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    bar.addView(ok, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    content.addView(bar);

    LinearLayout wheels = new LinearLayout(context);
    wheels.setOrientation(LinearLayout.HORIZONTAL);
    provinceWheel = new WheelView(context);
    cityWheel = new WheelView(context);
    countyWheel = new WheelView(context);
    wheels.addView(provinceWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    // Wheels beyond levels are created and filled but never added to the layout.
    if (levels > 1) {
      wheels.addView(cityWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }
    if (levels > 2) {
      wheels.addView(countyWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }
    content.addView(wheels);

    // The lower wheels start from the first province and its first city, which matches the wheels'
    // starting positions.
    fill(provinceWheel, provinces);
    fill(cityWheel, children(provinces, 0));
    fill(countyWheel, children(children(provinces, 0), 0));
    provinceWheel.addChangingListener(new WheelView.OnWheelChangedListener() {
      @Override
      public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // A new province resets the city wheel to 0 and shows the counties of that first city.
        JSONArray cities = children(provinces, newValue);
        fill(cityWheel, cities);
        cityWheel.setCurrentItem(0);
        fill(countyWheel, children(cities, 0));
        countyWheel.setCurrentItem(0);
      }
    });
    cityWheel.addChangingListener(new WheelView.OnWheelChangedListener() {
      @Override
      public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Uses the current province, because this listener only knows the city index.
        fill(countyWheel, children(children(provinces, provinceWheel.getCurrentItem()), newValue));
      }
    });

    cancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
        if (callback != null) {
          callback.onCancel();
        }
      }
    });
    ok.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The selection is read before the dialog closes.
        Address address = getSelected();
        dismiss();
        if (callback != null) {
          callback.onAddressSelected(address);
        }
      }
    });

    dialog = new Dialog(context, R.style.transparentFrameWindowStyle);
    dialog.setContentView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    Window window = dialog.getWindow();
    if (window != null) {
      // Sits at the bottom of the screen at full width.
      window.setGravity(Gravity.BOTTOM);
      window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
    dialog.setCanceledOnTouchOutside(true);
  }

  private TextView button(String text, int gravity) {
    TextView view = new TextView(context);
    // 12dp of padding, converted to pixels with the screen density.
    int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
    view.setPadding(pad, pad, pad, pad);
    view.setGravity(gravity);
    view.setText(text);
    return view;
  }

  /**
   * The region the wheels show now.
   */
  public Address getSelected() {
    Address address = new Address();
    // optJSONObject gives null for an index out of range, and the province fields are then left
    // unset.
    JSONObject province = provinces.optJSONObject(provinceWheel.getCurrentItem());
    if (province != null) {
      address.setProvinceID(province.optString("id"));
      address.setProvinceName(province.optString("name"));
    }
    if (levels > 1) {
      JSONObject city = children(provinces, provinceWheel.getCurrentItem()).optJSONObject(cityWheel.getCurrentItem());
      if (city != null) {
        address.setCityID(city.optString("id"));
        address.setCityName(city.optString("name"));
      }
    }
    if (levels > 2) {
      JSONObject county = children(children(provinces, provinceWheel.getCurrentItem()), cityWheel.getCurrentItem())
          .optJSONObject(countyWheel.getCurrentItem());
      if (county != null) {
        // The county's id and name are stored in the Country fields of Address.
        address.setCountryID(county.optString("id"));
        address.setCountryName(county.optString("name"));
      }
    }
    return address;
  }

  /**
   * The dialog is built on the first call and reused after that, so the wheels keep their last
   * positions.
   */
  public void show() {
    if (dialog == null) {
      build();
    }
    dialog.show();
  }

  public void dismiss() {
    if (dialog != null && dialog.isShowing()) {
      dialog.dismiss();
    }
  }

  public boolean isShowing() {
    return dialog != null && dialog.isShowing();
  }
}
