/*
 * Drives real presenters against the ShopServer backend through RxHttpClient's ApiService, with a
 * Collector recording whatever an Observer would be handed. Each test starts signed out: the
 * backend is reset and the in-memory session cleared, so one test's login never carries into the
 * next.
 */
package com.prinolor.pdl.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.prinolor.pdl.AppHost;
import com.prinolor.pdl.beans.Address;
import com.prinolor.pdl.beans.LoginResult;
import com.prinolor.pdl.mvp.presenter.AddressPresenter;
import com.prinolor.pdl.mvp.presenter.UserPresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.config.LoginCache;
import app.net.observer.Observer;

/** Presenters reach the backend stand-in through ApiService as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    /** Collects what an Observer is handed. */
    static final class Collector<T> implements Observer<T> {
        /**
         * Every onNext value in arrival order; a list request arrives as one element holding the
         * whole list, hence results.get(0).size().
         */
        final List<T> results = new ArrayList<>();
        Throwable error;
        boolean completed;

        @Override
        public void onNext(T result) {
            results.add(result);
        }

        @Override
        public void onComplete() {
            completed = true;
        }

        @Override
        public void onError(Throwable e) {
            error = e;
        }
    }

    @Before
    public void signedOut() {
        AppHost.backend().reset();
        // Clearing the static session is what makes the second test's address request go out
        // signed out.
        LoginCache.loginResult = null;
    }

    @Test
    public void aPresenterCallDeliversParsedBeans() {
        Collector<LoginResult> login = new Collector<>();
        new UserPresenter().subscribe(RxHttpClient.instance.getApiService().loginByPassword("13800000001", "pdl123456"), login);
        // Results are read only after the main looper is idled, which runs whatever callbacks were
        // queued on it.
        shadowOf(Looper.getMainLooper()).idle();
        // Storing the first login result as the session is what lets the following address request
        // pass as signed in.
        LoginCache.loginResult = login.results.get(0);

        Collector<List<Address>> addresses = new Collector<>();
        new AddressPresenter().loadAddressList(addresses);
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(addresses.error);
        assertEquals(2, addresses.results.get(0).size());
        assertEquals(true, addresses.completed);
    }

    @Test
    public void aFailingCallReachesOnErrorWithTheServersMessage() {
        Collector<List<Address>> addresses = new Collector<>();
        new AddressPresenter().loadAddressList(addresses);
        shadowOf(Looper.getMainLooper()).idle();

        // parserError turns the raw Throwable into an error carrying the backend's own message
        // text, which is what the screen would toast.
        assertEquals("请先登录", HttpUtils.parserError(addresses.error).getMessage());
    }
}
