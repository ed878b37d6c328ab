/*
 * Runs when the user confirms a sku in the join dialog and starts a cank through the fragment's
 * CankPresenter. Each group item whose sku reference equals the chosen sku id gets its own
 * createCank call, using the spec list built from the product and that sku. If no item matches,
 * the group's first item is used instead. On success the returned CankActivity goes into the
 * static OriginCankActivity.cankActivity, the Cank_Origin action is dispatched and a refresh of
 * the user's cank list is started. Errors are shown as a toast on the fragment.
 */
package app.groupbuy.ui;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.prinolor.pdl.beans.ActivityInfo;
import com.prinolor.pdl.beans.CankActivity;
import com.prinolor.pdl.beans.Item;
import com.prinolor.pdl.beans.Product;
import com.prinolor.pdl.constant.Action;
import com.prinolor.pdl.mvp.presenter.CankPresenter;
import com.prinolor.pdl.service.InitService;
import com.prinolor.pdl.ui.cank.OriginCankActivity;
import com.prinolor.pdl.utils.ActionUtil;
import com.prinolor.pdl.utils.OrderUtils;

import app.net.observer.Observer;
import app.sku.callback.Sku;
import app.ui.dialog.SkuJoinDialog.ConfirmListener;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.Collection;
import java.util.List;

public final class SkuSelectListener implements ConfirmListener {
    public final CankListFragment fragment;
    public final Product product;
    public final ActivityInfo activityInfo;

    public SkuSelectListener(CankListFragment fragment, Product product, ActivityInfo activityInfo) {
        this.fragment = fragment;
        this.product = product;
        this.activityInfo = activityInfo;
    }

    @Override
    public void onConfirm(Sku sku, int count) {
        // A null sku means nothing was chosen, and no request is sent.
        if (sku != null) {
            String skuId = sku.skuId;
            // The flag records whether the loop sent any request, so the fallback below runs only
            // when no item matched.
            final Ref.BooleanRef isMatch = new Ref.BooleanRef();
            isMatch.element = false;
            // Built once and shared by every request sent from this call.
            List specList = OrderUtils.Companion.buildSpecList(product, skuId);

            // Start a cank for every item bound to the chosen sku
            Iterable items = this.activityInfo.getGroup().getItems();
            if (items != null) {
                for (Item item : (Iterable<Item>) items) {
                    // areEqual accepts null on either side, so an item with no sku reference never
                    // matches a non-null id. With items A (sku s1), B (sku s2) and C (sku s1) and
                    // chosen sku s1, two requests go out, one for A and one for C.
                    if (Intrinsics.areEqual(item.getSkuIdRef(), skuId)) {
                        isMatch.element = true;
                        CankPresenter cankPresenter = this.fragment.cankPresenter;
                        Observer observer = new Observer() {
                            @Override
                            public void onComplete() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                SkuSelectListener.this.fragment.toastError(e);
                            }

                            @Override
                            public void onNext(Object o) {
                                CankActivity result = (CankActivity) o;
                                // The result is stored in the static field before the Cank_Origin
                                // action is dispatched.
                                OriginCankActivity.cankActivity = result;
                                ActionUtil.Companion.dealAction(Action.Cank_Origin);
                                Application it = Utils.getApp();
                                InitService.startGetMyCankList(it);
                            }
                        };
                        cankPresenter.createCank(item.getId(), specList, observer);
                    }
                }
            }

            // Otherwise fall back to the first item of the group
            if (!isMatch.element) {
                Collection groupItems = this.activityInfo.getGroup().getItems();
                if (groupItems != null && !groupItems.isEmpty()) {
                    CankPresenter cankPresenter = this.fragment.cankPresenter;
                    // Index 0 is read only after the emptiness check above, so a null or empty
                    // item list sends nothing.
                    int itemId = ((Item)this.activityInfo.getGroup().getItems().get(0)).getId();
                    Observer observer = new Observer() {
                        @Override
                        public void onComplete() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            SkuSelectListener.this.fragment.toastError(e);
                        }

                        @Override
                        public void onNext(Object o) {
                            CankActivity result = (CankActivity) o;
                            OriginCankActivity.cankActivity = result;
                            ActionUtil.Companion.dealAction(Action.Cank_Origin);
                            Application application = Utils.getApp();
                            InitService.startGetMyCankList(application);
                        }
                    };
                    cankPresenter.createCank(itemId, specList, observer);
                }
            }

        }

    }
}
