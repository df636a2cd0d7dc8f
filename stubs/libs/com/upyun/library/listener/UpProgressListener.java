/** Stand-in for the UpYun Android SDK's upload-progress listener. */
package com.upyun.library.listener;

public interface UpProgressListener {

    void onRequestProgress(long bytesWrite, long contentLength);
}
