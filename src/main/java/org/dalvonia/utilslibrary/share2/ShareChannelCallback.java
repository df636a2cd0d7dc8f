/*
 * Optional hook; ShareDialog calls onChannelSelected with the tapped channel before sharing.
 */
package org.dalvonia.utilslibrary.share2;

public abstract class ShareChannelCallback {

    public void onChannelSelected(ShareLauncher.ShareChannel channel) {
    }
}
