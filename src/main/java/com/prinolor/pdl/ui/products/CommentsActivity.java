/*
 * Lists a product's comments. initView takes the product id from the launch bundle and binds a
 * CommentAdapter to the RecyclerView. It observes the TagCache entry for that id, so each value
 * posted there replaces the adapter's page and redraws the list. The presenter then requests the
 * comments, handing the reply to an observer built from this activity and the id. Without an id,
 * no request is made and the list stays bound to an adapter whose page is null.
 */
package com.prinolor.pdl.ui.products;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.prinolor.pdl.R;
import com.prinolor.pdl.beans.Page;
import com.prinolor.pdl.http.RxHttpClient;
import com.prinolor.pdl.mvp.presenter.MerchandisePresenter;
import com.prinolor.pdl.ui.base.BaseActivity;

import app.cache.TagCache;
import app.merchandise.ProductCommentsObserver;
import app.ui.adapter.CommentAdapter;

import java.util.HashMap;

@Route(
   path = "/activity/merchandise/comments"
)
public final class CommentsActivity extends BaseActivity {
   public String productId;
   /**
    * Starts with a null page; the observer in initView supplies each later one.
    */
   public final CommentAdapter commentAdapter = new CommentAdapter((Page)null);
   public final MerchandisePresenter presenter = new MerchandisePresenter();
   public HashMap viewCache;

   public void initView() {
      Bundle bundle = this.getBundle();
      this.productId = bundle != null ? bundle.getString("id") : null;
      RecyclerView rv = (RecyclerView)this._$_findCachedViewById(R.id.rv_product_comment);
      rv.setAdapter(this.commentAdapter);
      String id = this.productId;
      if (id != null) {
         // Registered before the request below is sent. The cast in onChanged expects every value
         // posted to this entry to be a Page.
         TagCache.getOrCreate(id).observe(this, new Observer<Object>() {
            public void onChanged(Object value) {
               CommentAdapter adapter = CommentsActivity.this.commentAdapter;
               adapter.page = ((Page)value);
               adapter.notifyDataSetChanged();
            }
         });
         // The loader of that entry: the first page of the product's comments.
         this.addAsLifeCycleOwner(this.presenter);
         this.presenter.subscribe(RxHttpClient.Companion.getInstance().getApiService().getProductComment(id, 1, 20), new ProductCommentsObserver(this, id));
      }

   }

   public int bindView() {
      return R.layout.activity_comments;
   }

   public void _$_clearFindViewByIdCache() {
      HashMap cache = this.viewCache;
      if (cache != null) {
         cache.clear();
      }

   }

   /**
    * Same per-activity cache: findViewById runs on the first lookup of an id, and later lookups
    * reuse the stored view.
    */
   public View _$_findCachedViewById(int id) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(id);
      if (view == null) {
         view = this.findViewById(id);
         this.viewCache.put(id, view);
      }

      return view;
   }
}
