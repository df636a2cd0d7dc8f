package org.dalvonia.utilslibrary.dialog;

import android.content.Context;

import java.util.Date;

/**
 * The date picker under the name some screens use; showPicker() is show().
 */
public class DateTimePicker extends DateTimeDialog {

  public interface OnDateSelectedListener extends DateSelectListener {
  }

  public DateTimePicker(Context context, Date initialDate, OnDateSelectedListener listener) {
    super(context, initialDate, listener);
  }

  public void showPicker() {
    show();
  }
}
