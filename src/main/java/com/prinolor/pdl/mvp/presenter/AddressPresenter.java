/*
 * Fetches the address list from the shared API service and hands the result to the caller's
 * observer through the inherited subscribe, which ties the request to lifecycle disposal.
 */
package com.prinolor.pdl.mvp.presenter;

import com.prinolor.pdl.beans.Address;
import com.prinolor.pdl.http.ApiService;
import com.prinolor.pdl.http.RxHttpClient;

import app.net.observer.Observer;

import java.util.List;
import java.util.Objects;

public final class AddressPresenter extends Presenter {

      public final void loadAddressList(Observer<List<Address>> observer) {
             ApiService apiService = RxHttpClient.Companion.getInstance().getApiService();
             // Fails with NullPointerException before any request if the client singleton has no
             // API service.
             Objects.requireNonNull(apiService);
             subscribe(apiService.getAddressList(), observer);
          }

      /**
       * The retry buttons of the address lists ask again through this name.
       */
      public final void getAddressList(Observer<List<Address>> observer) {
          // Delegates unchanged, so both names issue the same request.
          loadAddressList(observer);
      }
}
