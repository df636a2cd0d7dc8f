/*
 * A FrameLayout that lays status views over its content. showFailure inflates the failure layout
 * once and adds it filling the frame. It routes the layout's button to an OnRetryListener, and
 * hideStatusView removes the failure view again.
 */
package org.dalvonia.utilslibrary.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.dalvonia.utilslibrary.R;

public class MultiStatusView extends FrameLayout {
    private View failureView;

    public MultiStatusView(@NonNull Context context) {
        this(context, null);
    }

    public MultiStatusView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    public void addStatusView(View v, ViewGroup.LayoutParams params) {
        if (params == null) {
            // With no params the status view fills the whole frame.
            params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        // A view that already has a parent is skipped, so repeated showFailure calls neither
        // duplicate the failure view nor hit the IllegalStateException addView throws for attached
        // views.
        if (v.getParent() == null) {
            addView(v, params);
        }
    }


    public void removeStatusView(View v) {
        removeView(v);
    }


    public void hideStatusView() {
        if (failureView != null) {
            removeStatusView(failureView);
        }
    }


    public void showFailure(final OnRetryListener listener) {
        if (failureView == null) {
            failureView = View.inflate(getContext(), R.layout.failure_layout, null);
        }
        addStatusView(failureView, null);
        // The listener is replaced on every call, so only the latest one receives onRetry, and a
        // null listener leaves the button doing nothing.
        failureView.findViewById(R.id.btn_ok).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRetry();
                }
            }
        });
    }


    public interface OnRetryListener {
        void onRetry();
    }
}
