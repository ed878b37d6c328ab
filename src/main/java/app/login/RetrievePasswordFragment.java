/*
 * First step of password recovery. The button reads the phone number and, if it is not empty,
 * shows loading and asks the server whether the phone exists. The result goes to SendCodeObserver,
 * which goes on to request the SMS code. The presenter is bound to the fragment lifecycle, and
 * views are found through a cache that is cleared when the view is destroyed.
 */
package app.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.prinolor.pdl.R;
import com.prinolor.pdl.http.ApiService;
import com.prinolor.pdl.http.RxHttpClient;
import com.prinolor.pdl.mvp.presenter.LoginPresenter;
import com.prinolor.pdl.mvp.presenter.Presenter;
import com.prinolor.pdl.ui.base.BaseFragment;

import java.util.HashMap;
import java.util.Objects;

import app.util.SpanBuilder;

public final class RetrievePasswordFragment extends BaseFragment {
    public final LoginPresenter presenter;
    public HashMap viewCache;

    @Override
    public void onViewVisible() {
    }

    @Override
    public void onViewCreated() {
        this.addLifecycleObserver(this.presenter);
        ((Button)this._$_findCachedViewById(R.id.btnGetCode)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                final String phone = SpanBuilder.textOf((EditText)RetrievePasswordFragment.this._$_findCachedViewById(R.id.etPhoneNum), "etPhoneNum");
                // An empty number does nothing: there is no toast and no request. No format check
                // is made here, unlike in LoginClickListener.
                if (phone.length() > 0) {
                    final RetrievePasswordFragment fragment = RetrievePasswordFragment.this;
                    fragment.showLoading("正在发送");
                    final Presenter presenter = fragment.presenter;
                    // The observer keeps the phone number, so the code request that follows a
                    // positive check goes to the same number.
                    final SendCodeObserver observer = new SendCodeObserver(fragment, phone);
                    ApiService apiService = RxHttpClient.Companion.getInstance().getApiService();
                    Objects.requireNonNull(apiService);
                    presenter.subscribe(apiService.checkPhoneExists(phone), observer);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this._$_clearFindViewByIdCache();
    }

    @Override
    public View _$_findCachedViewById(final int n) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view2;
        final View view = (View)this.viewCache.get(n);
        if (view == null) {
            final View view3 = (view2 = this.getView());
            // The result is null when the fragment has no view, and the lookup is not cached then.
            if (view3 == null) {
                return null;
            }
            view2 = view3.findViewById(n);
            this.viewCache.put(n, (Object)view2);
        }
        else {
            view2 = view;
        }
        return view2;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        // The cache is emptied in onDestroyView, so a recreated view is searched afresh.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    public RetrievePasswordFragment() {
        super(R.layout.fragment_register);
        this.presenter = new LoginPresenter();
    }
}
