/*
 * Refund application screen that binds its layout and sets nothing up in initView. It carries the
 * same lazily built id-to-view cache as the other activities here.
 */
package com.prinolor.pdl.ui.order;

import android.view.View;

import com.prinolor.pdl.R;
import com.prinolor.pdl.ui.base.BaseActivity;

import java.util.HashMap;

public final class RefundApplyActivity extends BaseActivity {
   public HashMap viewCache;

   public int bindView() {
      return R.layout.activity_refund_apply;
   }

   public void initView() {
   }

   public void _$_clearFindViewByIdCache() {
      HashMap cache = this.viewCache;
      if (cache != null) {
         cache.clear();
      }

   }

   /**
    * Looks up a view once through findViewById and returns the cached one on later calls with the
    * same id.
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
