/*
 * Callback interface with one no-argument method that signals completion.
 */
package org.dalvonia.orderprocessmodule.utils;

public interface OnCompleteListener {

    void onComplete();

}
