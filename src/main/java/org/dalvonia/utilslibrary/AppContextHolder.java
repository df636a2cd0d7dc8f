/*
 * Keeps one process-wide Context behind a lazily created, synchronized singleton; init stores it
 * and getContext reads it back, returning null until init has run.
 */
package org.dalvonia.utilslibrary;

import android.annotation.SuppressLint;
import android.content.Context;

public class AppContextHolder {

    @SuppressLint("StaticFieldLeak")
    private static AppContextHolder instance;
    private Context context;

    public static synchronized AppContextHolder getInstance() {
        if (instance == null) {
            instance = new AppContextHolder();
        }
        return instance;
    }

    private AppContextHolder() {
    }

    /**
     * Replaces any earlier context, so the last init call wins.
     */
    public void init(Context context) {
        this.context = context;
        setup();
    }

    private void setup() {
    }

    public static Context getContext() {
        return getInstance().getStoredContext();
    }

    private Context getStoredContext() {
        return context;
    }
}
