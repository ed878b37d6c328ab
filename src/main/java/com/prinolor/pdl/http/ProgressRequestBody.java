/*
 * Uploads a file as an OkHttp request body while reporting progress to a ProgressCallback. writeTo
 * copies the file into the sink in chunks of at most SEGMENT_SIZE bytes and flushes after each
 * one. With each chunk it reports the running byte count and a percentage rounded to two decimals.
 * The isStarted and isFinished flags live on the instance, so onStarted and onFinished fire at
 * most once per body, even if writeTo runs again.
 */
package com.prinolor.pdl.http;

import com.prinolor.pdl.constant.callback.ProgressCallback;

import java.io.File;
import java.io.IOException;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

import okio.Buffer;
import okio.Okio;
import okio.Source;

public final class ProgressRequestBody extends RequestBody {

    /**
     * Leaves mFile null, so contentLength and writeTo throw NullPointerException on this instance.
     */
    public ProgressRequestBody() {
    }

    public ProgressRequestBody(File file, MediaType type, ProgressCallback callback) {
        super();
        this.mFile = file;
        this.mType = type;
        this.mCallback = callback;
        this.isStarted = false;
        this.isFinished = false;
    }

    @Override
    public long contentLength() {
        File file = this.mFile;
        Objects.requireNonNull(file);
        return file.length();
    }

    @Override
    public MediaType contentType() {
        return this.mType;
    }

    /**
     * 重写调用实现上传，上传的进度回调
     */
    @Override
    public void writeTo(okio.BufferedSink sink) throws IOException {
        long total = 0L;
        long current = 0L;
        Source source = null;
        try {
            File file = this.mFile;
            Objects.requireNonNull(file);
            source = Okio.source(file);
            while (true) {
                Buffer sinkBuffer = sink.buffer();
                long bytesRead = source.read(sinkBuffer, ProgressRequestBody.SEGMENT_SIZE);
                if (bytesRead != -1L) {
                    // The total is read from the file on the first chunk only, while current
                    // starts again at 0 on each writeTo call.
                    if (total == 0L) {
                        if (!this.isStarted) {
                            this.isStarted = true;
                            ProgressCallback mCallback = this.mCallback;
                            if (mCallback != null) {
                                mCallback.onStarted();
                            }
                        }

                        if (this.contentLength() == -1L) {
                            throw new RuntimeException("File is not exist");
                        }

                        total = this.contentLength();
                    }

                    current += bytesRead;
                    // 对数字保留2位小数
                    int percentage = 100;
                    // Example: for a 5000-byte file, the first 2048-byte chunk gives 2048 * 100 /
                    // 5000 = 40.96. The last chunk brings current to 5000 and progress to 100.
                    float percent = (float) current * (float) percentage / (float) total;
                    // Locale.US keeps the decimal separator a dot, so Float.valueOf can parse the
                    // formatted text back.
                    NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
                    nf.setMaximumFractionDigits(2);
                    Float rounded = Float.valueOf(nf.format((double) percent));
                    float progress = rounded;
                    // Each chunk is handed to the underlying stream before the callback runs, so
                    // progress follows bytes written out rather than bytes still buffered.
                    sink.flush();
                    ProgressCallback mCallback2 = this.mCallback;
                    if (mCallback2 != null) {
                        mCallback2.onProgress(total, current, progress);
                    }

                    // onFinished needs current to equal exactly the length read on the first
                    // chunk.
                    if (total == current && !this.isFinished) {
                        this.isFinished = true;
                        ProgressCallback mCallback1 = this.mCallback;
                        if (mCallback1 != null) {
                            mCallback1.onFinished();
                        }
                    }

                    continue;
                }

                break;
            }
        } catch (Throwable error) {
            Util.closeQuietly(source);
            throw error;
        }

        Util.closeQuietly(source);
    }

    public static final class Companion {
        private Companion() {
        }

    }

    public static final Companion Companion = new Companion();
    private File mFile;
    private MediaType mType;
    private ProgressCallback mCallback;
    private boolean isStarted;
    private boolean isFinished;
    /**
     * Each read asks for up to 2048 bytes, so a file of n bytes gives at least n / 2048 progress
     * calls, rounded up.
     */
    private static final int SEGMENT_SIZE = 2048;
}
