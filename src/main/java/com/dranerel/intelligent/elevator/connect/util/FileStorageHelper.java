package com.dranerel.intelligent.elevator.connect.util;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件存储: copies files shipped in the app's assets to the local file folder.
 */
public class FileStorageHelper {

    /**
     * Copies the asset assetName to destDir/assetName, replacing an older copy. Failures are only
     * logged.
     */
    public static void copyFilesFromAssets(Context context, String assetName, String destDir) {
        File dir = new File(destDir);
        dir.mkdirs();
        try (InputStream is = context.getAssets().open(assetName);
             OutputStream os = new FileOutputStream(new File(dir, assetName))) {
            byte[] buf = new byte[8192];
            int len;
            while ((len = is.read(buf)) != -1) {
                os.write(buf, 0, len);
            }
        } catch (IOException e) {
            Log.e("FileStorageHelper", "copyFilesFromAssets: " + assetName, e);
        }
    }
}
