/*
 * Product detail screen. initView reads the product id, asks the presenter for the detail and the
 * favourite state, and wires the spec, buy, add-to-cart, favourite, cart and service controls.
 * product, selectedSku and quantity are shared state: observers are handed the activity, the spec
 * dialog's callbacks fill selectedSku and quantity, and the static helpers read all three. Buy and
 * add-to-cart open the spec dialog first when no spec is chosen, then continue from its confirm
 * callback, so the action uses the spec just picked.
 */
package com.prinolor.pdl.ui.products;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.prinolor.pdl.R;
import com.prinolor.pdl.beans.LoginResult;
import com.prinolor.pdl.beans.Product;
import com.prinolor.pdl.beans.Spec;
import com.prinolor.pdl.beans.query.AddCartRequestBody;
import com.prinolor.pdl.beans.query.Specification;
import com.prinolor.pdl.constant.Action;
import com.prinolor.pdl.constant.OrderType;
import com.prinolor.pdl.http.ApiService;
import com.prinolor.pdl.http.RxHttpClient;
import com.prinolor.pdl.mvp.presenter.MerchandisePresenter;
import com.prinolor.pdl.ui.base.BaseActivity;
import com.prinolor.pdl.ui.order.SingleOrderConfirmActivity;
import com.prinolor.pdl.utils.ActionUtil;
import com.prinolor.pdl.utils.OrderUtils;
import com.prinolor.pdl.utils.RequestBodyUtil;
import com.prinolor.pdl.utils.SkuManager;

import app.config.LoginCache;
import app.ui.dialog.SkuJoinDialog;
import app.merchandise.AddToCartObserver;
import app.merchandise.CollectStateObserver;
import app.merchandise.ProductDetailObserver;
import app.sku.callback.Sku;
import com.blankj.utilcode.util.SPUtils;
import g.e.a.b.f;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

@Route(path = "/activity/merchandise/detail")
public final class DetailActivity extends BaseActivity {

    /**
     * Id from the launch bundle; read by the favourite and comments handlers.
     */
    public Integer productId;
    /**
     * Starts null. The spec dialog, add-to-cart and favourite paths do nothing while it is null.
     */
    public Product product;
    public final MerchandisePresenter presenter = new MerchandisePresenter();
    /**
     * Amount to order; 1 until the spec dialog confirms another value.
     */
    public int quantity = 1;
    public final SkuManager skuManager = new SkuManager();
    /**
     * Spec confirmed in the dialog. While it is null, buy and add-to-cart show the dialog before
     * acting.
     */
    public Sku selectedSku;
    /**
     * Read by refreshCollectButton to pick the icon and label.
     */
    public boolean collected = false;
    public HashMap viewCache;

    public void initView() {
        // The presenter is registered with the lifecycle before its first request below.
        this.addAsLifeCycleOwner(presenter);
        Bundle bundle = this.getBundle();
        // getInt returns a primitive int, so whenever a bundle exists the id is boxed and
        // non-null, and a missing key gives 0.
        this.productId = (bundle != null ? bundle.getInt("id") : null);
        if (productId != null) {
            presenter.loadProductDetail(productId, new ProductDetailObserver(this));
            ApiService apiService = RxHttpClient.Companion.getInstance().getApiService();
            presenter.subscribe(apiService.getProductCollectionInfo(productId), new CollectStateObserver(this));
        }

        ((TextView) this._$_findCachedViewById(R.id.tvChooseSku)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                if(product != null) {
                    showSkuSelector(DetailActivity.this, new SkuJoinDialog.ConfirmListener() {
                        @Override
                        public void onConfirm(Sku sku, int quantity) {
                            selectedSku = sku;
                            DetailActivity.this.quantity = quantity;

                            // For two attributes this gives "e1:f1;e2:f2;", each attribute's e and
                            // f fields joined by ":" and ended by ";". The label then reads "已选 "
                            // + that text + "   x" + quantity, and it stays unchanged when the sku
                            // has no attributes.
                            StringBuilder attrs = new StringBuilder();
                            if (sku != null && sku.attributes != null) {
                                for (app.skumodel.SkuAttribute attribute : sku.attributes) {
                                    attrs.append(attribute.e).append(":").append(attribute.f).append(";");
                                }
                            }
                            if (attrs.length() > 0) {
                                TextView tvChooseSku = (TextView) _$_findCachedViewById(R.id.tvChooseSku);
                                tvChooseSku.setText("已选 " + attrs + "   x" + quantity);
                            }
                        }
                    });
                }
            }
        });

        ((ConstraintLayout) this._$_findCachedViewById(R.id.btnGoComments)).setOnClickListener(DetailPlaceholderClickListener.commentsClick);
        ((TextView) this._$_findCachedViewById(R.id.tvCollect)).setOnClickListener(new DetailActionClickListener(0, this));

        // 立即购买
        ((Button) this._$_findCachedViewById(R.id.btnBuy)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                // With no spec chosen, order confirmation opens from the dialog's confirm callback
                // after the label update. With a spec already chosen, it opens at once using that
                // choice and quantity.
                if (selectedSku == null) {
                    showSkuSelector(DetailActivity.this, new SkuJoinDialog.ConfirmListener() {
                        @Override
                        public void onConfirm(Sku sku, int quantity) {
                            selectedSku = sku;
                            DetailActivity.this.quantity = quantity;

                            StringBuilder attrs = new StringBuilder();
                            if (sku != null && sku.attributes != null) {
                                for (app.skumodel.SkuAttribute attribute : sku.attributes) {
                                    attrs.append(attribute.e).append(":").append(attribute.f).append(";");
                                }
                            }
                            if (attrs.length() > 0) {
                                TextView tvChooseSku = (TextView) _$_findCachedViewById(R.id.tvChooseSku);
                                tvChooseSku.setText("已选 " + attrs + "   x" + quantity);
                            }
                            goToOrderConfirm(DetailActivity.this);
                        }
                    });
                } else {
                    goToOrderConfirm(DetailActivity.this);
                }
            }
        });

        ((Button) this._$_findCachedViewById(R.id.btnAddCart)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                // The login comes from LoginCache. If that is empty, it is restored from the JSON
                // stored under "key_login_info" in the "sp_login_info" preferences, and when
                // nothing is stored the user stays logged out.
                if (LoginCache.loginResult == null) {
                    String loginResultJson = SPUtils.getInstance("sp_login_info").getString("key_login_info", "");
                    if (loginResultJson.length() > 0) {
                        LoginCache.loginResult = new Gson().fromJson(loginResultJson, LoginResult.class);
                    }
                }
                // Adding to the cart needs a login; this handler shows a toast and stops without
                // one.
                if (LoginCache.loginResult == null) {
                    ToastUtils.showShort("请先登陆");
                } else {
                    // As with buying, the spec dialog runs first when no spec is chosen yet.
                    if (selectedSku == null) {
                        showSkuSelector(DetailActivity.this, new SkuJoinDialog.ConfirmListener() {
                            @Override
                            public void onConfirm(Sku sku, int quantity) {
                                selectedSku = sku;
                                DetailActivity.this.quantity = quantity;

                                StringBuilder attrs = new StringBuilder();
                                if (sku != null && sku.attributes != null) {
                                    for (app.skumodel.SkuAttribute attribute : sku.attributes) {
                                        attrs.append(attribute.e).append(":").append(attribute.f).append(";");
                                    }
                                }
                                if (attrs.length() > 0) {
                                    TextView tvChooseSku = (TextView) _$_findCachedViewById(R.id.tvChooseSku);
                                    tvChooseSku.setText("已选 " + attrs + "   x" + quantity);
                                }
                                addToCart(DetailActivity.this);
                            }
                        });
                    } else {
                        addToCart(DetailActivity.this);
                    }
                }
            }
        });

        ((ImageView) this._$_findCachedViewById(R.id.ivGoCart)).setOnClickListener(new DetailActionClickListener(1, this));
        ((TextView) this._$_findCachedViewById(R.id.goCart)).setOnClickListener(new DetailActionClickListener(2, this));
        ((ImageView) this._$_findCachedViewById(R.id.ivConnectService)).setOnClickListener(DetailPlaceholderClickListener.serviceIconClick);
        ((TextView) this._$_findCachedViewById(R.id.btnConnectService)).setOnClickListener(DetailPlaceholderClickListener.serviceTextClick);
    }

    public int bindView() {
        return R.layout.activity_detail;
    }

    /**
     * Builds one AddCartRequestBody from the product id, the chosen quantity and one Specification
     * per Spec that OrderUtils returns for the chosen sku id. It posts the body through the
     * presenter, and AddToCartObserver gets the reply. It reads selectedSku.skuId, so selectedSku
     * must be set before this call.
     */
    public static final void addToCart(DetailActivity activity) {
        Product product = activity.product;
        if (product != null) {
            List<Spec> skuSpecList = OrderUtils.Companion.buildSpecList(product, activity.selectedSku.skuId);

            ArrayList<Specification> specifications = new ArrayList<>();
            if (!skuSpecList.isEmpty()) {
                for (Spec spec : skuSpecList) {
                    specifications.add(new Specification(spec, null));
                }
            }
            com.prinolor.pdl.beans.query.Product queryProduct = new com.prinolor.pdl.beans.query.Product(product.getId());
            AddCartRequestBody body = new AddCartRequestBody(activity.quantity, queryProduct, specifications);
            // The body sent to addToCart is a list, here holding a single item.
            ArrayList mBody = new ArrayList();
            mBody.add(body);
            RequestBody requestBody = RequestBodyUtil.Companion.create((List) mBody);
            activity.showLoading("正在装进购物车");
            ApiService apiService = RxHttpClient.Companion.getInstance().getApiService();
            activity.presenter.subscribe(apiService.addToCart(requestBody, true), new AddToCartObserver(activity));
        }
    }

    /**
     * Hands the order to SingleOrderConfirmActivity through its static fields. They must be set
     * before dealAction opens that screen, which is why these assignments come first.
     */
    public static final void goToOrderConfirm(DetailActivity activity) {
        SingleOrderConfirmActivity.sku = activity.selectedSku;
        SingleOrderConfirmActivity.quantity = activity.quantity;
        SingleOrderConfirmActivity.product = activity.product;
        SingleOrderConfirmActivity.setOrderType(OrderType.ORDINARY);
        ActionUtil.Companion.dealAction(Action.TalneRia_Confirm);
    }

    /**
     * Shows SkuJoinDialog for the loaded product with this activity's SkuManager, under the tag
     * "sku". The listener is attached before show, and nothing happens while the product is null.
     */
    public static final void showSkuSelector(DetailActivity activity, SkuJoinDialog.ConfirmListener listener) {
        Product product = activity.product;
        if (product != null) {
            SkuJoinDialog dialog = new SkuJoinDialog(product, activity.skuManager, true);
            dialog.listener = listener;
            dialog.show(activity.getSupportFragmentManager(), "sku");
        }

    }

    /**
     * Redraws the favourite label from collected: false gives the ic_collect icon with "收藏", and
     * true gives ic_collected with "取消收藏". Call it after collected changes.
     */
    public static final void refreshCollectButton(DetailActivity activity) {
        TextView tvCollect = (TextView) activity._$_findCachedViewById(R.id.tvCollect);
        f spanBuilder = new f(tvCollect);
        spanBuilder.b();
        int icon = !activity.collected ? R.drawable.ic_collect : R.drawable.ic_collected;
        spanBuilder.w = 1;
        spanBuilder.s = icon;
        spanBuilder.t = 0;
        spanBuilder.a(!activity.collected ? "收藏" : "取消收藏");
        spanBuilder.c();
    }

    public void onDestroy() {
        super.onDestroy();
    }

    public void _$_clearFindViewByIdCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    /**
     * Calls findViewById on the first request for an id and returns the stored view on later
     * requests.
     */
    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }
}
