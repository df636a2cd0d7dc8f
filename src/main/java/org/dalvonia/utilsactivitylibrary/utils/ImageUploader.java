/*
 * Opens the picture selector with fixed options, then compresses the chosen media with Luban. Each
 * file is uploaded by UpYun form upload after a signature has been fetched from the server.
 * upload() resets the shared state, which is pendingCount, uploadedImages and callback. Every
 * compressed file then runs its own asynchronous signature request and upload. Successes append to
 * uploadedImages and failures lower pendingCount, and whichever side makes the two equal calls
 * onUploaded. Batches should not overlap, because a new upload() replaces the counter and list the
 * previous batch is still using.
 */
package org.dalvonia.utilsactivitylibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.http.HttpEngineFactory;
import org.dalvonia.utilslibrary.other.LogUtil;
import org.dalvonia.utilslibrary.other.PreferenceHelper;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens the picture selector, then compresses picked files and uploads each one with its own
 * signature. Reports once when the entry count reaches the number of files not failed.
 */
public class ImageUploader {

    private UploadListener callback;
    /**
     * Replaced on each upload() call, so each batch reports its own list object.
     */
    private List<UploadedImage> uploadedImages = new ArrayList<>();
    private int pendingCount;
    /**
     * Held weakly so the uploader does not keep the activity alive; get() returns null once it is
     * collected.
     */
    private WeakReference<Activity> activityRef;
    private WeakReference<Fragment> fragmentRef;
    /**
     * A strong reference to the same activity, used to build the compressor and to locate its
     * files directory.
     */
    private Context context;

    public ImageUploader(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
        this.context = activity;
    }

    public void startSelect(int maxCount, ArrayList<String> images, ImageUploader.ImageSelectConfig selectConfig) {
        List<LocalMedia> medias = new ArrayList<>();
        // Earlier paths are wrapped as LocalMedia so the selector opens with them already
        // selected. A null or empty list gives no preselection.
        if (images == null || images.size() == 0) {

        } else {

            for (String image : images) {
                LocalMedia local = new LocalMedia();
                local.setPath(image);
                medias.add(local);
            }
        }

        // A non-null config turns on cropping with its aspect ratio and hides the crop bottom
        // controls. Without one, cropping is off and the ratio falls back to 1:1.
        boolean hasSelectConfig = selectConfig != null;

        PictureSelector selector = null;
        // fragmentRef is checked second, so it wins when both references are set. A null selector
        // means neither reference exists.
        if (activityRef != null) {
            selector = PictureSelector.create(activityRef.get());
        }
        if (fragmentRef != null) {
            selector = PictureSelector.create(fragmentRef.get());
        }
        if (selector == null) {
            throw new IllegalArgumentException("you must pass a activity or fragment");
        }
        // The selection returns through the host's onActivityResult with request code 188, not
        // through this class.
        selector.openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxCount)
                .imageSpanCount(4)
                .selectionMode(2)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(true)
                .imageFormat(".png")
                .isZoomAnim(true)
                .sizeMultiplier(0.5F)
                .enableCrop(hasSelectConfig)
                .compress(true)
                .withAspectRatio(hasSelectConfig ? selectConfig.aspectX : 1, hasSelectConfig ? selectConfig.aspectY : 1)
                .hideBottomControls(hasSelectConfig)
                .isGif(false)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .openClickSound(false)
                .selectionMedia(medias)//已选中

                .previewEggs(false)
                .minimumCompressSize(100)
                .synOrAsy(true)
                .rotateEnabled(false)
                .scaleEnabled(true)
                .isDragFrame(false)
                .forResult(188);

    }

    public void upload(List<LocalMedia> medias, UploadListener callback) {
        // Completion is counted against this number; each media that fails lowers it by one.
        pendingCount = medias.size();
        uploadedImages = new ArrayList<>();
        this.callback = callback;
        compressAndUpload(medias);
    }

    /**
     * 获取上传签名后上传文件
     */
    private void uploadFile(final File file) {

        // Each file makes its own signature request, so N files lead to N GET requests and N
        // uploads running independently.
        HttpEngineFactory.getEngine().get("upyun/signature/get", null, new HttpCallback() {
            @Override
            public void onSuccess(String response, int requestCode) {
                try {
                    JSONObject object = new JSONObject(response);

                    // Only a code of "40000" proceeds. The policy, signature, operator name and
                    // resource domain are all read from the "list" object.
                    if (object.optString("code").equals("40000")) {
                        JSONObject objectdata = object.optJSONObject("list");
                        String policy = objectdata.optString("policy");
                        String signature = objectdata.optString("signature");

                        String bucket_namestr = objectdata.optString("operatorName");
                        String yunurl = objectdata.optString("resDomain");
                        // Stores resDomain under "imageurl" each time a signature arrives,
                        // overwriting the previous value.
                        PreferenceHelper.getInstance(activityRef.get()).putString("imageurl", yunurl);
                        LogUtil.log("开始上传 " + file.getAbsolutePath());
                        com.upyun.library.common.UploadEngine.getInstance().formUpload(file, policy, bucket_namestr, signature, new com.upyun.library.listener.UpCompleteListener() {
                            @Override
                            public void onComplete(boolean isSuccess, String result) {
                                LogUtil.log(isSuccess + "---" + result);

                                // A failed upload, or a result that does not parse, adds no entry
                                // and lowers the expected count. Any other result adds an entry,
                                // with url empty if the field is absent.
                                if (!isSuccess) {
                                    countFailure();
                                    return;
                                }
                                try {
                                    JSONObject object = new JSONObject(result);
                                    String url = object.optString("url");
                                    uploadedImages.add(new UploadedImage(url, file.getAbsolutePath()));
                                    LogUtil.log("上传成功--" + url);

                                    // Checked after each add. For example, with 3 files where one
                                    // has already failed, pendingCount is 2 and the report fires
                                    // when the second entry arrives.
                                    if (pendingCount == uploadedImages.size()) {
                                        callback.onUploaded(uploadedImages);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    countFailure();
                                }
                            }
                        }, new com.upyun.library.listener.UpProgressListener() {
                            @Override
                            public void onRequestProgress(long progress, long total) {

                            }
                        });

                    } else {
                        // Shows the server's "hint" text for any other code.
                        Toast.makeText(activityRef.get(), object.optString("hint"), Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A signature response that does not parse counts as a failed file.
                    countFailure();
                }
            }

            @Override
            public void onError(Request request, IOException exception, final int requestCode) {
                exception.printStackTrace();
                // A network error on the signature request counts the file as failed.
                countFailure();
            }

        });

    }

    /**
     * Lowers the expected count and reports if every remaining success has already arrived. For
     * example, with 2 files where the first succeeded, a failure takes pendingCount from 2 to 1,
     * which equals the one entry, so the report fires. If every file fails, the count reaches 0
     * and an empty list is reported.
     */
    private void countFailure() {
        pendingCount--;
        if (pendingCount == uploadedImages.size()) {
            callback.onUploaded(uploadedImages);
        }
    }

    private void compressAndUpload(List<LocalMedia> image) {

        // Compressed output is written to the app's private files directory. Files below the
        // ignoreBy threshold may come back uncompressed, which is why onSuccess checks
        // isCompressed.
        com.luck.picture.lib.compress.Luban.with(context)
                .loadLocalMedia(image)
                .ignoreBy(100)
                .setTargetDir(context.getFilesDir().toString())
                .setCompressListener(new com.luck.picture.lib.compress.OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(List<LocalMedia> list) {
                        LogUtil.log("onSuccess");
                        for (LocalMedia media : list) {
                            // Uploads the compressed path when one was produced, and otherwise the
                            // original path.
                            uploadFile(new File(media.isCompressed() ? media.getCompressPath() : media.getPath()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression failure uploads nothing and reports an empty list.
                        e.printStackTrace();
                        pendingCount = 0;
                        callback.onUploaded(uploadedImages);
                    }
                })
                .launch();
    }

    public interface UploadListener {
        void onUploaded(List<UploadedImage> images);
    }

    /**
     * Pairs the URL read from the upload result with the local file path that was actually
     * uploaded.
     */
    public static class UploadedImage {
        private String url;
        private String path;

        public UploadedImage(String url, String path) {
            this.url = url;
            this.path = path;
        }

        public String getUrl() {
            return url;
        }

        public String getPath() {
            return path;
        }
    }

    public static class ImageSelectConfig {
        /**
         * Both default to 1, so a config left unchanged gives a square crop.
         */
        public int aspectX = 1;
        public int aspectY = 1;
        public int cropX;
        public int cropY;
    }
}
