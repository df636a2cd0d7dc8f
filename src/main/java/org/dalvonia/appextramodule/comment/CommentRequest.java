/*
 * Turns each comment action into one POST. The public methods build the parameter map, and every
 * one of them ends in send. send posts through the shared HTTP engine, using the action type as
 * the request code, and reads the JSON reply. Liking and unliking share the news/praise path and
 * differ only in the type value. The context is used only to show the hint, and the listener is
 * called only on success.
 */
package org.dalvonia.appextramodule.comment;

import android.content.Context;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.dalvonia.appextramodule.listener.OnRangeChangedListener;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.http.HttpEngineFactory;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Writes a news comment, likes or unlikes one, or deletes one. On code 40000 the listener gets
 * onRangeChanged(type, position): 1 liked, 2 unliked, 3 deleted, 4 posted (position -1); any other
 * reply shows its hint.
 */
public class CommentRequest {
    /**
     * TYPE_PRAISE and TYPE_CANCEL_PRAISE also serve as the type parameter sent to news/praise, so
     * changing either changes what the server receives.
     */
    public static final int TYPE_PRAISE = 1;
    public static final int TYPE_CANCEL_PRAISE = 2;
    public static final int TYPE_DELETE = 3;
    public static final int TYPE_POST = 4;

    private Context context;
    /**
     * Called without a null check whenever a reply succeeds, so it must not be null.
     */
    private OnRangeChangedListener listener;

    public CommentRequest(Context context, OnRangeChangedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void postComment(String content, String newsId) {
        Map<String, String> params = new HashMap<>();
        params.put("news_id", newsId);
        params.put("content", content);
        // Position is -1 because a new comment has no place in the list yet.
        send("news/comment", params, TYPE_POST, -1);
    }

    public void praiseComment(String newsId, String commentId, int position) {
        praise(newsId, commentId, TYPE_PRAISE, position);
    }

    public void cancelPraiseComment(String newsId, String commentId, int position) {
        praise(newsId, commentId, TYPE_CANCEL_PRAISE, position);
    }

    public void deleteComment(String commentId, int position) {
        Map<String, String> params = new HashMap<>();
        params.put("id", commentId);
        send("news/comment_del", params, TYPE_DELETE, position);
    }

    private void praise(String newsId, String commentId, int type, int position) {
        Map<String, String> params = new HashMap<>();
        params.put("news_id", newsId);
        params.put("comment_id", commentId);
        // Example: cancelPraiseComment sends type "2" and, on success, reports onRangeChanged(2,
        // position).
        params.put("type", String.valueOf(type));
        send("news/praise", params, type, position);
    }

    private void send(String path, Map<String, String> params, final int type, final int position) {
        HttpEngineFactory.getEngine().postWithVersion(path, params, new HttpCallback() {
            @Override
            public void onSuccess(String result, int requestType) {
                try {
                    JSONObject json = new JSONObject(result);
                    // optString turns both "code":"40000" and "code":40000 into the text "40000",
                    // so either form counts as success.
                    if ("40000".equals(json.optString("code"))) {
                        listener.onRangeChanged(type, position);
                    } else {
                        // A reply without a hint shows an empty toast, since optString returns ""
                        // for a missing key.
                        ActivityUtils.showToast(context, json.optString("hint"));
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON is only logged, and neither the listener nor the
                    // toast is reached.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Request request, IOException e, int requestType) {
            }
        }, type);
    }
}
