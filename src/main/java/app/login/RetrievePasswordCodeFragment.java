/*
 * Screen for checking an SMS-style verification code against a phone number. It shows the number,
 * keeps the confirm button enabled only while the code input reports a complete entry, and on
 * confirm sends the phone number, the entered code and a code type name to the API's verifyCode
 * call. The presenter runs that call and hands its result to RetrievePasswordCodeObserver. Views
 * are found through a per-fragment id-to-View cache that onDestroyView empties.
 */
package app.login;

import android.text.TextPaint;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.prinolor.pdl.R;
import com.prinolor.pdl.constant.VerifyCodeType;
import com.prinolor.pdl.http.RxHttpClient;
import com.prinolor.pdl.mvp.presenter.LoginPresenter;
import com.prinolor.pdl.mvp.presenter.Presenter;
import com.prinolor.pdl.ui.base.BaseFragment;
import com.prinolor.pdl.ui.views.pwd.VerifyCodeEditText;

import java.util.HashMap;
import java.util.Objects;

public final class RetrievePasswordCodeFragment extends BaseFragment {
    /**
     * Created lazily on the first lookup and emptied in onDestroyView, so views from a destroyed
     * layout are not returned after the fragment builds a new one.
     */
    public HashMap _$_findViewCache;
    public final String phoneNumber;
    public final LoginPresenter presenter;

    /**
     * The presenter is created once per fragment instance, so the same one serves every view the
     * fragment creates.
     */
    public RetrievePasswordCodeFragment(String phoneNumber) {
        super(R.layout.fragment_verify_code_2);
        this.phoneNumber = phoneNumber;
        this.presenter = new LoginPresenter();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        // A miss looks the id up under getView(); before the view exists or after it is destroyed
        // that is null, and nothing is cached.
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(i);
            // A null from findViewById is stored too, but get() then returns null again, so the
            // next call repeats the lookup.
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void onViewCreated() {
        // Registered before any listener is attached, so the presenter is already an observer when
        // a click subscribes a request through it.
        addLifecycleObserver(this.presenter);
        TextView textView = (TextView) _$_findCachedViewById(R.id.tvForgetPwd);
        TextPaint paint = textView.getPaint();
        // underline the text
        paint.setFlags(8);
        TextView phoneView = (TextView) _$_findCachedViewById(R.id.tvPhoneNum);
        phoneView.setText(this.phoneNumber);
        ((VerifyCodeEditText) _$_findCachedViewById(R.id.verifyCodeInputView)).setOnInputListener(new VerifyCodeEditText.OnInputListener() {
            @Override
            public void onInputComplete(String code) {
                Button button = (Button) _$_findCachedViewById(R.id.btnConfirm);
                button.setEnabled(true);
            }

            @Override
            public void onClear() {
            }

            @Override
            public void onInputChange(String code) {
                Button button = (Button) _$_findCachedViewById(R.id.btnConfirm);
                button.setEnabled(false);
            }
        });
        ((Button) _$_findCachedViewById(R.id.btnConfirm)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                VerifyCodeEditText inputView = (VerifyCodeEditText) _$_findCachedViewById(R.id.verifyCodeInputView);
                String inputValue = inputView.getInputValue();
                // The loading message appears before the code is checked or the request is built.
                showLoading("验证中");
                Presenter presenter = RetrievePasswordCodeFragment.this.presenter;
                // Throws NullPointerException if getInputValue returned null, so no request is
                // sent in that case.
                Objects.requireNonNull(inputValue);
                VerifyCodeType type = VerifyCodeType.REPLACEMENT_OF_MOBILE_PHONE_NUMBER;
                RetrievePasswordCodeObserver observer = new RetrievePasswordCodeObserver(RetrievePasswordCodeFragment.this, inputValue);
                // The enum's name() string is what the API receives as the code type.
                presenter.subscribe(RxHttpClient.Companion.getInstance().getApiService().verifyCode(phoneNumber, inputValue, type.name()), observer);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super so cached views are dropped once the view is torn down.
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onViewVisible() {
    }
}
