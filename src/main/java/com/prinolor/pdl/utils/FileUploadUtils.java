/*
 * Uploads a list of local files through a FilesPresenter and reports progress to a listener.
 * uploadFiles signals the start, then for each path either sends a file body with its own observer
 * or reports a missing file at once. A CountDownLatch sized to the list counts each outcome, and a
 * shared flag records any failure. onFinishAll is called only from a success that brings the count
 * to zero when no failure has been recorded. Instances come from with, which stores the context.
 */
package com.prinolor.pdl.utils;

import android.content.Context;

import com.prinolor.pdl.mvp.presenter.FilesPresenter;

import app.net.observer.Observer;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class FileUploadUtils {

    /**
     * Set by with; uploadFiles does not read it.
     */
    private Context context;

    public final void uploadFiles(
            List<String> filesPath,
            FilesPresenter filesPresenter,
            OnFileUploadListener onFileUploadListener) {

        Intrinsics.checkNotNullParameter(filesPath, "filesPath");
        Intrinsics.checkNotNullParameter(filesPresenter, "filesPresenter");
        Intrinsics.checkNotNullParameter(onFileUploadListener, "onFileUploadListener");

        // Ref.BooleanRef gives the loop and every anonymous observer one shared, changeable
        // failure flag.
        Ref.BooleanRef hasException = new Ref.BooleanRef();
        hasException.element = false;

        onFileUploadListener.onStart();

        // The latch count equals the number of paths. It is only counted down and read, never
        // awaited, so uploadFiles does not block on it. An empty list starts at zero and produces
        // no callback after onStart.
        CountDownLatch latch = new CountDownLatch(filesPath.size());
        int i = 0;
        for (Iterator it = filesPath.iterator(); it.hasNext(); ) {
            final int fileIndex = i;
            Object obj = it.next();
            i++;

            // fileIndex can be negative only if the int counter overflows past Integer.MAX_VALUE
            // entries.
            if (fileIndex < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }

            String filePath = (String) obj;
            File file = new File(filePath);
            if (file.exists()) {
                filesPresenter.uploadFile(RequestBodyUtil.Companion.createFileBody(file, null), new Observer<String>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Intrinsics.checkNotNullParameter(e, "e");

                        // Setting the flag before counting down makes a later success that reaches
                        // zero see the failure and skip onFinishAll.
                        hasException.element = true;
                        latch.countDown();
                        onFileUploadListener.onError(e);
                    }

                    @Override
                    public void onNext(String result) {
                        Intrinsics.checkNotNullParameter(result, "result");

                        // The count drops before the zero check, so the success that finishes the
                        // batch sees zero. For example, with three paths that all succeed, the
                        // third onNext drops the count from 1 to 0 and calls onFinishAll. If the
                        // second had failed, the third still reaches zero but the flag blocks the
                        // call.
                        latch.countDown();
                        // index is the path's position in the list, captured for each iteration,
                        // not the order in which uploads complete.
                        onFileUploadListener.onFinishOne(fileIndex, result);
                        if (latch.getCount() == 0 && ( hasException.element == false )) {
                            onFileUploadListener.onFinishAll();
                        }
                    }
                });
            } else {
                // A missing file counts down and sets the failure flag at once, so onFinishAll
                // will not fire for this batch even if every other upload succeeds.
                hasException.element = true;

                latch.countDown();
                onFileUploadListener.onError(new FileNotFoundException(filePath + " not exists"));
            }
        }
    }

    public static final Companion Companion = new Companion(null);
    // Kotlin callers call the companion's members on the class itself.
    public static FileUploadUtils with(Context context) {
        return Companion.with(context);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        public final FileUploadUtils with(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");

            FileUploadUtils fileUploadUtils = new FileUploadUtils();
            fileUploadUtils.setContext(context);

            return fileUploadUtils;
        }
    }

    public final Context getContext() {
        return context;
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    public interface OnFileUploadListener {

        /**
         * Indicate uploading is started
         */
        void onStart();

        /**
         * when one of files has been finished uploading, this method would be called
         *
         * @param index index of {filesPath}
         * @param imgUrl img url in server
         */
        void onFinishOne(int index, String imgUrl);

        /**
         * when all files have been finished uploading, this method would be called
         */
        void onFinishAll();

        /**
         * when some files are not exists or some file have been finished uploading with error,
         * this method would be called
         */
        void onError(Throwable e);
    }
}
