package org.dalvonia.viewlibrary.banner.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

/**
 * A video player page: the preview image with a play control. With a full-screen listener set,
 * the full-screen button stops the video and hands its play position to the listener instead.
 */
public class HDVideo extends JzvdStd {
  private OnFullScreenClickListener fullScreenClickListener;

  public HDVideo(Context context) {
    super(context);
  }

  public HDVideo(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setOnFullScreenClickListener(OnFullScreenClickListener listener) {
    this.fullScreenClickListener = listener;
  }

  @Override public void onClick(View v) {
    if (v.getId() == cn.jzvd.R.id.fullscreen && fullScreenClickListener != null) {
      long position = getCurrentPositionWhenPlaying();
      if (Jzvd.CURRENT_JZVD == this) {
        Jzvd.releaseAllVideos();
      }
      fullScreenClickListener.onFullScreenClick(position);
      return;
    }
    super.onClick(v);
  }

  public interface OnFullScreenClickListener {
    void onFullScreenClick(long position);
  }
}
