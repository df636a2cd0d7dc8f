/*
 * Contract that delivers a request code together with a list of uploaded images.
 */
package org.dalvonia.utilsactivitylibrary.utils;

import java.util.List;

public interface ImageUploadCallback {
    void onResult(int requestCode, List<ImageUploader.UploadedImage> images);
}
