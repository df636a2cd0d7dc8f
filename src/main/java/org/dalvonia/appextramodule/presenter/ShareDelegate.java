/*
 * Forwards open and close, with all five arguments unchanged, to a PraiseCallback. The
 * PraiseCallback is built once in the constructor from the given CommentListUpdater. open calls
 * praise and close calls cancelPraise.
 */
package org.dalvonia.appextramodule.presenter;

import android.content.Context;

import org.dalvonia.appextramodule.comment.PraiseCallback;
import org.dalvonia.appextramodule.listener.CommentListUpdater;

public class ShareDelegate {
    private CommentListUpdater client;
    private PraiseCallback helper;
    public ShareDelegate(CommentListUpdater client){
        this.client=client;
        this.helper=new PraiseCallback(client);
    }
    public void open(int commentId, int position, String newsId, String title, Context context){
        helper.praise(commentId,position,newsId,title,context);
    }
    public void close(int commentId, int position, String newsId, String title,Context context){
        helper.cancelPraise(commentId,position,newsId,title,context);
    }
}
