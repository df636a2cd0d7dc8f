package org.dalvonia.viewlibrary.wheelview.dialog;

/**
 * How the region picker is shown (same meaning as PickerMode).
 */
public enum DialogMode {
  NORMAL
}
