/*
 * Wraps the order endpoints: pre-building and creating an order from a caller-built body, fetching
 * payment info, paging orders by status, loading one order and its logistics, and quick-placing an
 * existing order. Each method obtains the shared API service, fails early if it is absent, and
 * passes the call to the inherited subscribe, which delivers results on the main thread and
 * disposes them on destroy.
 */
package com.prinolor.pdl.mvp.presenter;

import com.prinolor.pdl.beans.Bag;
import com.prinolor.pdl.beans.Logistics;
import com.prinolor.pdl.beans.Order;
import com.prinolor.pdl.beans.Page2;
import com.prinolor.pdl.beans.response.OrderCreateResult;
import com.prinolor.pdl.constant.OrderStatus;
import com.prinolor.pdl.http.ApiService;
import com.prinolor.pdl.http.RxHttpClient;
import com.prinolor.pdl.utils.RequestBodyUtil;

import app.net.observer.Observer;

import java.util.HashMap;
import java.util.Objects;

import okhttp3.RequestBody;

public final class OrderPresenter extends Presenter {
      /**
       * The caller builds the body; the server's preview of the order arrives as a Bag.
       */
      public final void preBuildOrder(RequestBody requestBody, Observer<Bag> observer) {
             ApiService apiService = RxHttpClient.Companion.getInstance().getApiService();
             Objects.requireNonNull(apiService);
             subscribe(apiService.preBuildOrder(requestBody), observer);
          }

          public final void createOrder(RequestBody requestBody, Observer<OrderCreateResult> observer) {
             ApiService apiService = RxHttpClient.Companion.getInstance().getApiService();
             Objects.requireNonNull(apiService);
             subscribe(apiService.createOrder(requestBody), observer);
          }

          public final void loadPaymentInfo(int orderId, Observer<OrderCreateResult> observer) {
             // A raw map with one entry, so an orderId of 42 becomes the single pair "orderId" to
             // 42 before it is serialized into the body.
             HashMap hashMap = new HashMap();
             hashMap.put("orderId", orderId);
             RequestBody body = RequestBodyUtil.Companion.create(hashMap);
             ApiService apiService = RxHttpClient.Companion.getInstance().getApiService();
             Objects.requireNonNull(apiService);
             subscribe(apiService.getPaymentInfo(body), observer);
          }

       public final void queryOrders(int page, int limit, OrderStatus orderStatus, Observer<Page2<Order>> observer) {
             // ALL means no status filter
             String status = orderStatus != OrderStatus.ALL ? orderStatus.name() : null;
             ApiService apiService = RxHttpClient.Companion.getInstance().getApiService();
             Objects.requireNonNull(apiService);
             // Page and limit are passed through unchecked; paging rules belong to the endpoint.
             subscribe(apiService.rueryOrder(page, limit, status), observer);
          }

      public final void loadOrderInfo(int orderId, Observer<Order> observer) {
          ApiService apiService = RxHttpClient.Companion.getInstance().getApiService();
          Objects.requireNonNull(apiService);
          subscribe(apiService.getOrderInfo(orderId), observer);
      }

      public final void loadLogistics(int orderId, Observer<Logistics> observer) {
          ApiService apiService = RxHttpClient.Companion.getInstance().getApiService();
          Objects.requireNonNull(apiService);
          subscribe(apiService.getLogistics(orderId), observer);
      }

      public final void quickPlaceOrder(int orderId, Observer<OrderCreateResult> observer) {
          // A plain Object has no fields, so the body carries no order data; the order id goes as
          // its own argument.
          Object param = new Object();
          RequestBody body = RequestBodyUtil.Companion.create(param);
          ApiService apiService = RxHttpClient.Companion.getInstance().getApiService();
          Objects.requireNonNull(apiService);
          subscribe(apiService.quickPlaceOrderByOrderId(orderId, body), observer);
       }

      /**
       * The single-order screen submits through this name; it places the order as createOrder does.
       */
      public final void doGenerate(RequestBody requestBody, Observer<OrderCreateResult> observer) {
          // Same request and result type as createOrder.
          createOrder(requestBody, observer);
      }
}
