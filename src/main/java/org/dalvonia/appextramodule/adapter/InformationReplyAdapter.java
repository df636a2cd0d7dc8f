/*
 * Lists the replies under a comment in a ListView, showing avatar, user name, time and content for
 * each reply. getView inflates and looks up a new row on every call and never reuses convertView.
 * The last row hides its bottom line and shows the bottom spacer instead.
 */
package org.dalvonia.appextramodule.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.dalvonia.appextramodule.R;
import org.dalvonia.appextramodule.entity.InformationReplyNewEntity;
import org.dalvonia.utilslibrary.http.image.ImageLoader;

public class InformationReplyAdapter extends BaseAdapter {
    /**
     * Held by reference, so changes the caller makes show up after the list is refreshed.
     */
    private List<InformationReplyNewEntity.ListBean.CommentBean.ReplyListBean> replies;
    private Context context;

    public InformationReplyAdapter(Context context, List<InformationReplyNewEntity.ListBean.CommentBean.ReplyListBean> replies) {
        this.context = context;
        this.replies = replies;
    }

    @Override
    public int getCount() {
        return replies.size();
    }

    /**
     * Returns the position itself rather than the reply, so callers must index replies themselves.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The holder is stored as the view's tag but never read back, since every call builds a
        // new row.
        ReplyViewHolder viewHolder = new ReplyViewHolder();
        convertView = View.inflate(context, R.layout.list_informationreply_item, null);
        viewHolder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
        viewHolder.userName = (TextView) convertView.findViewById(R.id.userA);
        viewHolder.time = (TextView) convertView.findViewById(R.id.time);
        viewHolder.content = (TextView) convertView.findViewById(R.id.content);
        viewHolder.lineBottom = convertView.findViewById(R.id.linebottom);
        viewHolder.viewBottom = convertView.findViewById(R.id.viewbottom);
        convertView.setTag(viewHolder);
        InformationReplyNewEntity.ListBean.CommentBean.ReplyListBean reply = replies.get(position);
        // Only the last row changes these two views; other rows keep the visibility the layout
        // gives them.
        if (position == getCount() - 1) {
            viewHolder.lineBottom.setVisibility(View.GONE);
            viewHolder.viewBottom.setVisibility(View.VISIBLE);
        }
        viewHolder.userName.setText(reply.getUsername());
        // The avatar is loaded asynchronously through the shared ImageLoader from the reply's
        // head_pic address.
        ImageLoader.getInstance().load(viewHolder.avatar, reply.getHead_pic());
        viewHolder.time.setText(reply.getCreated_at());
        viewHolder.content.setText(reply.getContent());
        return convertView;
    }

    class ReplyViewHolder {
        private ImageView avatar;
        private TextView userName;
        private TextView time;
        private TextView content;
        private View lineBottom, viewBottom;
    }
}
