/*
 * Adds load-more to SwipeRefreshLayout: after the first layout that finds one, it keeps the first
 * list or scroll view in its subtree, and on each scroll, reported by a RecyclerView scroll
 * listener and by the window's scroll-changed callback, checkLoadMore decides whether to call the
 * load-more listener. The loading, noMoreData and loadMoreEnabled flags gate that call; the many
 * alias methods only forward to finishLoadMore, setNoMoreData or resetNoMoreData. An
 * OnChildScrollListener, if set, answers the pull-down check and the scroll-down check in place of
 * the views.
 */
package org.dalvonia.viewlibrary.refresh;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ScrollView;

/**
 * Pull down to refresh (SwipeRefreshLayout) and load more when the list inside is scrolled to its
 * end. Load more runs once until finishLoadMore, and not at all after setNoMoreData until
 * resetNoMoreData.
 */
public class RefreshLayout extends SwipeRefreshLayout {

	public interface OnRefreshListener extends SwipeRefreshLayout.OnRefreshListener {
	}

	public interface OnLoadMoreListener {
		void onLoadMore();
	}

	/**
	 * Whether the content can still scroll in a direction (negative: up, positive: down); true keeps
	 * the gesture in the content. Implemented as canChildScroll or canChildScrollUp.
	 */
	public interface OnChildScrollListener {
		/**
		 * Each default calls the next, so implementing either method is enough; implementing
		 * neither answers false for every direction.
		 */
		default boolean canChildScroll(int direction) {
			return canChildScrollUp(direction);
		}

		default boolean canChildScrollUp(int direction) {
			return false;
		}
	}

	private OnLoadMoreListener loadMoreListener;
	private OnChildScrollListener childScrollListener;
	private boolean loadMoreEnabled = true;
	private boolean loading;
	private boolean noMoreData;
	private View scrollable;

	private final RecyclerView.OnScrollListener listScrollListener =
			new RecyclerView.OnScrollListener() {
				@Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
					checkLoadMore();
				}
			};

	private final ViewTreeObserver.OnScrollChangedListener scrollChangedListener =
			new ViewTreeObserver.OnScrollChangedListener() {
				@Override public void onScrollChanged() {
					checkLoadMore();
				}
			};

	public RefreshLayout(Context context) {
		super(context);
	}

	public RefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnLoadMoreListener(OnLoadMoreListener listener) {
		this.loadMoreListener = listener;
	}

	public void setOnChildScrollListener(OnChildScrollListener listener) {
		this.childScrollListener = listener;
	}

	@Override public boolean canChildScrollUp() {
		if (childScrollListener != null) {
			// -1 asks about scrolling up; false lets the pull-down refresh start.
			return childScrollListener.canChildScroll(-1);
		}
		return super.canChildScrollUp();
	}

	public void finishRefresh() {
		setRefreshing(false);
	}

	public boolean isLoading() {
		return loading;
	}

	public void finishLoadMore() {
		loading = false;
	}

	public void loadMoreComplete() {
		finishLoadMore();
	}

	public void stopLoadMore() {
		finishLoadMore();
	}

	public void setNoMoreData() {
		noMoreData = true;
		// Also clears loading, so a load in progress ends here without a separate finishLoadMore.
		loading = false;
	}

	public void noMoreData() {
		setNoMoreData();
	}

	public void showNoMoreData() {
		setNoMoreData();
	}

	public void markNoMoreData() {
		setNoMoreData();
	}

	public void loadMoreEnd() {
		setNoMoreData();
	}

	public void setLoadMoreEnd() {
		setNoMoreData();
	}

	public void showNoMore() {
		setNoMoreData();
	}

	public void resetNoMoreData() {
		noMoreData = false;
	}

	public void resetLoadMore() {
		resetNoMoreData();
	}

	public void enableLoadMore() {
		loadMoreEnabled = true;
	}

	public void disableLoadMore() {
		loadMoreEnabled = false;
	}

	public void enablePull() {
		setEnabled(true);
	}

	public void disablePull() {
		// SwipeRefreshLayout ignores the pull gesture while disabled; load more does not check
		// this.
		setEnabled(false);
	}

	@Override protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Searched on each layout until something is found; after that the found view is kept, so
		// a list added or replaced later is not watched.
		if (scrollable == null) {
			watch(findScrollable(this));
		}
	}

	@Override protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// This tree-wide callback covers ScrollView, ListView and the like, which get no
		// RecyclerView listener; it is removed on detach so the observer stops calling into this
		// view.
		getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
	}

	@Override protected void onDetachedFromWindow() {
		getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
		super.onDetachedFromWindow();
	}

	private void watch(View view) {
		scrollable = view;
		// A RecyclerView reports through both listeners, so one scroll can run checkLoadMore
		// twice; the loading flag stops the second run from starting another load.
		if (view instanceof RecyclerView) {
			((RecyclerView) view).addOnScrollListener(listScrollListener);
		}
	}

	/**
	 * Starts load more when the content has been scrolled down to its end.
	 */
	private void checkLoadMore() {
		if (scrollable == null || loadMoreListener == null || !loadMoreEnabled || loading
				|| noMoreData || isRefreshing()) {
			return;
		}
		// A set OnChildScrollListener decides whether the content can still move down; the up
		// check below always asks the view.
		boolean canScrollDown = childScrollListener != null
				? childScrollListener.canChildScroll(1)
				: scrollable.canScrollVertically(1);
		// The content must be at its bottom and able to scroll up, so a list shorter than the
		// screen never triggers. loading is set before the callback, so scroll events during it
		// return early.
		if (!canScrollDown && scrollable.canScrollVertically(-1)) {
			loading = true;
			loadMoreListener.onLoadMore();
		}
	}

	/**
	 * Depth-first in child order: the view itself if it is one of the four scrollable types, else
	 * the first match among its children, else null.
	 */
	private static View findScrollable(View view) {
		if (view instanceof RecyclerView || view instanceof AbsListView || view instanceof ScrollView
				|| view instanceof NestedScrollView) {
			return view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = findScrollable(group.getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
