package org.dalvonia.appextramodule.listener;

/**
 * Receives both ends of a range each time the range changes.
 */
public interface OnRangeChangedListener {
    void onRangeChanged(int min, int max);
}
