/*
 * Full-screen pager for browsing image URLs passed in the intent, starting at a given position,
 * with a "current/total" counter, a save button and tap-to-close. initPager reads the extras and
 * installs ImagePagerAdapter, which builds one PhotoView page per URL. initListeners keeps the
 * counter in step with page changes and saves the current page's image. Saving first loads the
 * bitmap through ImageLoader, then hands it to a BitmapSaveTask run by RouteExecutor, and the
 * success toast is posted back on the UI thread.
 */
package org.dalvonia.utilsactivitylibrary.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.fyp.routeapi.RouteExecutor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.dalvonia.utilsactivitylibrary.R;
import org.dalvonia.utilsactivitylibrary.databinding.ImagePreviewBindingBase;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.http.image.ImageCallback;
import org.dalvonia.utilslibrary.http.image.ImageLoader;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import org.dalvonia.utilslibrary.share2.BitmapSaveTask;
import org.dalvonia.viewlibrary.photoView.PhotoView;
import org.dalvonia.viewlibrary.photoView.PhotoViewAttacher;

public class PreviewImageActivity extends BaseActivity {
    private ImagePreviewBindingBase binding;
    private ArrayList<String> imageUrls;
    private int position;
    private ImagePagerAdapter adapter;
    private List<Bitmap> bitmaps = new ArrayList<>();
    private String flag = "";
    private String userId = "";
    private String name = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_image_preview);
        bitmaps.clear();
        initPager();
        initListeners();
    }

    private void initPager() {
        binding.toolbarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        Intent intent = getIntent();
        // The "list" extra must be present and non-empty, since its last entry is read before any
        // check.
        imageUrls = intent.getStringArrayListExtra("list");
        // When the last entry is blank, one blank entry is removed so it doesn't become an empty
        // page.
        if (imageUrls.get(imageUrls.size() - 1).equals(""))
            imageUrls.remove("");
        flag = intent.getStringExtra("flag");
        userId = intent.getStringExtra("");
        name = intent.getStringExtra("name");
        position = intent.getIntExtra("position", 0);
        log("" + imageUrls.toString());
        position = intent.getIntExtra("position", 0);
        binding.positionText.setText("1/" + imageUrls.size());
        // Gap of 30 pixels between neighbouring pages.
        binding.imagePreview.setPageMargin(30);
        adapter = new ImagePagerAdapter();
        binding.imagePreview.setAdapter(adapter);
        binding.imagePreview.setCurrentItem(position);
        // The counter is 1-based: position 2 in a list of 5 shows "3/5".
        binding.positionText.setText((position+1) + "/" + imageUrls.size());
    }

    private void initListeners() {
        binding.saveImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves the image of whichever page is showing when the button is pressed, not the
                // starting position.
                saveImage(imageUrls.get(binding.imagePreview.getCurrentItem()));
            }
        });
        binding.imagePreview.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                binding.positionText.setText((position + 1) + "/" + imageUrls.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private class ImagePagerAdapter extends PagerAdapter {
        /**
         * Number of upcoming getItemPosition calls that should report POSITION_NONE.
         */
        private int refreshCount = 0;

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public void notifyDataSetChanged() {
            // After a data change every existing page is reported as gone, which makes ViewPager
            // rebuild them. With 4 URLs, for example, the next 4 getItemPosition calls return
            // POSITION_NONE and later calls fall back to the default.
            refreshCount = getCount();
            super.notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(Object object) {
            if (refreshCount > 0) {
                refreshCount--;
                return POSITION_NONE;
            } else {
                return super.getItemPosition(object);
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Each page is a freshly inflated view, and that view is also the key returned to
            // ViewPager. isViewFromObject matches it by identity and destroyItem removes it.
            View inflate = getLayoutInflater().inflate(R.layout.imageview_listview_item, null);
            PhotoView mPhotoView = inflate.findViewById(R.id.img_photo_view);
            ProgressBar mProgressBar = inflate.findViewById(R.id.pb);
            loadImage(mPhotoView, imageUrls.get(position));
            mPhotoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    // Tapping the photo closes the preview, as the toolbar image does.
                    finish();
                }
            });
            container.addView(inflate);
            return inflate;

        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    private void saveImage(String url) {
        ImageLoader.getInstance().loadBitmap(activity, url, new ImageCallback() {
            @Override
            public void onLoaded(Bitmap bitmap, Drawable drawable) {
                RouteExecutor.getInstance().execute(new BitmapSaveTask(activity, bitmap, new BitmapSaveTask.SaveCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSaved(File result) {
                        // runOnUiThread moves the toast onto the main thread, because onSaved is
                        // reached through the task run by RouteExecutor.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ActivityUtils.showToast(activity, "");
                            }
                        });
                    }
                }));
            }

            @Override
            public void onError(Drawable drawable) {
                // A failed load shows a toast, and no save is attempted.
                ActivityUtils.showToast(activity, "");
            }
        });
    }

    @Override
    protected boolean shouldUseLoadingView() {
        return true;
    }
}
