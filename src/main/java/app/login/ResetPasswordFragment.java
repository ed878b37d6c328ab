/*
 * Sets a new password for a phone number, using the phone and SMS code passed to the constructor.
 * The button reads the new password, rejects a blank one, and sends all three through the
 * presenter; ResetPasswordObserver handles the outcome. Views are looked up through a per-fragment
 * cache that is emptied when the view is destroyed.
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

import kotlin.text.StringsKt;

public final class ResetPasswordFragment extends BaseFragment {
    public final String phone;
    public final String code;
    public final LoginPresenter presenter;
    public HashMap viewCache;

    @Override
    public void onViewVisible() {
    }

    @Override
    public void onViewCreated() {
        // The presenter is registered as a lifecycle observer before the click listener is set, so
        // it is bound to the fragment before any request is sent.
        this.addLifecycleObserver(this.presenter);
        ((Button)this._$_findCachedViewById(R.id.btnLogin)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                final String password = SpanBuilder.textOf((EditText)ResetPasswordFragment.this._$_findCachedViewById(R.id.etNewPassword), "etNewPassword");
                // isBlank treats empty and whitespace-only text as invalid, so "   " is rejected;
                // any non-blank text is sent as is.
                if (StringsKt.isBlank(password)) {
                    ResetPasswordFragment.this.toastShort("密码不合法");
                    return;
                }
                final ResetPasswordFragment fragment = ResetPasswordFragment.this;
                fragment.showLoading("正在处理");
                final Presenter presenter = fragment.presenter;
                final String phone = fragment.phone;
                // The constructor values must be non-null; a null one throws NullPointerException
                // at this point.
                Objects.requireNonNull(phone);
                final String code = fragment.code;
                Objects.requireNonNull(code);
                final ResetPasswordObserver observer = new ResetPasswordObserver(fragment);
                ApiService apiService = RxHttpClient.Companion.getInstance().getApiService();
                Objects.requireNonNull(apiService);
                presenter.subscribe(apiService.resetPasswordByPhone(phone, password, code), observer);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache here keeps views from the destroyed view tree from being returned
        // after the view is recreated.
        this._$_clearFindViewByIdCache();
    }

    @Override
    public View _$_findCachedViewById(final int n) {
        // The map is created lazily on the first lookup and keyed by the boxed view id.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view2;
        final View view = (View)this.viewCache.get(n);
        if (view == null) {
            final View view3 = (view2 = this.getView());
            // With no view, null is returned and nothing is cached.
            if (view3 == null) {
                return null;
            }
            view2 = view3.findViewById(n);
            // A missing id stores null, which the next call reads as a miss and searches again.
            this.viewCache.put(n, (Object)view2);
        }
        else {
            view2 = view;
        }
        return view2;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    public ResetPasswordFragment(final String phone, final String code) {
        super(R.layout.fragment_reset_password);
        this.phone = phone;
        this.code = code;
        this.presenter = new LoginPresenter();
    }
}
