/*
 * Base activity for screens that pick images and upload them, reporting the uploaded results
 * through a callback. selectImages must be called first: it creates the ImageUploader, starts the
 * picker and stores the callback and code, all of which onActivityResult later reads. When the
 * picker returns, the chosen media are uploaded and the callback gets the uploaded list along with
 * the stored code.
 */
package org.dalvonia.utilsactivitylibrary.activity;

import android.content.Intent;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import org.dalvonia.utilsactivitylibrary.utils.ImageUploadCallback;
import org.dalvonia.utilsactivitylibrary.utils.ImageUploader;
import org.dalvonia.utilslibrary.base.BaseActivity;

public class MultiImageSelectActivity extends BaseActivity {
    private int selectRequestCode;
    ImageUploader imageSelector;
    private ImageUploadCallback selectCallback;

    /**
     * Same as the five-argument overload, with no select config.
     */
    public void selectImages(final int count, int style, ArrayList<String> imagePaths, final ImageUploadCallback callback) {
        selectImages(count, style, imagePaths, null, callback);
    }

    public void selectImages(final int count, int style, ArrayList<String> imagePaths, ImageUploader.ImageSelectConfig selectConfig, final ImageUploadCallback callback) {
        imageSelector = new ImageUploader(activity);
        imageSelector.startSelect(count, imagePaths, selectConfig);
        this.selectCallback = callback;
        // style is not passed to the picker; it is only stored and echoed back as the first
        // argument of onResult. Each call replaces the previous uploader, callback and code, so
        // only the latest selection is reported.
        selectRequestCode = style;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with request code 188 are read as picker results whatever the resultCode. An
        // empty selection shows no progress and reports nothing.
        if (requestCode == 188) {
            List<LocalMedia> mSelectList = PictureSelector.obtainMultipleResult(data);
            if (mSelectList.size() > 0) {
                // The progress is dismissed in the upload listener, even when every upload failed.
                showProgress(0);
                imageSelector.upload(mSelectList, new ImageUploader.UploadListener() {
                    @Override
                    public void onUploaded(List<ImageUploader.UploadedImage> list) {
                        // A list is empty when every upload failed; the callers read its first entry.
                        if (!list.isEmpty()) selectCallback.onResult(selectRequestCode, list);
                        dismissProgress();
                    }
                });
            }
        }
    }
}
