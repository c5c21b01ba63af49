// Stand-in for BGAQRCode's QRCodeView (cn.bingoogolapple.qrcode.core): no camera; it decodes QR
// codes and barcodes from image files with zxing core.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.File;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Where the images come from: the folder "scan" in the app's external files directory
 * ({@code context.getExternalFilesDir("scan")}, e.g.
 * /sdcard/Android/data/&lt;package&gt;/files/scan; created when the view is built). While spotting
 * (after {@link #startSpot()} or {@link #startSpotAndShowRect()}, until {@link #stopSpot()}) the
 * folder is checked every second; the newest .jpg/.jpeg/.png file is decoded once per version
 * (path and modification time) in the life of the view, and a decoded text is reported through
 * {@link Delegate#onScanQRCodeSuccess(String)} on the main thread. {@link #decodeQRCode(String)}
 * decodes a given file. The camera callbacks of {@link Delegate} are never called.
 */
public class QRCodeView extends FrameLayout {

    private static final long POLL_MILLIS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Set<String> decoded = new HashSet<>();
    private final File scanDir;
    private final ScanBoxView scanBoxView;
    private Delegate delegate;
    private boolean spotting;

    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            File file = newestImage(scanDir);
            if (file != null && decoded.add(file.getPath() + "@" + file.lastModified())) {
                decodeQRCode(file.getPath());
            }
            handler.removeCallbacks(this);
            if (spotting) {
                handler.postDelayed(this, POLL_MILLIS);
            }
        }
    };

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        scanDir = context.getExternalFilesDir("scan");
        scanBoxView = new ScanBoxView(context, null);
        scanBoxView.setTipText("将二维码图片放入\n" + scanDir);
        scanBoxView.setVisibility(GONE);
        addView(scanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return scanBoxView;
    }

    /**
     * There is no camera to open; scanning starts with startSpot.
     */
    public void startCamera() {
    }

    public void stopCamera() {
        stopSpot();
        scanBoxView.setVisibility(GONE);
    }

    public void startSpot() {
        spotting = true;
        handler.removeCallbacks(poll);
        handler.post(poll);
    }

    public void startSpotAndShowRect() {
        scanBoxView.setVisibility(VISIBLE);
        startSpot();
    }

    public void stopSpot() {
        spotting = false;
        handler.removeCallbacks(poll);
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    /**
     * Decodes the image file and reports its text to the delegate if a code is found.
     */
    public void decodeQRCode(String path) {
        String text = decodeFile(path);
        if (text != null && delegate != null) {
            delegate.onScanQRCodeSuccess(text);
        }
    }

    /**
     * The text of the first QR code or barcode found in the image file, or null.
     */
    public static String decodeFile(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 2000) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        bitmap.recycle();
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels))), hints).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }

    /**
     * The most recently modified .jpg/.jpeg/.png file in the folder, or null.
     */
    public static File newestImage(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        File newest = null;
        for (int i = 0; files != null && i < files.length; i++) {
            String name = files[i].getName().toLowerCase();
            if (files[i].isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))
                    && (newest == null || files[i].lastModified() > newest.lastModified())) {
                newest = files[i];
            }
        }
        return newest;
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
