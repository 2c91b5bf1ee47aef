/*
 * Wraps an OkHttp response body so that reading it also counts the bytes consumed and posts the
 * whole-number percentage to a listener through a main-looper Handler. The type and length calls
 * forward to the wrapped body. source() builds one buffered forwarding source on first call and
 * returns that same source afterwards, so a single counter covers every read made by whoever
 * consumes the stream.
 */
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
        /** Percent read, 0-100; called when it changes (only when the length is known). */
        void onProgress(int percent);
    }

    private final ResponseBody responseBody;
    private final DownloadListener listener;
    /**
     * Bound to the main looper, so the listener may touch views whichever thread reads the body.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept after the first call; building a new one would restart the byte count.
     */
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
                // Starts at -1 so the first computed value, 0 included, differs and gets reported.
                int percent = -1;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    // When the length is unknown (-1) or 0, p below becomes -1 and nothing is
                    // posted.
                    long total = contentLength();
                    long n = super.read(sink, byteCount);
                    if (n != -1) {
                        read += n;
                        // Multiplying before dividing keeps precision in long arithmetic; for
                        // example, 1500 bytes read of 2000 gives 150000 / 2000 = 75.
                        int p = total > 0 ? (int) (read * 100 / total) : -1;
                        if (p >= 0 && p != percent) {
                            percent = p;
                            // Only a changed percent is posted, so a large body causes at most
                            // about 101 posts, not one per read.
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
