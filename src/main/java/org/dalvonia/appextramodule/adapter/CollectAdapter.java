/*
 * Shows collected entries in a RecyclerView and lets the user check rows or delete a row through
 * its delete text. bindItem fills each row according to listType and the current check state.
 * Checked rows are tracked twice: as adapter positions in checkedPositions and as collect ids in
 * the static selectedIds. A delete sends the id to the server with this adapter as the
 * HttpCallback, then removes the row locally without waiting for the reply. The adapter must be
 * attached to a RecyclerView before the swipe callbacks run, because onAttachedToRecyclerView
 * stores the view and registers the RecyclerItemTouchListener that calls them.
 */
package org.dalvonia.appextramodule.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.dalvonia.appextramodule.R;
import org.dalvonia.appextramodule.entity.CollectEntity;
import org.dalvonia.appextramodule.touch.RecyclerItemTouchListener;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.http.HttpEngineFactory;
import org.dalvonia.utilslibrary.http.image.ImageLoader;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import org.dalvonia.utilslibrary.other.TextViewPrice;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter for collected items with swipe-to-delete and selection support.<br>
 */
public class CollectAdapter extends RecyclerView.Adapter implements View.OnClickListener,
        RecyclerItemTouchListener.ItemTouchCallback,HttpCallback{
    /**
     * The caller's list is kept by reference, so the delete handler removes entries from that same
     * list.
     */
    private List<CollectEntity.ListBean.CollectBean> collects;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Null until onAttachedToRecyclerView runs, and getViewHolder and findChildViewUnder
     * dereference it.
     */
    private RecyclerView recyclerView;
    /**
     * Read only during binding, so after setEditable the caller must refresh rows for checkboxes
     * to show or hide.
     */
    private boolean editable = false;
    private CollectAdapter.OnItemClickListener itemClickListener;
    /**
     * Adapter positions of checked rows, stored as Integer objects so that remove(Object) removes
     * a value rather than an index.
     */
    private LinkedList<Integer> checkedPositions = new LinkedList<>();
    /**
     * Must be set before any checkbox is clicked, because onClick calls it without a null check.
     */
    public SelectionListener selectionListener;
    /**
     * Static, so one selection is shared by every CollectAdapter instance and outlives any single
     * adapter; selectAll and clearSelection reset it.
     */
    public static List<String> selectedIds = new ArrayList<>();
    /**
     * Chooses which optional views bindItem shows; the branches handle values 1 to 7.
     */
    private int listType;
    private int checkMode = 2;//0-none checked;1-all checked;2-per item

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * The cast holds because createItemHolder is the only place holders are made.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((CollectViewHolder) holder, position);
    }

    public CollectAdapter(List<CollectEntity.ListBean.CollectBean> collects, Context context, int listType) {
        this.collects = collects;
        this.context = context;
        this.listType=listType;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Modes 0 and 1 only change what the checkboxes display and leave checkedPositions and
     * selectedIds untouched, so pair them with clearSelection or selectAll. A checkbox click
     * switches the mode back to 2.
     */
    public void setCheckMode(int checkMode) {
        this.checkMode = checkMode;
    }
    /**
     * Rebuilds both selection lists from scratch; with 3 entries, checkedPositions becomes [0, 1,
     * 2] and selectedIds gets their three ids in the same order. It does not notify, so the caller
     * must refresh the rows.
     */
    public void selectAll(){
        selectedIds.clear();
        checkedPositions.clear();
        for(int i = 0;i<collects.size();i++){
            checkedPositions.add(i);
            selectedIds.add(collects.get(i).getCollect_id());
        }
    }
    public void clearSelection() {
        checkedPositions.clear();
        selectedIds.clear();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    /**
     * Handles the reply to the delete request. For code "40000", getString throws if "hint" is
     * absent, and the exception is caught below. For any other code, optString yields an empty
     * string when "hint" is absent.
     */
    @Override
    public void onSuccess(String response, int id) {
        JSONObject object;
        try {
            object = new JSONObject(response);
            if(object.getString("code").equals("40000")){
                ActivityUtils.showToast(context,object.getString("hint"));
            }else
                ActivityUtils.showToast(context,object.optString("hint"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Failures of the delete request are ignored, and by then the row has already been removed
     * locally.
     */
    @Override
    public void onError(Request request, IOException e, int id) {

    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public void setOnItemClickListener(CollectAdapter.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Every viewType inflates the same row layout.
     */
    public CollectAdapter.CollectViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new CollectAdapter.CollectViewHolder(inflater.inflate(R.layout.recyclerview_common_collect_item, parent, false));
    }

    /**
     * Row click handlers are attached only if a listener was set before binding. They read
     * getLayoutPosition at click time rather than the bound position, so they stay correct after
     * rows move.
     */
    public void bindViewHolder(final CollectAdapter.CollectViewHolder holder, final int position) {
        bindItem(holder, collects.get(position), position);
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getLayoutPosition();
                    itemClickListener.onItemClick(holder.itemView, position);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = holder.getLayoutPosition();
                    itemClickListener.onItemLongClick(holder.itemView, position);
                    // Returning false leaves the long press unconsumed, so the view's normal click
                    // handling can still follow it.
                    return false;
                }
            });
        }
    }

    /**
     * Fills one row by listType. Type 1 shows the comment icon, count and time. Types 2 and 7 hide
     * the news block and show the price. Type 5 moves the short title into the comment text, and
     * type 3 does the same and also hides the comment icon. Types 4 and 6 show the price. Any
     * other value leaves those views as inflated.
     */
    private void bindItem(final CollectAdapter.CollectViewHolder holder, CollectEntity.ListBean.CollectBean collectBean, final int position) {
        holder.title.setText(collectBean.getTitle());
        holder.shortTitle.setText(collectBean.getShort_title());
        if(listType==1){
            holder.commentIcon.setVisibility(View.VISIBLE);
            holder.commentText.setText(collectBean.getComment_count());
            holder.timeText.setText(collectBean.getCtime());
        }else if(listType == 2 || listType == 7){
            holder.newsLayout.setVisibility(View.GONE);
            holder.priceView.setVisibility(View.VISIBLE);
            holder.priceView.setmPrice(collectBean.getPrice());
        }else if(listType == 5){
            holder.shortTitle.setVisibility(View.GONE);
            holder.commentText.setText(collectBean.getShort_title());
        }else if(listType == 3){
            holder.shortTitle.setVisibility(View.GONE);
            holder.commentText.setText(collectBean.getShort_title());
            holder.commentIcon.setVisibility(View.GONE);
        }else if(listType == 6||listType ==4){
            holder.priceView.setVisibility(View.VISIBLE);
            holder.priceView.setmPrice(collectBean.getPrice());
        }
        // A row without an image hides the image view instead of loading an empty address.
        if(ActivityUtils.isEmpty(collectBean.getImg())){
            holder.collectImage.setVisibility(View.GONE);
        }else {
            holder.collectImage.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().load(holder.collectImage, collectBean.getImg());
            holder.collectImage.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        if (editable) {
            holder.checkLayout.setVisibility(View.VISIBLE);
        } else {
            holder.checkLayout.setVisibility(View.GONE);
        }
        // Mode 1 forces every box on and mode 0 forces every box off; otherwise each box mirrors
        // whether its position is in checkedPositions.
        if (checkMode == 1) {
            holder.checkBox.setChecked(true);
        } else if (checkMode == 0) {
            holder.checkBox.setChecked(false);
        } else {
            if (checkedPositions.contains(position))
                holder.checkBox.setChecked(true);
            else
                holder.checkBox.setChecked(false);
        }
        // The position tag lets the shared onClick know which entry a checkbox belongs to.
        holder.checkBox.setTag(position);
        holder.checkBox.setOnClickListener(this);
        holder.deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time. Remote delete, id removal and position
                // removal happen before collects.remove, because they need the entry and its old
                // index.
                String id = collects.get(position).getCollect_id();
                deleteCollect(id);
                selectedIds.remove(id);
                checkedPositions.remove(Integer.valueOf(position));
                // Shifts later checked positions down to follow the removal; for example, checked
                // [1, 4] with row 2 deleted becomes [1, 3].
                for (int i = 0; i < checkedPositions.size(); i++) {
                    if (checkedPositions.get(i) > position) {
                        checkedPositions.set(i, checkedPositions.get(i) - 1);
                    }
                }
                collects.remove(position);
                notifyItemRemoved(position);
                // Rebinding every row refreshes the position captured by each delete listener and
                // checkbox tag to match the shortened list.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        // Registers the touch listener with this adapter as its callback, which supplies swipe
        // width and hit testing through the methods at the end of the class.
        this.recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(this.context, this));
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }
    public interface SelectionListener {
        void onSelectionChanged();
    }

    /**
     * Every checkbox click switches to per-item mode, so rows then show checkedPositions instead
     * of the all-on or all-off override.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cbx) {
            if (checkMode != 2) {
                checkMode = 2;
            }
            CheckBox cb = (CheckBox) v;
            Object obj = v.getTag();
            if (obj instanceof Integer) {
                Integer pos = (Integer) obj;
                if (cb.isChecked()) {
                    selectedIds.add(collects.get(pos).getCollect_id());
                    checkedPositions.add(pos);
                } else {
                    selectedIds.remove(collects.get(pos).getCollect_id());
                    // pos is an Integer object, so this removes that value from the list rather
                    // than the element at that index.
                    checkedPositions.remove(pos);
                }
            }
            // Runs even when the tag is not an Integer, so the listener hears every checkbox
            // click.
            selectionListener.onSelectionChanged();

        }
    }

    /**
     * Looks up every child view once per inflated row, so binding only sets values.
     */
    class CollectViewHolder extends RecyclerView.ViewHolder {
        TextViewPrice priceView;
        ImageView collectImage;
        TextView title;
        TextView shortTitle;
        LinearLayout layout;
        TextView deleteText;
        LinearLayout priceContainer, priceLayout;
        LinearLayout newsLayout;
        RelativeLayout checkLayout;
        CheckBox checkBox;
        TextView price4;
        TextView price3;
        TextView price2;
        TextView price1;
        TextView price;
        TextView timeText;
        TextView commentText;
        ImageView commentIcon;

        CollectViewHolder(View itemView) {
            super(itemView);
            priceView = (TextViewPrice) itemView.findViewById(R.id.tvmPrice);
            checkLayout = (RelativeLayout) itemView.findViewById(R.id.rl_cbx);
            checkBox = (CheckBox) itemView.findViewById(R.id.cbx);
            collectImage = (ImageView) itemView.findViewById(R.id.iv_collect_img);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            shortTitle = (TextView) itemView.findViewById(R.id.tv_short_title);
            layout = (LinearLayout) itemView.findViewById(R.id.ll_layout);
            deleteText = (TextView) itemView.findViewById(R.id.tv_delete);
            newsLayout = (LinearLayout) itemView.findViewById(R.id.ll_news);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            commentText = (TextView) itemView.findViewById(R.id.tv_comment);
            commentIcon = (ImageView) itemView.findViewById(R.id.iv_commment);
            priceLayout =(LinearLayout) itemView.findViewById(R.id.ll_collect_price);
            priceContainer = (LinearLayout) itemView.findViewById(R.id.llPrice);
            price4 = (TextView) itemView.findViewById(R.id.tvPrice4);
            price3 = (TextView) itemView.findViewById(R.id.tvPrice3);
            price2 = (TextView) itemView.findViewById(R.id.tvPrice2);
            price1 = (TextView) itemView.findViewById(R.id.tvPrice1);
            price = (TextView) itemView.findViewById(R.id.tvPrice);
        }
    }

    /**
     * GET request to collect/collect_del with the id as its "id" parameter; the reply arrives in
     * onSuccess or onError with request id 0.
     */
    private void deleteCollect(String id){
        Map<String,String> map = new HashMap<>();
        map.put("id",id);
        HttpEngineFactory.getEngine().getWithVersion("collect/collect_del",map,this,0);
    }

    @Override
    public int getItemCount() {
        return collects.size();
    }

    /**
     * The swipe distance is the declared width of the second child when the row root is a
     * LinearLayout with exactly two children, and 0 otherwise. It is a pixel size only for a fixed
     * width, because MATCH_PARENT and WRAP_CONTENT are negative constants.
     */
    @Override
    public int getSwipeWidth(RecyclerView.ViewHolder viewHolder) {

        if (viewHolder.itemView instanceof LinearLayout) {
            LinearLayout layout = (LinearLayout) viewHolder.itemView;
            if (layout.getChildCount() == 2) {
                return layout.getChildAt(1).getLayoutParams().width;
            }
        }
        return 0;

    }

    /**
     * Both lookups delegate to the RecyclerView stored at attach time.
     */
    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return recyclerView.getChildViewHolder(view);
    }

    @Override
    public View findChildViewUnder(float x, float y) {
        return recyclerView.findChildViewUnder(x, y);
    }
}
