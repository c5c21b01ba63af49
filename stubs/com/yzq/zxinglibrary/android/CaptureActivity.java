// Stand-in for the yzq zxing-library scanner screen (com.yzq.zxinglibrary.android.CaptureActivity):
// no camera; it decodes a QR code or barcode from an image file with zxing core.
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import java.io.File;

import cn.bingoogolapple.qrcode.core.QRCodeView;

/**
 * The image is the file named by the String extra "imagePath" if the intent has one, else the
 * newest .jpg/.jpeg/.png file in the folder "scan" of the app's external files directory
 * ({@code getExternalFilesDir("scan")}, e.g. /sdcard/Android/data/&lt;package&gt;/files/scan).
 * A decoded text finishes the screen with RESULT_OK and the String extra "codedContent";
 * otherwise a message is shown and the screen finishes with RESULT_CANCELED.
 */
public class CaptureActivity extends Activity {

    public static final String EXTRA_IMAGE_PATH = "imagePath";
    public static final String CODED_CONTENT = "codedContent";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File scanDir = getExternalFilesDir("scan");
        String path = getIntent().getStringExtra(EXTRA_IMAGE_PATH);
        if (path == null) {
            File newest = QRCodeView.newestImage(scanDir);
            path = newest == null ? null : newest.getPath();
        }
        String text = path == null ? null : QRCodeView.decodeFile(path);
        if (text != null) {
            setResult(RESULT_OK, new Intent().putExtra(CODED_CONTENT, text));
        } else {
            Toast.makeText(this, "未找到可识别的二维码图片，请放入 " + scanDir, Toast.LENGTH_LONG).show();
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
