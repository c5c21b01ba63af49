// Stand-in for ViseHttp's UploadProgressRequestBody (com.vise.xsnow.http.body): a RequestBody that reports
// the bytes written of its delegate to a UCallback (on the writing thread).
package com.vise.xsnow.http.body;

import com.vise.xsnow.http.callback.UCallback;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class UploadProgressRequestBody extends RequestBody {
    private final RequestBody delegate;
    private final UCallback callback;

    public UploadProgressRequestBody(RequestBody delegate, UCallback callback) {
        this.delegate = delegate;
        this.callback = callback;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long total = contentLength();
        BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
            private long written;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                written += byteCount;
                callback.onProgress(written, total, total > 0 ? written * 100f / total : 0f);
            }
        });
        try {
            delegate.writeTo(counting);
            counting.flush();
        } catch (IOException e) {
            callback.onFail(-1, e.getMessage());
            throw e;
        }
    }
}
