/**
 * Stand-in for PictureSelector 2.x: the gallery and camera belong to the device, so no picker screen
 * opens. forResult hands the caller's onActivityResult what a test gave setPendingResult (once),
 * as RESULT_OK with the media in the result Intent; with nothing given the picker is cancelled
 * (RESULT_CANCELED, no data).
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    private static List<LocalMedia> pendingResult;

    private final Activity activity;
    private final Fragment fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment.getActivity(), fragment);
    }

    /** What the user picks in the next picker opened; null: the next picker is cancelled. */
    public static void setPendingResult(List<LocalMedia> result) {
        pendingResult = result == null ? null : new ArrayList<>(result);
    }

    static List<LocalMedia> takePendingResult() {
        List<LocalMedia> result = pendingResult;
        pendingResult = null;
        return result;
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType);
    }

    Activity getActivity() {
        return activity;
    }

    Fragment getFragment() {
        return fragment;
    }

    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = null;
        if (data != null) {
            result = (List<LocalMedia>) data.getSerializableExtra(PictureConfig.EXTRA_RESULT_SELECTION);
        }
        return result == null ? new ArrayList<LocalMedia>() : result;
    }
}
