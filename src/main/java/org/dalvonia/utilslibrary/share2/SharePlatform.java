/*
 * Two destinations, which ShareExecutor maps to SHARE_MEDIA.WEIXIN_CIRCLE and SHARE_MEDIA.WEIXIN.
 */
package org.dalvonia.utilslibrary.share2;

public enum SharePlatform {
    WXCircle,     //微信朋友圈

    WXFriend,   // 微信聊天(好友)
}
