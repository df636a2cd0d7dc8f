/*
 * setData builds one page view per item up front and installs a fresh adapter that only attaches
 * and detaches those views, so each page keeps its state across swipes. An item with a video URL
 * becomes an HDVideo page; any other item becomes an ImageView loaded from url. Video playback is
 * tied to Jzvd's single current player, which is released when the banner leaves its page, gets
 * new data or is detached. The full-screen listener is copied into video pages when they are made,
 * whereas the click and change listeners are read when their events happen.
 */
package org.dalvonia.viewlibrary.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import cn.jzvd.Jzvd;
import org.dalvonia.utilslibrary.http.image.ImageLoader;
import org.dalvonia.viewlibrary.banner.video.HDVideo;

/**
 * A pager of images and videos. An image page reports clicks with its position; a video page
 * shows its preview image with a play control.
 */
public class BannerView extends FrameLayout {
  private final ViewPager viewPager;
  /**
   * Index equals both the item's position in the last setData list and the adapter position.
   */
  private final List<View> pages = new ArrayList<>();
  private OnItemClickListener itemClickListener;
  private BannerChangeListener changeListener;
  private HDVideo.OnFullScreenClickListener fullScreenClickListener;
  /**
   * Position last selected, used to tell whether the page being left holds the playing video.
   */
  private int selected;

  public BannerView(Context context) {
    this(context, null);
  }

  public BannerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    viewPager = new ViewPager(context);
    viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override public void onPageSelected(int position) {
        // The size check covers an empty page list, where selected 0 has no page.
        if (selected < pages.size() && pages.get(selected) == Jzvd.CURRENT_JZVD) {
          // Only releases when the page being left is the current player, so swiping between image
          // pages does not stop other players.
          Jzvd.releaseAllVideos();
        }
        selected = position;
        if (changeListener != null) {
          changeListener.onBannerChanged(position);
        }
      }
    });
    addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
  }

  public void setData(List<BannerItem> items) {
    // Releases the player before its page is dropped.
    if (pages.contains(Jzvd.CURRENT_JZVD)) {
      Jzvd.releaseAllVideos();
    }
    pages.clear();
    if (items != null) {
      for (int i = 0; i < items.size(); i++) {
        pages.add(createPage(items.get(i), i));
      }
    }
    // A new adapter makes the pager start again from position 0, and selected is reset to match.
    selected = 0;
    viewPager.setAdapter(new PageAdapter());
  }

  private View createPage(BannerItem item, final int position) {
    // A non-null videoUrl selects the video page; url is null for such items.
    if (item.videoUrl != null) {
      HDVideo video = new HDVideo(getContext());
      video.setUp(item.videoUrl, "");
      // Captures the listener current at creation time; setFullScreenClickListener updates pages
      // made earlier.
      video.setOnFullScreenClickListener(fullScreenClickListener);
      ImageLoader.getInstance().load(video.thumbImageView, item.previewUrl);
      return video;
    }
    ImageView imageView = new ImageView(getContext());
    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    ImageLoader.getInstance().load(imageView, item.url);
    imageView.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) {
        if (itemClickListener != null) {
          // position is fixed when the page is made and equals the item's index.
          itemClickListener.onItemClick(position);
        }
      }
    });
    return imageView;
  }

  public void setCurrentItem(int position) {
    viewPager.setCurrentItem(position, false);
  }

  /** Starts the video at position from playPosition (ms). */
  public void setPlayPosition(int position, long playPosition) {
    // Positions out of range, or holding an image page, are ignored.
    if (position < 0 || position >= pages.size() || !(pages.get(position) instanceof HDVideo)) return;
    HDVideo video = (HDVideo) pages.get(position);
    // Set before startVideo so playback begins at playPosition.
    video.seekToInAdvance = playPosition;
    video.startVideo();
  }

  public void setOnItemClickListener(OnItemClickListener listener) {
    this.itemClickListener = listener;
  }

  public void setOnBannerChangeListener(BannerChangeListener listener) {
    this.changeListener = listener;
  }

  public void setFullScreenClickListener(HDVideo.OnFullScreenClickListener listener) {
    this.fullScreenClickListener = listener;
    // Also updates video pages that already exist.
    for (View page : pages) {
      if (page instanceof HDVideo) {
        ((HDVideo) page).setOnFullScreenClickListener(listener);
      }
    }
  }

  @Override protected void onDetachedFromWindow() {
    // Stops playback owned by this banner so it does not outlive the view.
    if (pages.contains(Jzvd.CURRENT_JZVD)) {
      Jzvd.releaseAllVideos();
    }
    super.onDetachedFromWindow();
  }

  private class PageAdapter extends PagerAdapter {
    @Override public int getCount() {
      return pages.size();
    }

    @Override public boolean isViewFromObject(View view, Object object) {
      return view == object;
    }

    @Override public Object instantiateItem(ViewGroup container, int position) {
      View page = pages.get(position);
      // Each position reuses its one view, which is added only when it has no parent so it is
      // never added twice.
      if (page.getParent() == null) {
        container.addView(page);
      }
      return page;
    }

    @Override public void destroyItem(ViewGroup container, int position, Object object) {
      // Removed only while it is still in this container.
      if (((View) object).getParent() == container) {
        container.removeView((View) object);
      }
    }
  }

  /**
   * Either an image (url) or a video (videoUrl with previewUrl as its thumbnail); the unused
   * fields are null.
   */
  public static class BannerItem {
    private final String url;
    private final String videoUrl;
    private final String previewUrl;

    public BannerItem(String url) {
      this.url = url;
      this.videoUrl = null;
      this.previewUrl = null;
    }

    public BannerItem(String videoUrl, String previewUrl) {
      this.url = null;
      this.videoUrl = videoUrl;
      this.previewUrl = previewUrl;
    }
  }

  public interface OnItemClickListener {
    void onItemClick(int position);
  }

  public interface BannerChangeListener {
    void onBannerChanged(int index);
  }
}
