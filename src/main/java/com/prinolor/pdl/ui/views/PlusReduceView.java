/*
 * A quantity stepper: an EditText shows the current count between a plus and a minus ImageButton,
 * and the count is kept in the public field num. The constructor inflates the layout into this
 * view and passes this view to an editor-action listener, a text watcher and two step click
 * listeners, so those objects reach num and the bounds through it. Child views are looked up once
 * through findCachedView and reused after that.
 */
package com.prinolor.pdl.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.widgets.NumberEditorActionListener;
import app.ui.widgets.NumberTextWatcher;
import app.ui.widgets.OnNumberChangeListener;

import com.prinolor.pdl.R;

import java.util.HashMap;

import unnamed.StepClickListener;

/**
 *@Description: 数量加减控件
 */
public class PlusReduceView extends ConstraintLayout {

  /**
   * Starts at 1, while minNum defaults to 0 and maxNum to 9999.
   */
  public int num = 1;
  public int minNum;
  public int maxNum = 9999;
  public OnNumberChangeListener onNumberChange;

  public PlusReduceView(Context context) {
    this(context, null);
  }

  public PlusReduceView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public PlusReduceView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    LayoutInflater inflater = LayoutInflater.from(context);
    // attachToRoot true places the layout's children under this view, so the lookups below can
    // find etCount and both buttons. The text is set before the watcher is added, so that first
    // setText does not reach NumberTextWatcher.
    inflater.inflate(R.layout.view_plus_reduce, this, true);
    ((EditText) findCachedView(R.id.etCount)).setOnEditorActionListener(new NumberEditorActionListener(this));
    // 0 用于加号按钮，1 用于减号按钮
    ((ImageButton) findCachedView(R.id.btnPlus)).setOnClickListener(new StepClickListener(0, this));
    ((ImageButton) findCachedView(R.id.btnReduce)).setOnClickListener(new StepClickListener(1, this));

    ((EditText) findCachedView(R.id.etCount)).setText(String.valueOf(num));
    ((EditText) findCachedView(R.id.etCount)).addTextChangedListener(new NumberTextWatcher(this));
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec,heightMeasureSpec);
  }


  public final void setNumValue(int num) {
    // Unlike setNum, this also rewrites the EditText, and that setText notifies the
    // NumberTextWatcher added in the constructor.
    this.num = num;
    ((EditText) findCachedView(R.id.etCount)).setText(String.valueOf(this.num));
  }

  public final int getNum() {
    return this.num;
  }

  public final void setNum(int num) {
    // Changes only the field, so the EditText keeps showing the old value until setNumValue is
    // called.
    this.num = num;
  }

  public final int getMinNum() {
    return this.minNum;
  }

  /**
   * Stores the bound only. num is neither checked nor adjusted here, and setMaxNum does the same.
   */
  public final void setMinNum(int minNum) {
    this.minNum = minNum;
  }

  public final int getMaxNum() {
    return this.maxNum;
  }

  public final void setMaxNum(int maxNum) {
    this.maxNum = maxNum;
  }

  public final OnNumberChangeListener getOnNumberChange() {
    return this.onNumberChange;
  }

  public final void setOnNumberChange(OnNumberChangeListener listener) {
    this.onNumberChange = listener;
  }

  public HashMap viewCache;

  /**
   * Creates the map on first use, then returns the stored view for id or calls findViewById once
   * and stores that result. A null result is stored too, and since get then returns null, a
   * missing id is searched again on every call.
   */
  public View findCachedView(int id) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View view = (View) this.viewCache.get(id);
    if (view == null) {
      view = this.findViewById(id);
      this.viewCache.put(id, view);
    }

    return view;
  }

}
