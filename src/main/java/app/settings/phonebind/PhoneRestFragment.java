/*
 * First step of changing the bound phone: shows the currently bound number, masked, with a confirm
 * button that swaps in PhoneBindFragment in the host's container. The login result comes from the
 * static LoginCache, filled from the saved JSON in shared preferences when it is empty. Views are
 * found through a lazily built cache that is cleared in onDestroyView.
 */
package app.settings.phonebind;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.prinolor.pdl.R;
import com.prinolor.pdl.beans.LoginResult;
import com.prinolor.pdl.ui.base.BaseFragment;
import com.prinolor.pdl.ui.settings.bind.PhoneRestActivity;

import app.config.LoginCache;

import com.blankj.utilcode.util.SPUtils;

import com.google.gson.Gson;

import java.util.HashMap;

import com.blankj.utilcode.util.FragmentUtils;

public final class PhoneRestFragment extends BaseFragment {
    public HashMap viewCache;

    public PhoneRestFragment() {
        super(R.layout.fragment_phone_rest);
    }

    @Override
    public void onViewCreated() {
        ((TextView) _$_findCachedViewById(R.id.tvConfirm)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Activity activity = PhoneRestFragment.this.getActivity();
                // Navigation happens only when the host is PhoneRestActivity; in any other host
                // the click does nothing.
                PhoneRestActivity restActivity = activity instanceof PhoneRestActivity ? (PhoneRestActivity) activity : null;
                if (restActivity != null) {
                    // Continue with the step for binding the new phone number
                    FragmentUtils.replace(restActivity.getSupportFragmentManager(), new PhoneBindFragment(), R.id.container);
                }
            }
        });
        if (LoginCache.loginResult == null) {
            // Reads the JSON that PhoneBindObserver writes; a missing key gives the empty default.
            String value = SPUtils.getInstance("sp_login_info").getString("key_login_info", "");
            // An empty string becomes null, so only non-empty stored text is parsed.
            if (!(value.length() > 0)) {
                value = null;
            }
            if (value != null) {
                // The parsed result is kept in the static cache, so later reads skip the
                // preferences.
                LoginCache.loginResult = new Gson().fromJson(value, LoginResult.class);
            }
        }
        LoginResult loginInfo = LoginCache.loginResult;
        if (loginInfo != null) {
            // Example: 13812345678 is shown as 138****5678; the tail needs at least four
            // characters, since it starts four from the end.
            String phone = loginInfo.getUser().getPhone();
            TextView tvOldPhone = (TextView) _$_findCachedViewById(R.id.tvOldPhone);
            StringBuilder sb = new StringBuilder("请验证已绑定的手机号：");
            // Show only the first three and last four digits of the bound number
            String str = null;
            if (phone != null) {
                str = phone.substring(0, 3);
            }
            sb.append(str);
            sb.append("****");
            if (phone != null) {
                str = phone.substring(phone.length() - 4, phone.length());
            }
            sb.append(str);
            tvOldPhone.setText(sb.toString());
        }
    }

    @Override
    public void onViewVisible() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so a recreated view hierarchy never reads views cached from the old one.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View view2 = getView();
        if (view2 == null) {
            return null;
        }
        View findViewById = view2.findViewById(i);
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
