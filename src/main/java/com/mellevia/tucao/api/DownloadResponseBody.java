package com.mellevia.tucao.api;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * Wraps a response body and reports the download progress, on the main thread, while it is read.
 */
public class DownloadResponseBody extends ResponseBody {

    public interface DownloadListener {
        /** Before the first bytes; total is the length in bytes, -1 when unknown. */
        void onStartDownload(long total);

        /** Percent read, 0-100; called when it changes (only when the length is known). */
        void onProgress(int percent);

        void onFinishDownload();

        void onFail(String errorInfo);
    }

    private final ResponseBody responseBody;
    private final DownloadListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BufferedSource bufferedSource;

    public DownloadResponseBody(ResponseBody responseBody, DownloadListener listener) {
        this.responseBody = responseBody;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(new ForwardingSource(responseBody.source()) {
                long read = 0;
                int percent = -1;
                boolean started, done;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long total = contentLength();
                    if (!started) {
                        started = true;
                        handler.post(() -> listener.onStartDownload(total));
                    }
                    long n;
                    try {
                        n = super.read(sink, byteCount);
                    } catch (IOException e) {
                        handler.post(() -> listener.onFail(e.getMessage()));
                        throw e;
                    }
                    if (n == -1) {
                        if (!done) {
                            done = true;
                            handler.post(listener::onFinishDownload);
                        }
                    } else {
                        read += n;
                        int p = total > 0 ? (int) (read * 100 / total) : -1;
                        if (p >= 0 && p != percent) {
                            percent = p;
                            handler.post(() -> listener.onProgress(p));
                        }
                    }
                    return n;
                }
            });
        }
        return bufferedSource;
    }
}
