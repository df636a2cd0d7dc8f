/*
 * Single-method callback fired when a card finishes loading its content, whether loading succeeded
 * or failed.
 */
package org.dalvonia.utilslibrary.share.card;

public interface DoneCallback {
    void onFinished();
}
