package org.dalvonia.viewlibrary.wheelview.dialog;

/**
 * How the region picker is shown.
 */
public enum PickerMode {
  NORMAL
}
