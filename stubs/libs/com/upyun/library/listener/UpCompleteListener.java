/** Stand-in for the UpYun Android SDK's upload-complete listener. */
package com.upyun.library.listener;

public interface UpCompleteListener {

    void onComplete(boolean isSuccess, String result);
}
