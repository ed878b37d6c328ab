/*
 * Loads a paged list of shops, optionally near a position and filtered by keyword, and a paged
 * list of one merchant's products from a parameter map. Both go through the shared API service and
 * the inherited subscribe.
 */
package com.prinolor.pdl.mvp.presenter;

import android.location.Address;

import com.prinolor.pdl.beans.Page2;
import com.prinolor.pdl.beans.Page3;
import com.prinolor.pdl.beans.Product;
import com.prinolor.pdl.beans.Shop;
import com.prinolor.pdl.http.ApiService;
import com.prinolor.pdl.http.RxHttpClient;
import com.prinolor.pdl.utils.RequestBodyUtil;

import app.net.observer.Observer;

import java.util.HashMap;
import java.util.Objects;

import okhttp3.RequestBody;

public final class MerchantsPresenter extends Presenter {

    public final void loadMerchants(int page, int limit, Address location, String keyword, Observer<Page2<Shop>> observer) {
        ApiService apiService = RxHttpClient.Companion.getInstance().getApiService();
        Objects.requireNonNull(apiService);
        // The conditional expressions box the coordinates to Double, so a null location sends both
        // longitude and latitude as null rather than zero, and the search runs without position.
        subscribe(apiService.getMerchants(page, limit, location != null ? location.getLongitude() : null, location != null ? location.getLatitude() : null, keyword), observer);
    }

    public final void loadMerchantProducts(HashMap<String, Object> params, Observer<Page3<Product>> observer) {
        // The caller's map is serialized into the request body as given, so its keys must be the
        // ones the endpoint expects.
        RequestBody body = RequestBodyUtil.Companion.create(params);
        ApiService apiService = RxHttpClient.Companion.getInstance().getApiService();
        Objects.requireNonNull(apiService);
        subscribe(apiService.getProductOfMerchants(body), observer);
    }

}
