/*
 * OkHttp reads contentType and contentLength for the request headers, then calls writeTo, which
 * copies the file to the sink in chunks of up to 8192 bytes and calls the listener after each
 * chunk.
 */
package com.dranerel.intelligent.elevator.connect.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * Request body streaming a file and reporting each written chunk through
 * {@link ProgressListener#onProgress}(bytes written so far, file length, finished).
 */
public class UploadFileRequestBody extends RequestBody {
    private final File file;
    private final ProgressListener listener;

    public UploadFileRequestBody(File file, ProgressListener listener) {
        this.file = file;
        this.listener = listener;
    }

    public String getFileName() {
        return file.getName();
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse("application/octet-stream");
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long total = contentLength();
        long written = 0;
        try (InputStream is = new FileInputStream(file)) {
            byte[] buf = new byte[8192];
            int len;
            while ((len = is.read(buf)) != -1) {
                sink.write(buf, 0, len);
                written += len;
                // finished is true only once written equals the length read before the loop; with
                // full 8192-byte reads a 20000-byte file reports 8192, 16384 and then 20000 with
                // true, and an empty file reports nothing.
                listener.onProgress(written, total, written == total);
            }
        }
    }
}
