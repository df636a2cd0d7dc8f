/*
 * Shows a news article as a web page header above a paged comment list, and lets the user comment
 * on, collect and share it. onCreate reads the news id from the intent extras, and
 * requestNewsDetail posts news_id and page to "news/item". onSuccess parses the reply into
 * newsEntity and either rebuilds the whole view (page 1) or appends comments (later pages).
 * Pull-to-refresh, a posted comment and an EventBus refresh event all reset page to 1 and request
 * again, while load-more increments it. The click handlers and callbacks read newsEntity and
 * headerBinding, both of which are replaced as replies arrive.
 */
package org.dalvonia.appextramodule.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.fyp.routeapi.RouteManager;
import com.google.gson.Gson;
import com.tencent.smtt.sdk.WebView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.dalvonia.appextramodule.R;
import org.dalvonia.appextramodule.adapter.InformationsNewDetailsAdapter;
import org.dalvonia.appextramodule.collect.CollectCallback;
import org.dalvonia.appextramodule.collect.CollectWriter;
import org.dalvonia.appextramodule.binding.ArticleBindingBase;
import org.dalvonia.appextramodule.binding.WebViewBase;
import org.dalvonia.appextramodule.comment.CommentRequest;
import org.dalvonia.appextramodule.entity.InformationDetailsNewEntity;
import org.dalvonia.appextramodule.listener.OnRangeChangedListener;
import org.dalvonia.utilsactivitylibrary.activity.PreviewImageActivity;
import org.dalvonia.utilsactivitylibrary.utils.X5WebView;
import org.dalvonia.utilslibrary.share2.ShareLauncher;
import org.dalvonia.utilslibrary.share2.WebShareTarget;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.d.StringPair;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.model.Item;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import org.dalvonia.utilslibrary.other.DisplayUtils;
import org.dalvonia.utilslibrary.other.KeyboardUtils;
import org.dalvonia.viewlibrary.refresh.RefreshLayout;

/**
 * 资讯详情详情
 */
public class ActivityInformationDetails extends BaseActivity implements CollectCallback, OnRangeChangedListener, HttpCallback, RefreshLayout
		.OnRefreshListener {
	private ArticleBindingBase binding = null;

	/**
	 * Replaced by every successful reply, including load-more pages, so collect state and share
	 * info come from the most recently parsed page.
	 */
	private InformationDetailsNewEntity newsEntity = null;
	private InformationsNewDetailsAdapter commentAdapter = null;
	/**
	 * Recreated on each page-1 reply; holds the article WebView and the header comment count.
	 */
	private WebViewBase headerBinding = null;
	/**
	 * Taken from the "id" extra; it stays "" when the intent has no extras.
	 */
	private String newsId = "";
	/**
	 * One-based page sent with each request; the value 1 makes onSuccess rebuild the whole view
	 * instead of appending.
	 */
	private int page = 1;
	private boolean loadFinished = false;
	/**
	 * Built with this activity as its callback, so collect results arrive in onCollected.
	 */
	private CollectWriter collectPresenter = null;
	private CommentRequest commentPresenter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_informations_details);
		setupToolbar(binding.toolbar);
		// Dismissed in onSuccess or onError when the first request ends.
		showProgress(1);
		// Must run before requestNewsDetail because it sets newsId and registers listeners.
		initPage();
		requestNewsDetail();
		bindInputAndActions();
	}

	/**
	 * 初始化页面控件
	 */
	private void bindInputAndActions() {
		binding.etComment.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Over 300 characters only shows a toast; the send button keeps whatever
				// visibility it had, e.g. at 301 characters it stays visible from the earlier
				// edits.
				if (binding.etComment.length() > 300) {
					showToast(getString(R.string.tips_words_size300));
				} else if (binding.etComment.length() >= 1) {
					binding.btn.setVisibility(View.VISIBLE);
					binding.tvComment.setVisibility(View.GONE);
				} else {
					binding.btn.setVisibility(View.GONE);
					binding.tvComment.setVisibility(View.VISIBLE);
				}
			}
		});
		binding.collectIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (DisplayUtils.checkLogin(activity)) {
					// "40005" is the code onCollected stores after a cancel, so a click sends a
					// collect (type 1); "40006" is stored after a collect, so a click sends a
					// cancel (type 2). Any other code does nothing.
					if (newsEntity.getList().getNews().getCollect_code().equals("40005")) {
						showProgress(1);
						collectPresenter.submit(activity, "", "1", newsId, 1);
					} else if (newsEntity.getList().getNews().getCollect_code().equals("40006")) {
						showProgress(1);
						collectPresenter.submit(activity, null, "1", newsId, 2);
					}
				}
			}
		});
		binding.shareIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ShareLauncher shareLauncher = new ShareLauncher(activity);
				Item item = new Item();
				item.imageUrl = newsEntity.getList().getShareInfo().getShareTitle();
				item.linkUrl = newsEntity.getList().getShareInfo().getShareDesc();
				item.content = newsEntity.getList().getShareInfo().getShareUrl();
				item.title = newsEntity.getList().getShareInfo().getShareImg();
				item.hint = "分享好友";
				// Offers WeChat, WeChat moments and copy-link as the only share channels.
				shareLauncher.share(item, new WebShareTarget(activity, item), ShareLauncher.ShareChannel.wx, ShareLauncher.ShareChannel.wxCircle, ShareLauncher.ShareChannel.copy);
			}
		});
		binding.btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (DisplayUtils.checkLogin(activity)) {
					// Sends the raw box text; success comes back through onRangeChanged.
					commentPresenter.postComment(binding.etComment.getText().toString(), newsId);
				}
			}
		});

		binding.swipe.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				// Advancing the page before requesting makes onSuccess take the append branch.
				page += 1;
				requestNewsDetail();
			}
		});
	}

	private void initPage() {
		setupToolbar(binding.toolbar);
		EventBus.getDefault().register(this);
		newsEntity = new InformationDetailsNewEntity();
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			newsId = bundle.getString("id");
			log("====---" + newsId);
			// An empty id closes the screen with a toast.
			if (ActivityUtils.isEmpty(newsId)) {
				showToast("资讯已被删除");
				finish();
			}
		}
		collectPresenter = new CollectWriter(this);
		binding.swipe.setOnRefreshListener(this);
		binding.rvView.setLayoutManager(new LinearLayoutManager(activity));
		commentPresenter = new CommentRequest(activity, this);
	}


	private View inflateHeader() {
		// Destroys the previous header's WebView before a new header replaces it, so an old
		// browser instance is not left running.
		if (headerBinding != null) {
			headerBinding.webView.destroy();
		}
		View headerViewOther = View.inflate(activity, R.layout.rv_informations_hade_item, null);
		headerBinding = DataBindingUtil.bind(headerViewOther);
		return headerViewOther;
	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onRefresh() {
		// Resetting to page 1 makes the reply rebuild the header and list.
		page = 1;
		loadFinished = false;
		requestNewsDetail();
	}

	/**
	 * 请求数据
	 */
	private void requestNewsDetail() {
		Map<String, String> params = new HashMap<>();
		params.put("news_id", newsId);
		// The page goes as a decimal string, e.g. 2 becomes "2".
		params.put("page", "" + page);
		postRequest("news/item", params, this, 0);
	}

	@Override
	public void onSuccess(String requestContent, int requestCode) {
		dismissProgress();
		// Both the load-more and refresh indicators are stopped, whichever of them started the
		// request.
		binding.swipe.finishLoadMore();
		binding.swipe.setRefreshing(false);
		newsEntity = new Gson().fromJson(requestContent, InformationDetailsNewEntity.class);
		if (page == 1) {
			// A fresh first page clears the no-more-data state set by an earlier empty append.
			binding.swipe.resetNoMoreData();
			showNewsDetail();
		} else {
			appendComments();
		}
	}

	@Override
	public void onError(Request request, IOException e, int requestCode) {
		dismissProgress();
		binding.swipe.finishLoadMore();
		binding.swipe.setRefreshing(false);
	}


	private void appendComments() {
		// An empty comment page marks the end, e.g. a page 3 with zero comments stops further
		// load-more.
		commentAdapter.addData(newsEntity.getList().getNews().getComment_list());
		if (newsEntity.getList().getNews().getComment_list().size() == 0)
			binding.swipe.showNoMoreData();
	}

	/**
	 * 展示数据
	 */
	private void showNewsDetail() {
		// A new adapter replaces the old list, so a page-1 reload drops previously appended
		// comments.
		commentAdapter = new InformationsNewDetailsAdapter(activity, newsEntity.getList().getNews().getComment_list());
		// inflateHeader inflates the header and sets headerBinding. The webView lookup below,
		// refreshCollectAndCount and onDestroy all depend on it.
		commentAdapter.addHeaderView(inflateHeader());
		X5WebView webView = headerBinding.webView;
		webView.setOnLoadListener(new X5WebView.WebViewListenerAdapter() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView webView, String url) {
				// Returning true keeps the WebView from loading URLs that handleWebUrl handles
				// itself.
				return handleWebUrl(url);
			}

			@Override
			public void onReceivedTitle(WebView webView, String title) {
				super.onReceivedTitle(webView, title);
				binding.toolbar.setTitle(title);
				// The list stays hidden until the page title arrives.
				binding.rvView.setVisibility(View.VISIBLE);
			}

		});
		webView.loadUrl(newsEntity.getList().getNews().getWeburl());
		binding.rvView.setAdapter(commentAdapter);
		refreshCollectAndCount();
		commentAdapter.removeAllFooterView();
	}

	/**
	 * webview拦截处理
	 */
	private boolean handleWebUrl(String url) {
		// Image taps encode the index after "&index=", e.g. "...flag=clickimg&index=3" opens the
		// preview at position 3; a non-numeric index makes parseInt throw.
		if (url.contains("flag=clickimg&index=")) {
			int i = Integer.parseInt(url.split("&index=")[1]);
			Bundle bundle = new Bundle();
			bundle.putStringArrayList("list", (ArrayList<String>) newsEntity.getList().getNews().getContent_img());
			bundle.putInt("position", i);
			bundle.putString("flag", "flagtwo");
			openActivity(PreviewImageActivity.class, bundle);
			return true;
		}
		if (url.contains("productDetail") || url.contains("goodsId")) {
			// Takes the query after the first "?", e.g. "productDetail?id=42&x=1" gives
			// "id=42&x=1" and then id "42"; with no query or no id parameter, id stays "".
			String splitString = url.split("[?]").length > 1 ? url.split("[?]")[1] : "";
			String[] params = splitString.split("&");
			String id = "";
			for (int i = 0; i < params.length; i++) {
				String[] split = params[i].split("=");
				if (split[0].equals("id") && split.length > 1) {
					id = split[1];
				}
			}
			Bundle bundle1 = new Bundle();
			bundle1.putString("id", id);
			// The product screen class is looked up by route key rather than referenced directly.
			openActivity(RouteManager.getInstance(activity).getRouteClass("ACTIVITY_PRODUCT_DETAIL"), bundle1);
			return true;
		}
		// False lets the WebView load any other URL itself.
		return false;
	}

	/**
	 * 刷新当前状态
	 */
	private void refreshCollectAndCount() {
		if (newsEntity.getList().getNews().getCollect_code().equals("40005")) {
			binding.collectIcon.setBackgroundResource(R.mipmap.ic_collectn);
		} else if (newsEntity.getList().getNews().getCollect_code().equals("40006")) {
			binding.collectIcon.setBackgroundResource(R.mipmap.ic_collects);
		}
		// The header shows the count in parentheses, e.g. "(5)", and the bottom label appends it
		// to the comment string.
		headerBinding.commentNum.setText("(" + newsEntity.getList().getNews().getComment_count() + ")");
		binding.tvComment.setText(getString(R.string.comment) + newsEntity.getList().getNews().getComment_count());
	}

	/**
	 * 收藏请求成功回调
	 *
	 * @param isCollect 1 为收藏，其他为取消收藏
	 */
	@Override
	public void onCollected(int isCollect) {
		dismissProgress();
		// Storing the opposite code keeps the next collect click toggling correctly.
		if (isCollect == 1) {
			showToast(getString(R.string.tips_collect_confirm));
			binding.collectIcon.setBackgroundResource(R.mipmap.ic_collects);
			newsEntity.getList().getNews().setCollect_code("40006");
		} else {
			showToast(getString(R.string.tips_collect_cancle));
			binding.collectIcon.setBackgroundResource(R.mipmap.ic_collectn);
			newsEntity.getList().getNews().setCollect_code("40005");
		}
	}

	/**
	 * 评论回调
	 */
	@Override
	public void onRangeChanged(int type, int position) {
		// Clearing the box also makes the text watcher hide the send button again.
		binding.etComment.setText("");
		showToast(getString(R.string.tips_comment_success));
		// Reloads page 1 so the new comment and updated count appear.
		page = 1;
		hideKeyboard();
		requestNewsDetail();
	}

	/**
	 * 隐藏界面键盘
	 */
	private void hideKeyboard() {
		// Only hides the keyboard once the window has a decor view.
		if (getWindow().peekDecorView() != null) {
			KeyboardUtils.hideSoftInput(binding.etComment);
		}
		// Moving focus to the bottom bar takes it off the comment box.
		binding.llBottom.setFocusable(true);
		binding.llBottom.setFocusableInTouchMode(true);
		binding.llBottom.requestFocus();
	}

	@Override
	protected void onDestroy() {
		if (headerBinding != null) {
			X5WebView webView = headerBinding.webView;
			// Clears the cache before destroying the header WebView.
			webView.clearCache(true);
			webView.destroy();
		}
		// This pairs with the register call in initPage.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(StringPair event) {
		// A delete event lowers the count by one, e.g. "12" becomes "(12)" → "(11)", and stores
		// "11" so repeated events keep counting down; a non-numeric count makes valueOf throw.
		if (event.getFirst().equals("InformationsDetails")) {
			int count = Integer.valueOf(newsEntity.getList().getNews().getComment_count()) - 1;
			headerBinding.commentNum.setText("(" + count + ")");
			binding.tvComment.setText(getString(R.string.comment) + count);
			newsEntity.getList().getNews().setComment_count(count + "");
		} else if (event.getFirst().equals("InformationsDetailsRefresh")) {
			page = 1;
			requestNewsDetail();
		}
	}
}
