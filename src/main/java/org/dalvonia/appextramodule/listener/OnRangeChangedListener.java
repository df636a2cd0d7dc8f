package org.dalvonia.appextramodule.listener;

/**
 * Told when a comment request succeeds, with the request type (see CommentRequest's TYPE_
 * constants) and the comment's list position.
 */
public interface OnRangeChangedListener {
    void onRangeChanged(int type, int position);
}
