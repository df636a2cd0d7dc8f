package org.dalvonia.appextramodule.comment;

import android.content.Context;

import org.dalvonia.appextramodule.listener.CommentListUpdater;
import org.dalvonia.appextramodule.listener.OnRangeChangedListener;

/**
 * Likes or unlikes a news comment through CommentRequest and tells the updater the result.
 */
public class PraiseCallback implements OnRangeChangedListener {
    private CommentListUpdater updater;

    public PraiseCallback(CommentListUpdater updater) {
        this.updater = updater;
    }

    /**
     * Likes comment commentId of news newsId; position is its place in the updater's list. The
     * title is not sent.
     */
    public void praise(int commentId, int position, String newsId, String title, Context context) {
        new CommentRequest(context, this).praiseComment(newsId, String.valueOf(commentId), position);
    }

    public void cancelPraise(int commentId, int position, String newsId, String title, Context context) {
        new CommentRequest(context, this).cancelPraiseComment(newsId, String.valueOf(commentId), position);
    }

    @Override
    public void onRangeChanged(int type, int position) {
        updater.onCommentChanged(type, position);
    }
}
