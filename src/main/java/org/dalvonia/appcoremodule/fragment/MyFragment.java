/*
 * Shows the "mine" page: it requests "mine/index" through a DataPresenter and rebuilds the list
 * adapter from each successful reply. Requests are made on resume while visible, when the page is
 * unhidden, and on pull-to-refresh. initView must run first because it creates the presenter.
 * Replies return through ApiCallback: a success fills the list and may show a rating dialog,
 * onFailure leads to the logged-out handling, and a network error shows a retry view.
 */
package org.dalvonia.appcoremodule.fragment;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;

import org.dalvonia.appcoremodule.R;
import org.dalvonia.appcoremodule.adapter.MyInfoParentAdapter;
import org.dalvonia.appcoremodule.binding.MyFragmentBinding;
import org.dalvonia.appcoremodule.callback.ApiCallback;
import org.dalvonia.appcoremodule.entity.MyNewEntity;
import org.dalvonia.appcoremodule.presenter.DataPresenter;
import org.dalvonia.appcoremodule.presenter.DataRequester;
import org.dalvonia.utilslibrary.base.BaseFragment;
import org.dalvonia.utilslibrary.base.MultiStatusView;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import org.dalvonia.utilslibrary.other.DisplayUtils;
import org.dalvonia.utilslibrary.other.LogUtil;

public class MyFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, ApiCallback {

	private MyFragmentBinding binding = null;
	private MyNewEntity myEntity = null;
	private MyInfoParentAdapter adapter = null;
	private DataRequester presenter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_new, container, false);
		return binding.getRoot();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initView runs here, before onResume calls loadMyInfo, so the presenter exists by the
		// time the first request is made.
		applyStatusBarColor();
		showProgress(1);
		initView();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			applyStatusBarColor();
			loadMyInfo();
		}
	}

	private void applyStatusBarColor() {
		// The status bar is set to the home accent color on API 21 and later; on older versions it
		// is left unchanged.
		int color = getResources().getColor(R.color.app_home_color);
		Window window = activity.getWindow();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			window.setStatusBarColor(color);
		}
	}

	public  void loadMyInfo(){
		HashMap<String, String> map = new HashMap<String, String>();
		// The request sends an empty parameter map.
		presenter.request("mine/index", map);
	}

	private void initView() {
		presenter = new DataPresenter(this);
		myEntity = new MyNewEntity();
		binding.refresh.setOnRefreshListener(this);
		binding.refresh.setColorSchemeColors(ContextCompat.getColor(activity, R.color.app_home_color));

		binding.list.setLayoutManager(new LinearLayoutManager(activity));

	}

	@Override
	public void onRefresh() {
		loadMyInfo();
	}


	@Override
	public void onResume() {
		super.onResume();
		if (isAdded() && !isHidden()) {
			loadMyInfo();
		}
	}

	@Override
	public void onSuccess(int tag, String result) {
		dismissProgress();
		binding.statusView.hideStatusView();
		binding.refresh.setRefreshing(false);
		myEntity = JSON.parseObject(result, MyNewEntity.class);
		// A new adapter is built from each reply and replaces the previous one.
		adapter = new MyInfoParentAdapter(myEntity.getList().getSection(), myEntity);
		binding.list.setAdapter(adapter);

		// The rating dialog appears on every successful reply whose comment status is "1". Tapping
		// anywhere on its view dismisses it, and the OK button opens the app market page for this
		// package first.
		if (myEntity.getList().getComment() != null && "1".equals(myEntity.getList().getComment().getStatus())){
			final Dialog dialog = new Dialog(activity, R.style.dialog_load_dim);
			View view = View.inflate(activity, R.layout.fragment_my_dialog_evaluation, null);
			dialog.setContentView(view);
			ImageView ivOk = (ImageView) view.findViewById(R.id.iv_ok);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			ivOk.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ActivityUtils.openAppMarket(activity, activity.getPackageName());
					dialog.dismiss();
				}
			});
			dialog.show();
		}
	}

	@Override
	public void onFailure() {
		// Every onFailure is handled as a logged-out session.
		LogUtil.log("onLoginOut");
		dismissProgress();
		DisplayUtils.handleLoginOut(activity);
	}

	@Override
	public void onNetworkError() {
		dismissProgress();
		// Retry repeats the same "mine/index" request.
		binding.statusView.showFailure(new MultiStatusView.OnRetryListener() {
			@Override
			public void onRetry() {
				loadMyInfo();
			}
		});}
	}
