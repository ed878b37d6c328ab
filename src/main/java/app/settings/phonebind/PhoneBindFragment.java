/*
 * Hosts the step that binds a new phone number. It ties LoginPresenter to its lifecycle and wires
 * the get-code and confirm buttons. It implements PhoneBindPage so the code observer and the
 * countdown timer can reach its views and swap the shared CountDownTimer. View lookups go through
 * a per-fragment cache that is emptied when the view hierarchy is destroyed.
 */
package app.settings.phonebind;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.prinolor.pdl.R;
import com.prinolor.pdl.mvp.presenter.LoginPresenter;
import com.prinolor.pdl.ui.base.BaseFragment;
import com.prinolor.pdl.ui.settings.bind.ButtonClickListener;

import java.util.HashMap;

public final class PhoneBindFragment extends BaseFragment implements PhoneBindPage {
    /**
     * View id to View, created lazily on the first lookup.
     */
    public HashMap viewCache;

    /**
     * Resend countdown; PhoneCodeObserver replaces it after each successful send, and
     * onDestroyView cancels it.
     */
    public CountDownTimer countDownTimer;

    public final LoginPresenter loginPresenter = new LoginPresenter();

    public PhoneBindFragment() {
        super(R.layout.fragment_phone_bind);
    }

    public CountDownTimer getCountDownTimer() {
        return this.countDownTimer;
    }

    public void setCountDownTimer(CountDownTimer countDownTimer) {
        this.countDownTimer = countDownTimer;
    }

    public LoginPresenter getLoginPresenter() {
        return this.loginPresenter;
    }

    /**
     * The new number and its code, with PhoneBindActivity's buttons: index 0 sends the code, index
     * 1 binds the number.
     */
    @Override
    public void onViewCreated() {
        // The presenter is registered before the listeners are set, so it is already bound to this
        // lifecycle when a button can fire.
        addLifecycleObserver(this.loginPresenter);
        ((TextView) _$_findCachedViewById(R.id.btnGetCode)).setOnClickListener(new ButtonClickListener(0, this));
        ((TextView) _$_findCachedViewById(R.id.btnConfirm)).setOnClickListener(new ButtonClickListener(1, this));
    }

    @Override
    public void onViewVisible() {
    }

    /**
     * Clearing here drops views of the destroyed hierarchy, so a recreated view never gets stale
     * entries; a running countdown stops with the views it writes to.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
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
        // A cached view is returned directly; a null from findViewById is stored too but reads
        // back as a miss, so that id is searched again next time.
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View view2 = getView();
        // Before the view exists or after it is gone, lookups return null and nothing is cached.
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
