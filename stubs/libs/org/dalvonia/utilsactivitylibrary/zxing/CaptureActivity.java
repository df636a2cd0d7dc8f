package org.dalvonia.utilsactivitylibrary.zxing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the camera scanner: there is no camera here, so the scanned text is the one set with
 * {@link #setScannedCode(String)} (none by default). It is returned under "code" with RESULT_OK;
 * with none the screen closes with RESULT_CANCELED and no data.
 */
public class CaptureActivity extends Activity {
    private static String scannedCode;

    public static void setScannedCode(String code) {
        scannedCode = code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (scannedCode != null) {
            Intent data = new Intent();
            data.putExtra("code", scannedCode);
            setResult(RESULT_OK, data);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
