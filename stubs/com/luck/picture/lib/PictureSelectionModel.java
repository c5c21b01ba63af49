// Stand-in for PictureSelector 2.x's PictureSelectionModel (com.luck.picture.lib): the picking
// options, handed to PictureSelectorActivity.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;

public class PictureSelectionModel {

    static final String EXTRA_MAX = "maxSelectNum";
    static final String EXTRA_MIN = "minSelectNum";
    static final String EXTRA_SPAN = "imageSpanCount";
    static final String EXTRA_MODE = "selectionMode";

    private final Activity activity;
    private int maxSelectNum = 9;
    private int minSelectNum = 0;
    private int imageSpanCount = 4;
    private int selectionMode = PictureConfig.MULTIPLE;

    PictureSelectionModel(Activity activity) {
        this.activity = activity;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        this.minSelectNum = minSelectNum;
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        this.imageSpanCount = imageSpanCount;
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    /**
     * Unlike the library, which keeps these options in its shared selection config, this stub
     * passes them as Intent extras that PictureSelectorActivity.onCreate reads back.
     */
    public void forResult(int requestCode) {
        activity.startActivityForResult(new Intent(activity, PictureSelectorActivity.class)
                .putExtra(EXTRA_MAX, maxSelectNum)
                .putExtra(EXTRA_MIN, minSelectNum)
                .putExtra(EXTRA_SPAN, imageSpanCount)
                .putExtra(EXTRA_MODE, selectionMode), requestCode);
    }
}
