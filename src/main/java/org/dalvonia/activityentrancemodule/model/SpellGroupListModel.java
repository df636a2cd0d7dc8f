package org.dalvonia.activityentrancemodule.model;

import android.app.Activity;
import android.arch.lifecycle.LiveData;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.dalvonia.activityentrancemodule.entity.SpellGroupListEntity;
import org.dalvonia.utilslibrary.base.ApiResponse;
import org.dalvonia.utilslibrary.http.BaseDataModel;
import org.dalvonia.utilslibrary.model.Item;
import org.dalvonia.utilslibrary.other.ApiConfig;
import org.dalvonia.utilslibrary.share2.ShareLauncher;
import org.dalvonia.utilslibrary.share2.WebShareTarget;

/**
 * Loads the group-buy list pages and shares the activity or one of its goods. The goods of every
 * page loaded since the last page 1 are kept, so a row position finds its goods.
 */
public class SpellGroupListModel extends BaseDataModel {

    private SpellGroupListEntity entity;
    private final List<SpellGroupListEntity.ListBean.GoodsListBean> goods = new ArrayList<>();
    private boolean firstPage = true;

    public <T> LiveData<ApiResponse<T>> request(String url, Map<String, String> params, Class<T> clazz) {
        firstPage = params == null || !params.containsKey("page") || "1".equals(params.get("page"));
        return fetch(url, params, clazz);
    }

    public void setEntity(SpellGroupListEntity entity) {
        this.entity = entity;
        if (firstPage) {
            goods.clear();
        }
        goods.addAll(entity.getList().getGoods_list());
    }

    /** Shares the activity page to WeChat, Moments or the clipboard. */
    public void share(Activity activity) {
        if (entity == null) {
            return;
        }
        SpellGroupListEntity.ListBean.ActivityItemBean info = entity.getList().getActivity_item();
        Item item = new Item();
        // ShareExecutor.shareWeb reads content as the link, imageUrl as the title, linkUrl as the
        // description and title as the thumbnail.
        item.content = info.getShare_url();
        item.imageUrl = info.getTitle();
        item.title = info.getImg();
        new ShareLauncher(activity).share(item, new WebShareTarget(activity, item),
                ShareLauncher.ShareChannel.wx, ShareLauncher.ShareChannel.wxCircle, ShareLauncher.ShareChannel.copy);
    }

    /** Shares the goods at position (a data index, headers not counted) to WeChat. */
    public void shareItem(int position, Context context) {
        if (position < 0 || position >= goods.size()) {
            return;
        }
        SpellGroupListEntity.ListBean.GoodsListBean bean = goods.get(position);
        Item item = new Item();
        item.content = ApiConfig.baseUrl + "index.php?g=app&m=activity&a=product_detail&id=" + bean.getGoods_id();
        item.imageUrl = bean.getTitle();
        item.linkUrl = "¥" + bean.getPrice_activity();
        item.title = bean.getImg();
        new ShareLauncher(context).share(item, new WebShareTarget(context, item),
                ShareLauncher.ShareChannel.wx, ShareLauncher.ShareChannel.wxCircle);
    }
}
