/*
 * Entry point for sharing: each share call builds a new ShareDialog with the given callback, or
 * with none for the shorter overload, and shows it.
 */
package org.dalvonia.utilslibrary.share2;

import android.content.Context;

import org.dalvonia.utilslibrary.model.Item;

public class ShareLauncher {

    protected Context context;
    private ShareDialog dialog;

    public ShareLauncher(Context context) {
        this.context = context;
    }

    /**
     * 指定分享的渠道
     */
    public enum ShareChannel {
        /**
         * wx, wxCircle, copy and save each become one dialog item; all and just_wx only expand
         * into those items.
         */
        wx,
        wxCircle,
        copy,
        save,
        all,     //  all 四个渠道都要
        just_wx, //  仅仅分享微信渠道
    }

    public void share(Item content, ShareTarget target, ShareChannel... channels) {
        share(content, target, null, channels);
    }

    public void share(Item content, ShareTarget target, ShareChannelCallback callback, ShareChannel... channels) {
        dialog = new ShareDialog(context, callback);
        dialog.show(content, target, channels);
    }

}
