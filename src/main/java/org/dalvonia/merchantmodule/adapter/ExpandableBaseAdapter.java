/*
 * Turns Android's two-level ExpandableListView into a three-level display. Subclasses supply the
 * outer groups through the usual adapter methods, and each outer child row becomes its own nested
 * ExpandableListView holding one header and one grid. The nested list's header comes from the
 * subclass's getChildItemView, and its grid cells come from getGrandChildCount, getGrandChild and
 * getGrandChildView. All of these are addressed by the outer group and child positions captured
 * when the row is built. Grid taps and the expansion of a header that has no grid items both go
 * through a single OnGridItemClickListener. The grid's height is worked out from its item count so
 * the nested list can size itself inside the outer one.
 */
package org.dalvonia.merchantmodule.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.dalvonia.merchantmodule.R;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import org.dalvonia.viewlibrary.LineGridView;

public abstract class ExpandableBaseAdapter extends BaseExpandableListAdapter {

    /**
     * Public so subclasses can inflate with it; also used here for the screen size and display
     * density.
     */
    public Context context;

    /**
     * Called on grid taps and on empty expansions without a null check, so it must be non-null
     * whenever either can happen.
     */
    private OnGridItemClickListener gridClickListener;

    /**
     * Fixed three-column grid; also the divisor used when the grid height is computed.
     */
    private int columnCount = 3;

    public ExpandableBaseAdapter(Context context,OnGridItemClickListener gridClickListener) {
        this.context = context;
        this.gridClickListener = gridClickListener;


    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A new nested list and adapter are built on every call and convertView is ignored, so
        // each outer child row is collapsed again whenever it is redrawn.
        MeasuredExpandableListView measuredExpandableListView = new MeasuredExpandableListView(context);
        // Removes the default group indicator, leaving any arrow to the view returned by
        // getChildItemView.
        measuredExpandableListView.setGroupIndicator(null);
        measuredExpandableListView.setAdapter(new ChildGridAdapter(groupPosition, childPosition,measuredExpandableListView));

        return measuredExpandableListView;
    }



    private class MeasuredExpandableListView extends ExpandableListView{
        public MeasuredExpandableListView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Replaces the outer list's specs with AT_MOST screen width and height, so the nested
            // list sizes to its own content, up to one screen in each direction.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(ActivityUtils.getScreenWidth(context), MeasureSpec.AT_MOST);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(ActivityUtils.getScreenHeight(context), MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }


    /**
     * Adapter for one nested list with exactly one group (the subclass's child row) and one child
     * (the grid). The positions the nested list passes in are therefore always 0, so the captured
     * outer positions are used instead.
     */
    class ChildGridAdapter extends BaseExpandableListAdapter {

        private int groupPosition;
        private int childPosition;
        private MeasuredExpandableListView measuredExpandableListView;

        public ChildGridAdapter(int groupPosition, int childPosition,MeasuredExpandableListView measuredExpandableListView) {
            this.groupPosition = groupPosition;
            this.childPosition = childPosition;
            this.measuredExpandableListView=measuredExpandableListView;

        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // The nested list asks only for child 0, which maps to the first grid item.
            return ExpandableBaseAdapter.this.getGrandChild(this.groupPosition, this.childPosition, childPosition);
        }

        @Override
        public Object getGroup(int groupPosition) {
            return ExpandableBaseAdapter.this.getChild(this.groupPosition, this.childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return 0;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return 0;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            View view = ExpandableBaseAdapter.this.getChildItemView(this.groupPosition, this.childPosition, isExpanded, convertView, parent);
            // The expand listener is set again each time the header is drawn, replacing the
            // previous one. Expanding a header whose grid is empty reports gridPosition -1, so -1
            // marks a row with no grid items being opened.
            measuredExpandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

                @Override
                public void onGroupExpand(int groupPosition) {

                    if (ExpandableBaseAdapter.this.getGrandChildCount(ChildGridAdapter.this.groupPosition, ChildGridAdapter.this.childPosition)==0){
                        gridClickListener.onGridItemClick(ChildGridAdapter.this.groupPosition, ChildGridAdapter.this.childPosition,-1);

                    }
                }
            });


            return view;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            // Grid setup runs only for a freshly inflated view; a reused view keeps the grid and
            // height it was first given.
            if (convertView == null) {
                convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.car_model_grid, null);
                TextView top10=convertView.findViewById(R.id.top10);
                // The label above the grid is made visible only when there is at least one item;
                // otherwise it keeps the visibility set in the layout.
                if(ExpandableBaseAdapter.this.getGrandChildCount(this.groupPosition,this.childPosition)>0){
                    top10.setVisibility(View.VISIBLE);
                }

                LineGridView gridView = (LineGridView) convertView.findViewById(R.id.gridview);
                gridView.setNumColumns(columnCount);
                gridView.setGravity(Gravity.CENTER);
                gridView.setHorizontalSpacing(10);
                gridView.setAdapter(new GridItemAdapter());
                // 每行高50dp，行数按列数向上取整
                int height = (int) (context.getResources().getDisplayMetrics().density * 50 * (int) Math.ceil(ExpandableBaseAdapter.this.getGrandChildCount(this.groupPosition, this.childPosition) / (double) columnCount));
                // Written into the grid's existing layout params before the view is attached, so
                // the first layout pass uses this height.
                gridView.getLayoutParams().height = height;
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // position is the tapped cell's index, which is also the grand-child index
                        // because GridItemAdapter maps positions one to one.
                        gridClickListener.onGridItemClick(ChildGridAdapter.this.groupPosition, ChildGridAdapter.this.childPosition, position);

                    }
                });

            }

            return convertView;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Always one child (the grid) under the single group (the header).
            return 1;
        }

        @Override
        public int getGroupCount() {
            return 1;
        }



        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }



        @Override
        public boolean hasStableIds() {
            return false;
        }

        private class GridItemAdapter extends BaseAdapter{

            @Override
            public int getCount() {
                // Reads through the outer positions captured by ChildGridAdapter, so each grid
                // shows exactly the grand-children of one outer child.
                return ExpandableBaseAdapter.this.getGrandChildCount(ChildGridAdapter.this.groupPosition, ChildGridAdapter.this.childPosition);
            }

            @Override
            public Object getItem(int position) {
                return ExpandableBaseAdapter.this.getGrandChild(ChildGridAdapter.this.groupPosition, ChildGridAdapter.this.childPosition, position);
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The grid's convertView is passed on, leaving any reuse to the subclass.
                return ExpandableBaseAdapter.this.getGrandChildView(ChildGridAdapter.this.groupPosition, ChildGridAdapter.this.childPosition, position, convertView, parent);
            }

        }

    }

    /**
     * Hooks the subclass fills in. Each takes the outer group and child positions, plus the grid
     * index where a single item is meant.
     */
    public abstract int getGrandChildCount(int groupPosition,int childPosition);
    public abstract Object getGrandChild(int groupPosition,int childPosition,int gridChildPosition);
    public abstract View getGrandChildView(int groupPosition,int childPosition,int gridChildPosition, View convertView, ViewGroup parent);
    public abstract View getChildItemView(int groupPosition,int childPosition,boolean isExpanded,View convertView,ViewGroup parent) ;




    public interface OnGridItemClickListener{
        /**
         * gridPosition is the tapped cell's index, or -1 when a child with no grid items is
         * expanded.
         */
        void onGridItemClick(int groupPosition,int childPosition,int gridPosition);
    }



}
