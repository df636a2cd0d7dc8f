/*
 * Data holder that extends ItemDetail with nine public String fields for share content, such as a
 * second title, prices and a share URL.
 */
package org.dalvonia.orderprocessmodule.utils.share.model;

import org.dalvonia.utilslibrary.model.ItemDetail;

public class ShareInfo extends ItemDetail {
    public String title2;
    public String content2;
    public String imageUrl2;
    public String linkUrl2;
    public String thumbUrl;
    public String img;
    public String price;
    public String oprice;
    public String shareUrl;
}
