// Stand-in for PictureSelector 2.x's entry point (com.luck.picture.lib.PictureSelector): opens
// PictureSelectorActivity and reads its result.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /**
     * mimeType is ignored here, so the picker only ever lists images; the library's openGallery
     * uses it to choose images, video or audio.
     */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity);
    }

    /**
     * There is no camera: a single image is picked from the gallery instead.
     */
    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(activity).maxSelectNum(1).selectionMode(PictureConfig.SINGLE);
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        ArrayList<String> paths = data == null ? null : data.getStringArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION);
        if (paths != null) {
            for (String path : paths) {
                result.add(new LocalMedia(path));
            }
        }
        return result;
    }
}
