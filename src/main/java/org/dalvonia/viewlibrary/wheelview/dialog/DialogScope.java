package org.dalvonia.viewlibrary.wheelview.dialog;

/**
 * How deep the region picker goes (same meaning as AreaLevel).
 */
public enum DialogScope {
  PROVINCE, CITY, ALL
}
