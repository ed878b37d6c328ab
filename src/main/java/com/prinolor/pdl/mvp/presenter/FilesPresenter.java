/*
 * Uploads one multipart file part through the shared API service and delivers the server's String
 * reply to the observer on the main thread.
 */
package com.prinolor.pdl.mvp.presenter;

import com.prinolor.pdl.http.ApiService;
import com.prinolor.pdl.http.RxHttpClient;

import app.net.observer.Observer;

import java.util.Objects;

import okhttp3.MultipartBody;

public final class FilesPresenter extends Presenter {

    public final void uploadFile(MultipartBody.Part body, Observer<String> observer) {
        ApiService apiService = RxHttpClient.Companion.getInstance().getApiService();
        Objects.requireNonNull(apiService);
        // The part is sent exactly as the caller built it.
        subscribe(apiService.uploadSingleFile(body), observer);
    }
}
