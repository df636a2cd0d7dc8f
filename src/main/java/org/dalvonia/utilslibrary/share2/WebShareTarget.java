/*
 * Shares an Item as a web link by passing it to a new ShareExecutor's shareWeb; ShareDialog uses
 * it for the wx channel with WXFriend.
 */
package org.dalvonia.utilslibrary.share2;

import android.content.Context;

import org.dalvonia.utilslibrary.model.Item;

public class WebShareTarget implements ShareTarget {

    private Context context;
    private Item content;

    public WebShareTarget(Context context, Item content) {
        this.context = context;
        this.content = content;
    }

    @Override
    public void share(SharePlatform platform) {
        new ShareExecutor().shareWeb(context, content, platform);
    }
}
