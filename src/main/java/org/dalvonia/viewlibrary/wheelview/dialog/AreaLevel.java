package org.dalvonia.viewlibrary.wheelview.dialog;

/**
 * How deep the region picker goes: ALL is province, city and county.
 */
public enum AreaLevel {
  PROVINCE, CITY, ALL
}
