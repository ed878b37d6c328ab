/*
 * Builds a comment form with one card for each item in the static goods list, collects each item's
 * text and picked photos, and sends one comment request per item. Cards are indexed by position in
 * goodsList, and that same index keys commentTexts, imagePaths and commentItems, so all four must
 * stay in step. The title bar button first checks that every text is non-empty. If no item has
 * photos it calls submitComments at once; otherwise it starts a per-photo upload, counted on a
 * latch for that item. In submitComments each request reports to a CommentSubmitObserver, and all
 * of them share one latch sized to the goods count.
 */
package com.prinolor.pdl.ui.order;

import com.blankj.utilcode.util.ToastUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.prinolor.pdl.R;
import com.prinolor.pdl.beans.CommodityInfo;
import com.prinolor.pdl.beans.Goods;
import com.prinolor.pdl.beans.LoginResult;
import com.prinolor.pdl.beans.OuterLink;
import com.prinolor.pdl.beans.Product;
import com.prinolor.pdl.beans.ProductSku;
import com.prinolor.pdl.beans.Spec;
import com.prinolor.pdl.beans.User;
import com.prinolor.pdl.beans.query.AddCommentRequestBody;
import com.prinolor.pdl.beans.query.GoodsBean;
import com.prinolor.pdl.http.ApiService;
import com.prinolor.pdl.http.RxHttpClient;
import com.prinolor.pdl.mvp.presenter.FilesPresenter;
import com.prinolor.pdl.mvp.presenter.OrderPresenter;
import com.prinolor.pdl.mvp.presenter.Presenter;
import com.prinolor.pdl.ui.base.BaseActivity;
import com.prinolor.pdl.ui.views.FlowLayout;
import com.prinolor.pdl.ui.views.TitleBar;
import com.prinolor.pdl.utils.RequestBodyUtil;
import com.prinolor.pdl.utils.SkuManager;
import com.prinolor.pdl.utils.image.ImageLoader;

import app.ui.adapter.ImageAddAdapter;
import app.order.ui.CommentTextWatcher;
import app.order.ui.CommentUploadCallback;
import app.order.ui.PhotoPickClickListener;
import app.order.ui.PhotoSelectCallback;
import app.config.LoginCache;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

@Route(path = "/activity/order/comment_commit")
public final class OrderCommentActivity extends BaseActivity {
    /**
     * Static, so it is shared by every instance and outlives this screen; OrderActionClickListener
     * sets it before routing here.
     */
    public static List<Goods> goodsList;

    /**
     * One photo adapter per goods item, in goodsList order; the submit handler reads each
     * adapter's images list by item index.
     */
    public final List<ImageAddAdapter> commentItems = new ArrayList<>();

    public final FilesPresenter filesPresenter = new FilesPresenter();
    public final OrderPresenter orderPresenter = new OrderPresenter();

    /**
     * One latch is appended per item that has photos, on each tap of the submit button.
     */
    public final List<CountDownLatch> uploadLatches;
    /** The error of a comment of the latest submit that failed, or null when none did. */
    public Throwable submitError;
    /**
     * Image paths per item index; each entry starts as an empty list in initView and is emptied on
     * every submit tap before uploads begin.
     */
    public final HashMap<Integer, ArrayList<String>> imagePaths = new HashMap<>();

    /**
     * Comment text per item index; it starts as an empty string, so an item the user never typed
     * into fails the non-empty check.
     */
    public final HashMap<Integer, String> commentTexts = new HashMap<>();

    public OrderCommentActivity() {
        uploadLatches = new ArrayList<>();
    }

    @Override
    public int bindView() {
        return R.layout.activity_order_comment;
    }

    /**
     * 提交评论
     */
    public final void submitComments() {
        // With no goods list there is nothing to send.
        if (goodsList == null) {
            return;
        }
        // 评论提交倒计时
        final CountDownLatch latch = new CountDownLatch(goodsList.size());
        // Cleared before sending so that an error kept from an earlier submit can't stop this one
        // from closing the page.
        submitError = null;

        int index = 0;
        for (Object object : goodsList) {
            int index2 = index + 1;
            Goods goods = (Goods) object;
            // Text and paths are looked up by list position, which is the same key initView used
            // when it filled both maps.
            String commentText = commentTexts.get(index);
            int goodsId = goods.getId();
            GoodsBean goodsBean = new GoodsBean(goodsId);
            List<String> paths = imagePaths.get(index);

            // 读取缓存的登录信息
            if (LoginCache.loginResult == null) {
                // Reached only when the in-memory login cache is empty; if the stored string is
                // empty the cache stays null.
                String loginResultJson = SPUtils.getInstance("sp_login_info").getString("key_login_info", "");
                if (loginResultJson.length() > 0) {
                    LoginCache.loginResult = new Gson().fromJson(loginResultJson, LoginResult.class);
                }
            }
            // userId stays null when there is no login or no user, and the request body then
            // carries null.
            Integer userId = null;
            LoginResult loginResult = LoginCache.loginResult;
            if (loginResult != null) {
                User user = loginResult.getUser();
                if (user != null) {
                    userId = user.getId();
                }
            }

            AddCommentRequestBody requestBody = new AddCommentRequestBody(commentText, 0, 0, goodsBean, paths, userId);

            Presenter presenter = orderPresenter;
            RequestBody body = RequestBodyUtil.Companion.create(requestBody);

            // Every item gets its own request and observer, but all observers share the one latch,
            // so the item whose reply comes last decides when loading stops.
            CommentSubmitObserver observer = new CommentSubmitObserver(latch, this);
            ApiService apiService = RxHttpClient.Companion.getInstance().getApiService();
            presenter.subscribe(apiService.uploadProductComment(body), observer);
            index = index2;
        }
    }

    /**
     * 字符串是否为空白
     */
    private static boolean isBlank(String text) {
        // An empty string counts as blank. A character counts as blank when it is Java whitespace
        // or a Unicode space character, so a non-breaking space is blank too.
        for (int index = 0; index < text.length(); index++) {
            char c = text.charAt(index);
            if (!Character.isWhitespace(c) && !Character.isSpaceChar(c)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int i) {
        // Caches findViewById results by id. A null result is stored, but because get also returns
        // null for it, the id is looked up again on the next call.
        if (hashMap == null) {
            hashMap = new HashMap();
        }
        View view = (View) hashMap.get(i);
        if (view == null) {
            view = findViewById(i);
            hashMap.put(i, view);
        }
        return view;
    }

    @Override
    public void initView() {
        // Without goods the screen finishes at once, but the title bar listener below is still
        // attached.
        if (goodsList == null) {
            finish();
        } else {
            addAsLifeCycleOwner(filesPresenter);
            addAsLifeCycleOwner(orderPresenter);
            // Adapters are cleared before the rebuild, and the maps are overwritten by key, so
            // each index keeps a single entry.
            commentItems.clear();
            if (goodsList != null) {
                int index = 0;
                for (Object object : goodsList) {
                    int index2 = index + 1;
                    Goods goods = (Goods) object;
                    imagePaths.put(index, new ArrayList<>());
                    commentTexts.put(index, "");
                    // 评论商品对象
                    View view = getLayoutInflater().inflate(R.layout.item_comment_photo, (FlowLayout) _$_findCachedViewById(R.id.flowLayout), false);
                    ((FlowLayout) _$_findCachedViewById(R.id.flowLayout)).addView(view);

                    // Each card gets its own adapter, and its position in commentItems equals
                    // index.
                    ImageAddAdapter adapter = new ImageAddAdapter(new ArrayList<>());
                    EditText editText = view != null ? (EditText) view.findViewById(R.id.editText) : null;
                    commentItems.add(adapter);

                    CommodityInfo commodityInfo = goods.getCommodity();
                    if (commodityInfo != null) {
                        Product vo = commodityInfo.getVo();
                        if (vo != null) {
                            List<OuterLink> outerLinkList = vo.getOuterLinks();
                            if (outerLinkList != null) {
                                for (OuterLink outerLink : outerLinkList) {
                                    // Every outer link of type 1 starts a rounded-corner load into
                                    // the same card picture.
                                    if (outerLink.getType() == 1) {
                                        ImageLoader.Companion.loadRoundCornerImage(this,
                                                outerLink.getImgUrl(),
                                                view != null ? (ImageView) view.findViewById(R.id.ivPicture) : null,
                                                5);
                                    }
                                }
                            }
                        }
                    }

                    if (editText != null) {
                        // The watcher is given the item index, which is the key used in
                        // commentTexts.
                        editText.addTextChangedListener(new CommentTextWatcher(this, index));
                    }
                    // 用商品规格列表，找出选中的SKU对象
                    SkuManager skuManager = new SkuManager();
                    List<Spec> specList = goods.getSpecs();
                    CommodityInfo goodsInfo = goods.getCommodity();
                    List<ProductSku> list = null;
                    if (goodsInfo != null) {
                        Product product = goodsInfo.getVo();
                        if (product != null) {
                            list = product.getProductSkus();
                        }
                    }
                    // Matches the item's chosen specs against the product's SKUs; the SKU list is
                    // null when commodity or product info is missing.
                    ProductSku selectedSku = skuManager.findSkuByItemSpec(specList, list);
                    if (selectedSku != null && !selectedSku.getOuterLinkList().isEmpty()) {
                        // Only the first outer link is read; a matched SKU without one keeps the
                        // product picture.
                        String skuImgUrl = ((OuterLink) selectedSku.getOuterLinkList().get(0)).getImgUrl();
                        // A null or blank URL is skipped, so the picture loaded from the product
                        // links stays.
                        if (skuImgUrl != null && !isBlank(skuImgUrl)) {
                            ImageLoader.Companion companion = ImageLoader.Companion;
                            String imgUrl = ((OuterLink) selectedSku.getOuterLinkList().get(0)).getImgUrl();
                            ImageView mCoverIvView = view != null ? (ImageView) view.findViewById(R.id.ivPicture) : null;
                            companion.loadRoundCornerImage(this, imgUrl, mCoverIvView, 5);
                        }
                    }
                    if (view != null) {
                        TextView descriptionView = (TextView) view.findViewById(R.id.tvDescription);
                        if (descriptionView != null) {
                            descriptionView.setText(goods.getGoodsName());
                        }
                    }
                    if (view != null) {
                        View addImageView = view.findViewById(R.id.ivAddImage);
                        if (addImageView != null) {
                            // The photo picker is given this card's view and this item's adapter.
                            addImageView.setOnClickListener(new PhotoPickClickListener(this, view, adapter));
                        }
                    }
                    adapter.listener = new PhotoSelectCallback(this, adapter);
                    index = index2;
                }
            }
        }
        ((TitleBar) _$_findCachedViewById(R.id.titleBar)).setTextButtonClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Runs only when every comment text is non-empty. It then empties each item's path
                // list, shows loading, and either submits at once or uploads photos first.
                OrderCommentActivity activity = OrderCommentActivity.this;

                // 找出评论内容为空的商品
                Map<Integer, String> emptyComments = new LinkedHashMap<>();
                for (Map.Entry<Integer, String> entry : activity.commentTexts.entrySet()) {
                    String value = entry.getValue();
                    // Only null or zero-length text counts as empty here, so a text of only spaces
                    // passes this check.
                    if (value == null || value.length() == 0) {
                        emptyComments.put(entry.getKey(), entry.getValue());
                    }
                }
                boolean allFilled;
                if (!emptyComments.isEmpty()) {
                    ToastUtils.showShort("还有商品未填写评论内容");
                    allFilled = false;
                } else {
                    allFilled = true;
                }

                if (allFilled) {
                    // The path lists are emptied in place rather than replaced, so each index
                    // keeps the same list object across taps.
                    Iterator iterator = activity.imagePaths.entrySet().iterator();

                    while (iterator.hasNext()) {
                        Map.Entry element = (Map.Entry) iterator.next();
                        ((ArrayList) element.getValue()).clear();
                    }

                    try {
                        activity.showLoading();
                        boolean hasImage = false;
                        List<ImageAddAdapter> items = activity.commentItems;
                        if (!items.isEmpty()) {
                            for (ImageAddAdapter item : items) {
                                if (item.images.size() > 0) {
                                    hasImage = true;
                                    break;
                                }
                            }
                        }
                        if (hasImage) {
                            // Checked again because goodsList is static and is read afresh on each
                            // tap.
                            if (OrderCommentActivity.goodsList == null) {
                                return;
                            }

                            int index = 0;
                            for (Object object : OrderCommentActivity.goodsList) {
                                int index2 = index + 1;
                                Goods goods = (Goods) object;
                                // Items without photos get no latch. For example, with photos on
                                // items 0 and 2 of 3 goods, two latches are added.
                                if (!activity.commentItems.get(index).images.isEmpty()) {
                                    // The latch size is that item's photo count. With 3 photos the
                                    // latch starts at 3, and each upload callback gets that latch
                                    // and the item index.
                                    CountDownLatch countDownLatch = new CountDownLatch(activity.commentItems.get(index).images.size());
                                    activity.uploadLatches.add(countDownLatch);

                                    for (String element : activity.commentItems.get(index).images) {
                                        RequestBodyUtil.Companion companion = RequestBodyUtil.Companion;
                                        MultipartBody.Part filePart = companion.createFileBody(new File(element), null);
                                        activity.filesPresenter.uploadFile(filePart, new CommentUploadCallback(countDownLatch, index, activity));
                                    }
                                }
                                index = index2;
                            }
                        } else {
                            // With no photos at all, comments are sent right away; the path lists
                            // were just emptied, so each request carries an empty path list.
                            activity.submitComments();
                        }
                    } catch (Exception e) {
                        activity.stopLoading();
                        activity.toastError(e);
                    }
                }

            }
        });
    }

    /**
     * View cache for _$_findCachedViewById, created on first lookup.
     */
    public HashMap hashMap;
}
