/*
 * Opens a platform DatePickerDialog on a starting day and turns the chosen year, month and day
 * into a Date at local midnight for the listener.
 */
package org.dalvonia.utilslibrary.dialog;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Date picker; the picked day (at 00:00 local time) goes to the listener.
 */
public class DateTimeDialog {

  public interface DateSelectListener {
    void onDateSelected(Date date);
  }

  private final Context context;
  private final Date initialDate;
  private final DateSelectListener listener;
  /**
   * Set by each show call. dismiss only reaches the dialog from the latest show.
   */
  private DatePickerDialog dialog;

  /**
   * @param initialDate the day shown first; null means today
   */
  public DateTimeDialog(Context context, Date initialDate, DateSelectListener listener) {
    this.context = context;
    this.initialDate = initialDate;
    this.listener = listener;
  }

  public void show() {
    // Starts at the current moment, so a null initialDate opens on today.
    Calendar calendar = Calendar.getInstance();
    if (initialDate != null) {
      calendar.setTime(initialDate);
    }
    dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
      @Override
      public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // clear() zeroes every field, so only the picked date is set. The month is 0-based both
        // from the picker and in Calendar.set, so it passes through unchanged.
        Calendar picked = Calendar.getInstance();
        picked.clear();
        picked.set(year, month, dayOfMonth);
        if (listener != null) {
          listener.onDateSelected(picked.getTime());
        }
      }
    }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    // Each call makes a new dialog, and the reference to the previous one is replaced.
    dialog.show();
  }

  public void dismiss() {
    if (dialog != null && dialog.isShowing()) {
      dialog.dismiss();
    }
  }
}
