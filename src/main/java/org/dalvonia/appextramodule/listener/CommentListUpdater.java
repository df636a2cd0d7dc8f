package org.dalvonia.appextramodule.listener;

/**
 * Told when a comment at a list position has been liked (type 1) or unliked (type 2).
 */
public interface CommentListUpdater {
    void onCommentChanged(int type, int position);
}
