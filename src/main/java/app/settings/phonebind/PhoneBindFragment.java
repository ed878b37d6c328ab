package app.settings.phonebind;

import android.view.View;

import com.prinolor.pdl.ui.base.BaseFragment;

import java.util.HashMap;

/**
 * Host fragment for the new-number step, shown after the old number is confirmed.
 */
public final class PhoneBindFragment extends BaseFragment {
    public HashMap viewCache;

    public PhoneBindFragment() {
        super(2131492967);
    }

    @Override
    public void onViewCreated() {
    }

    @Override
    public void onViewVisible() {
    }

    /**
     * Clearing here drops views of the destroyed hierarchy, so a recreated view never gets stale
     * entries.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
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
        // Before the view exists or after it is gone, returns null and caches nothing.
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
