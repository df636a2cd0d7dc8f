package org.dalvonia.utilslibrary.other;

public class TimeUtils {

  /**
   * Splits a count of seconds into {days, hours, minutes, seconds}.
   */
  public static long[] toDayHourMinSec(long seconds) {
    long day = seconds / 86400;
    long hour = seconds % 86400 / 3600;
    long min = seconds % 3600 / 60;
    long sec = seconds % 60;
    return new long[] {day, hour, min, sec};
  }
}
