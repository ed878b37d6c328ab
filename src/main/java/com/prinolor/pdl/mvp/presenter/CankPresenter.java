/*
 * Loads the detail of one Cank by id and creates a Cank for a SKU from the chosen specs, each
 * through the shared API service and the inherited lifecycle-bound subscribe.
 */
package com.prinolor.pdl.mvp.presenter;

import com.prinolor.pdl.beans.CankActivity;
import com.prinolor.pdl.beans.CankDetail;
import com.prinolor.pdl.beans.Spec;
import com.prinolor.pdl.http.ApiService;
import com.prinolor.pdl.http.RxHttpClient;
import com.prinolor.pdl.utils.RequestBodyUtil;

import app.net.observer.Observer;

import java.util.List;
import java.util.Objects;

import okhttp3.RequestBody;

public final class CankPresenter extends Presenter {

    public final void loadCankDetail(String id, Observer<CankDetail> observer) {
        ApiService apiService = RxHttpClient.Companion.getInstance().getApiService();
        Objects.requireNonNull(apiService);
        subscribe(apiService.getCankDetail(id), observer);
    }

    public final void createCank(int skuId, List<Spec> specList, Observer<CankActivity> observer) {
        // The spec list is turned into the request body here, while the SKU id travels as its own
        // argument to the API call.
        RequestBody param = RequestBodyUtil.Companion.create(specList);
        ApiService apiService = RxHttpClient.Companion.getInstance().getApiService();
        Objects.requireNonNull(apiService);
        // The observer receives the created CankActivity on the main thread, or the error if the
        // request fails.
        subscribe(apiService.createCank(skuId, param), observer);
    }
}
