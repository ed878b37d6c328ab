package unnamed;

import android.view.View;

import app.merchant.products.ShopInfoObserver;

import com.prinolor.pdl.ui.merchants.ApplyActivity;

/**
 * The commit button of a merchant application that was turned down: 0 after a rejection
 * (status 2), 1 after a failed audit (status 4). Either tap clears the form for a new application.
 */
public final class ClickRouter implements View.OnClickListener {
    public final int action;
    public final Object owner;

    public ClickRouter(int action, Object owner) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (this.action) {
            case 0:
            case 1:
                ApplyActivity.Companion.resetForm(((ShopInfoObserver) this.owner).activity);
                return;
            default:
                throw new NullPointerException();
        }
    }
}
