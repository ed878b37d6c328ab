/*
 * Handles the confirm action of the SKU dialog on the bargain product page. When selectOnly is
 * false, it builds the spec list for the chosen SKU and asks CankPresenter to start a bargain on
 * the matching activity item, or on the group's first item. The inner observer then stores the new
 * bargain, records the action, refreshes the bargain list and closes the page. When selectOnly is
 * true, it stores the SKU and quantity, rewrites the buy-now price and selection label, and calls
 * confirmOrder when autoSubmit is set.
 */
package app.caldatra.detail;

import android.widget.Button;
import android.widget.TextView;

import com.prinolor.pdl.R;
import com.prinolor.pdl.beans.ActivityInfo;
import com.prinolor.pdl.beans.CankActivity;
import com.prinolor.pdl.beans.Group;
import com.prinolor.pdl.beans.Item;
import com.prinolor.pdl.beans.Product;
import com.prinolor.pdl.constant.Action;
import com.prinolor.pdl.mvp.presenter.CankPresenter;
import com.prinolor.pdl.service.InitService;
import com.prinolor.pdl.ui.cank.CankProductDetailActivity;
import com.prinolor.pdl.ui.cank.OriginCankActivity;
import com.prinolor.pdl.utils.ActionUtil;
import com.prinolor.pdl.utils.OrderUtils;

import app.net.observer.Observer;
import app.sku.callback.Sku;
import app.ui.dialog.SkuJoinDialog.ConfirmListener;
import kotlin.jvm.internal.Intrinsics;
import app.skumodel.SkuAttribute;

import java.util.List;

/**
 * 规格选择确认回调。
 *
 * 非仅选择模式：按所选规格发起砍价，成功后进入 OriginCankActivity 并关闭当前页面。
 * 仅选择模式：保存所选规格与数量并更新界面，需要时直接提交订单。
 */
public final class SkuSelectHandler implements ConfirmListener {
    /**
     * Read only on the select-only path; it is ignored when a bargain is started.
     */
    public final boolean autoSubmit;

    public final boolean selectOnly;

    public final CankProductDetailActivity activity;

    public SkuSelectHandler(CankProductDetailActivity activity, boolean selectOnly, boolean autoSubmit) {
        this.activity = activity;
        this.selectOnly = selectOnly;
        this.autoSubmit = autoSubmit;
    }

    /**
     * 规格确认回调
     * @param sku 用户选中的 SKU (可能为 null)
     * @param quantity 用户选择的购买数量
     */
    @Override
    public void onConfirm(Sku sku, int quantity) {
        // A null sku does nothing in either mode: no request is sent and no view changes.
        if (sku != null) {
            // 构建规格列表
            Product product = this.activity.product;
            // checkNotNull throws when the product has not been loaded yet, before either branch
            // runs.
            Intrinsics.checkNotNull(product);
            String skuId = sku.skuId;

            // The spec list is built once and sent with whichever item starts the bargain.
            List attributes = OrderUtils.Companion.buildSpecList(product, skuId);

            // 分支 A: 发起砍价
            if (!this.selectOnly) {
                // 查找与所选 SKU 对应的活动项
                ActivityInfo activityInfo = this.activity.activityInfo;
                String skuIdRef = sku.skuId;

                if (activityInfo != null) {
                    Group group = activityInfo.getGroup();
                    if (group != null) {
                        List<Item> items = group.getItems();
                        if (items != null) {
                            Iterable<Item> iterableItems = items;
                            // Items are matched by null-safe equality of skuIdRef, and the first
                            // match returns so the fallback below never also fires. For example,
                            // sku s2 against items [s1, s2, s2] starts the bargain on the second
                            // item.
                            for (Item item : iterableItems) {
                                if (Intrinsics.areEqual(item.getSkuIdRef(), skuIdRef)) {
                                    CankPresenter cankPresenter = this.activity.cankPresenter;
                                    int itemId = item.getId();
                                    ObserverImpl observer = new ObserverImpl();
                                    cankPresenter.createCank(itemId, attributes, observer);
                                    return;
                                }
                            }
                        }
                    }
                }

                // 没有对应的活动项时，用第一项发起
                ActivityInfo backupInfo = this.activity.activityInfo;
                // If activityInfo is null or its group has no items, no request is sent and the user
                // gets no feedback.
                if (backupInfo != null && backupInfo.getGroup() != null && backupInfo.getGroup().getItems() != null
                        && !backupInfo.getGroup().getItems().isEmpty()) {
                    CankPresenter cankPresenter = this.activity.cankPresenter;
                    ActivityInfo ai = this.activity.activityInfo;
                    Intrinsics.checkNotNull(ai);
                    // The group's first item is used whatever SKU was chosen.
                    List<Item> items = ai.getGroup().getItems();
                    Intrinsics.checkNotNull(items);
                    int id = items.get(0).getId();

                    ObserverImpl observer = new ObserverImpl();
                    cankPresenter.createCank(id, attributes, observer);
                }
                // Returns here so that starting a bargain never also updates the buy-now button or
                // submits an order.
                return;
            }

            // 分支 B: 仅选择规格，更新界面

            // 1. 保存当前选中的 SKU 对象
            this.activity.selectedSku = sku;

            // 2. 更新按钮文字
            Button button = (Button) this.activity._$_findCachedViewById(R.id.btnBuyNow);

            StringBuilder sb = new StringBuilder();
            sb.append((char) 165); // '¥'
            // Shows the chosen SKU's own selling price, replacing the product price that
            // ProductLoadCallback wrote.
            sb.append(sku.sellingPrice);
            sb.append("\n现在购买");
            button.setText(sb.toString());

            // 3. 更新 "已选" 标签文字
            StringBuilder specBuilder = new StringBuilder();
            Iterable<SkuAttribute> skuAttributes = sku.attributes;
            for (SkuAttribute attr : skuAttributes) {
                // Each attribute adds its e and f fields as e:f;. The label becomes 已选 followed by
                // these pairs, three spaces, x and the quantity, such as 已选 a:x;b:y;   x2 for
                // quantity 2.
                specBuilder.append(attr.e).append(":").append(attr.f).append(";");
            }

            TextView tvChooseSku = (TextView) this.activity._$_findCachedViewById(R.id.tvChooseSku);
            tvChooseSku.setText("已选 " + specBuilder.toString() + "   x\ufe0f" + quantity);

            // 4. 记录数量
            this.activity.quantity = quantity;

            // 5. 需要时直接提交订单
            if (this.autoSubmit) {
                // Runs after the SKU and quantity are stored, so the order uses the new selection.
                this.activity.confirmOrder();
            }
        }
    }

    /**
     * 发起砍价请求的回调
     */
    private final class ObserverImpl implements Observer {
        ObserverImpl() {
        }

        @Override
        public void onNext(Object obj) {
            // 接收新发起的砍价活动
            CankActivity result = (CankActivity) obj;

            // 存入静态变量
            OriginCankActivity.cankActivity = result;

            // 记录动作
            ActionUtil.Companion.dealAction(Action.Cank_Origin);

            // The bargain list refresh is started with this activity as context before finish()
            // closes the page.
            InitService.startGetMyCankList(activity);

            activity.finish();
        }

        @Override
        public void onError(Throwable e) {
            // On failure the page stays open and only a toast is shown; the chosen SKU is not
            // retried.
            activity.toastError(e);
        }

        @Override public void onComplete() {}
    }
}
