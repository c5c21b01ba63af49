package com.dranerel.intelligent.elevator.connect.util;

import com.dranerel.intelligent.elevator.connect.storage.UserStorage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.DecimalFormat;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 文件下载: fetches a URL on OkHttp's background thread into a folder and reports through
 * {@link OnDownloadListener}; the callbacks arrive on that background thread.
 */
public class DownloadUtil {
    private static DownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient = new OkHttpClient();

    public static synchronized DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    /**
     * @param url      address of the file
     * @param saveDir  folder to save into, created if missing
     * @param fileName name to save as (mode 0)
     * @param mode     0: save as fileName; 1: save under the name the server gives in
     *                 Content-Disposition, reported through onDownloadFile before the data
     * @param listener callbacks; size is the length in MB as "0.00"
     */
    public void download(final String url, final String saveDir, final String fileName, final int mode, final OnDownloadListener listener) {
        Request request = new Request.Builder()
                .url(url)
                .header("token", UserStorage.getInstance().getUser().getToken())
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed(e, fileName, "");
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    response.close();
                    listener.onDownloadFailed(new IOException("HTTP " + response.code()), fileName, "");
                    return;
                }
                long total = body.contentLength();
                String size = new DecimalFormat("0.00").format((double) Math.max(total, 0) / 1048576);
                String name = fileName;
                if (mode == 1) {
                    name = serverFileName(response.header("Content-Disposition"), url);
                    listener.onDownloadFile(name, size);
                }
                File dir = new File(saveDir);
                dir.mkdirs();
                File file = new File(dir, name);
                int lastProgress = -1;
                try (InputStream is = body.byteStream(); OutputStream os = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    long sum = 0;
                    int len;
                    while ((len = is.read(buf)) != -1) {
                        os.write(buf, 0, len);
                        sum += len;
                        int progress = total > 0 ? (int) (sum * 100 / total) : 0;
                        // Only whole-percent steps are reported, callers save a row on each one.
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            listener.onDownloading(progress, name, size);
                        }
                    }
                } catch (IOException e) {
                    listener.onDownloadFailed(e, name, size);
                    return;
                }
                listener.onDownloadSuccess(file, name, size);
            }
        });
    }

    /**
     * The file name from Content-Disposition (filename*=UTF-8''… or filename="…", URL-decoded),
     * else the last segment of the URL path; only the last path segment is kept, so the file stays
     * inside the save folder.
     */
    private static String serverFileName(String disposition, String url) {
        String name = null;
        if (disposition != null) {
            for (String part : disposition.split(";")) {
                part = part.trim();
                if (part.toLowerCase().startsWith("filename*=")) {
                    String value = part.substring("filename*=".length());
                    name = value.substring(value.indexOf("''") + 2);
                    break;
                } else if (part.toLowerCase().startsWith("filename=")) {
                    name = part.substring("filename=".length()).replace("\"", "");
                }
            }
        }
        if (name == null || name.isEmpty()) {
            name = url.replaceAll("[?#].*$", "");
        }
        try {
            name = URLDecoder.decode(name, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            // keep the name as sent
        }
        return new File(name.replace('\\', '/')).getName();
    }

    public interface OnDownloadListener {
        /**
         * 下载成功
         */
        void onDownloadSuccess(File file, String fileName, String size);

        /**
         * @param progress 下载进度 0-100
         */
        void onDownloading(int progress, String fileName, String size);

        /**
         * 下载失败
         */
        void onDownloadFailed(Exception e, String fileName, String size);

        /**
         * Mode 1 only: the real file name and size, sent before any data is written.
         */
        void onDownloadFile(String fileName, String size);
    }
}
