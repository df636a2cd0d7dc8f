/*
 * Runs a RefreshCallback when a String event on EventBus names the owner's class, either at once
 * or when the owner next resumes. The constructor registers the handler on the default EventBus.
 * register then adds a lifecycle observer that drains pending names on ON_RESUME and unregisters
 * everything on ON_DESTROY. Deferred names sit in a static list that every handler shares, so a
 * name queued through one handler is used up by whichever handler with that owner class resumes
 * first.
 */
package org.dalvonia.utilslibrary.eventHandler;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.dalvonia.utilslibrary.other.LogUtil;

public class LifecycleEventHandler {
    /**
     * Canonical class names waiting for a resume, each held at most once. The first constructor
     * call creates the list.
     */
    private static List<String> pendingTargets;
    private LifecycleOwner owner;
    private RefreshCallback callback;
    private boolean immediate;

    public LifecycleEventHandler() {
        this(false);
    }

    public LifecycleEventHandler(boolean immediate) {
        if (pendingTargets == null) pendingTargets = new ArrayList<>();
        this.immediate = immediate;
        // Events are delivered from construction on, and onEventReceived reads owner, so register
        // is expected to run before the first matching post.
        EventBus.getDefault().register(this);
    }

    public void register(final LifecycleOwner owner, RefreshCallback callback) {
        this.owner = owner;
        this.callback = callback;

        // Lifecycle callbacks and MAIN-mode events both run on the main thread, so the shared list
        // is only touched from that thread.
        owner.getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            public void onResume() {
                refreshPending();
                LogUtil.log("received onResumed " + owner.getClass().getCanonicalName());
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public void onDestroy() {
                owner.getLifecycle().removeObserver(this);
                // Without this, EventBus would keep a reference to the handler and keep delivering
                // events after the owner is destroyed.
                EventBus.getDefault().unregister(LifecycleEventHandler.this);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(String eventTarget) {
        LogUtil.log("onEventReceivedTarget  " + eventTarget + " owner " + owner.getClass().getCanonicalName());
        // Events naming any other class are ignored.
        if (eventTarget.equals(owner.getClass().getCanonicalName())) {
            // Example: the owner class is a.b.Home and immediate is false. Posting "a.b.Home"
            // twice while paused queues it once, and the next resume runs the callback once and
            // removes the name.
            if (immediate) invokeCallback();
            else if (!pendingTargets.contains(eventTarget)) pendingTargets.add(eventTarget);
        }
    }

    private void invokeCallback() {
        if (callback != null) callback.onRefresh();
    }

    private void refreshPending() {
        String refreshTarget = owner.getClass().getCanonicalName();
        LogUtil.log("refreshTarget " + pendingTargets);
        // The name is removed after the callback, so one resume serves every post queued before
        // it.
        if (pendingTargets.contains(refreshTarget)) {
            invokeCallback();
            pendingTargets.remove(refreshTarget);
        }
    }

    public interface RefreshCallback {

        void onRefresh();
    }

}
