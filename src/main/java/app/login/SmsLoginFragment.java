/*
 * SMS login screen. On view creation it binds the presenter to the fragment lifecycle and wires
 * the get-code button and the WeChat icon to LoginClickListener, with types 0 and 1. It also
 * renders the terms and privacy text. Views are fetched through a lazily built id cache that is
 * cleared with the view.
 */
package app.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinolor.pdl.R;
import com.prinolor.pdl.mvp.presenter.LoginPresenter;
import com.prinolor.pdl.ui.base.BaseFragment;
import com.prinolor.pdl.utils.TermsPrivacyUtils;

import java.util.HashMap;

public final class SmsLoginFragment extends BaseFragment {
    public final LoginPresenter presenter = new LoginPresenter();
    public HashMap viewCache;

    @Override
    public void onViewVisible() {
    }

    @Override
    public void onViewCreated() {
        this.addLifecycleObserver(this.presenter);
        ((Button)this._$_findCachedViewById(R.id.btnGetCode)).setOnClickListener(new LoginClickListener(0, this));
        TermsPrivacyUtils.Companion.updateText((TextView)this._$_findCachedViewById(R.id.tvTermsAndPrivacy));
        ((ImageView)this._$_findCachedViewById(R.id.btnLoginWithWeChat)).setOnClickListener(new LoginClickListener(1, this));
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
            if (view3 == null) {
                // Without a view, null is returned and the cache is left unchanged.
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
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    public SmsLoginFragment() {
        super(R.layout.fragment_login_sms);
    }
}
