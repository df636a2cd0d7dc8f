/*
 * Defers a subclass's onLazyLoad until the fragment becomes visible in a ViewPager, posting a
 * message to a main-looper Handler so the load runs on the main thread after setUserVisibleHint
 * returns. hasLoaded limits loading to the first visible moment per view and is reset in
 * onDestroyView; shouldLoadImmediately returning true loads every time the fragment becomes
 * visible.
 */
package org.dalvonia.utilslibrary.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Fragment实现ViewPager延迟加载
 */
public abstract class BaseLazyFragment extends BaseFragment {
    // ViewPager中是否已经加载过了，防止重复加载
    private boolean hasLoaded;

    // 通过主线程handler发送消息来触发加载
    private Handler handler;

    /**
     * Message code checked against msg.what; only messages carrying it trigger onLazyLoad.
     */
    private int loadMessage = 0x80000000;

    public BaseLazyFragment() {
        hasLoaded = false;
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == loadMessage) {
                    onLazyLoad();
                }
            }
        };
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (shouldLoadImmediately()) {
                handler.sendEmptyMessage(loadMessage);
            } else if (!hasLoaded) {
                handler.sendEmptyMessage(loadMessage);
                // Set when the message is queued, not when onLazyLoad finishes.
                hasLoaded = true;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hasLoaded = false;
    }

    @Override
    public void onDestroy() {
        // Drops queued load messages so onLazyLoad cannot run after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void onLazyLoad() {
    }

    /**
     * @return true：每次可见时都加载，false：只在首次可见时加载
     */
    protected boolean shouldLoadImmediately() {
        return false;
    }
}
