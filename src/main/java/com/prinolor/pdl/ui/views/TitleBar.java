/*
 * A reusable top bar: the constructor reads the TitleBar styleable attributes into public fields,
 * inflates its layout, then applies those fields to the title, back button, fix view, text button,
 * menu button, background color and elevation. After construction the setters work directly on the
 * cached child views. Of the fields, only textButtonText is touched again, when setTextButton
 * overwrites and reads it. All child lookups go through findCachedView, which keeps one HashMap
 * from id to view.
 */
package com.prinolor.pdl.ui.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import app.ui.widgets.CloseActivityClickListener;

import com.prinolor.pdl.R;

import java.util.HashMap;

/**
 *@Description: 顶部TitleBar布局
 */
public final class TitleBar extends LinearLayout {

  public String titleText;
  public boolean showBackButton = true;
  public boolean showFixView;
  public int backIconRes;
  public int menuIconRes;
  public int backgroundColorRes;
  public String textButtonText;
  public float elevation = 1.0F;
  public HashMap viewCache;

  public TitleBar(Context context) {
    this(context, null);
  }

  public TitleBar(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Attributes are read by index into the styleable array. The defaults (no title, back button
    // shown, fix view hidden, no icons, no background color, elevation 1) apply when an attribute
    // is absent from the XML.
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
    this.titleText = typedArray.getString(7);
    this.showBackButton = typedArray.getBoolean(2, true);
    this.showFixView = typedArray.getBoolean(4, false);
    this.backIconRes = typedArray.getResourceId(1, 0);
    this.menuIconRes = typedArray.getResourceId(5, 0);
    this.backgroundColorRes = typedArray.getResourceId(3, 0);
    this.textButtonText = typedArray.getString(6);
    this.elevation = typedArray.getFloat(0, 1.0F);
    // The TypedArray must be recycled after reading, and every value needed later has already been
    // copied into a field.
    typedArray.recycle();
    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the bar fills the width and is as tall as
    // its content.
    this.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
    this.setOrientation(VERTICAL);
    LayoutInflater.from(context).inflate(R.layout.view_titlebar, this);
    TextView title = (TextView) this.findCachedView(R.id.title);
    title.setText(this.titleText);
    // Only a positive resource id replaces the back icon from the layout, so 0 keeps the layout's
    // icon.
    if (this.backIconRes > 0) {
      ((ImageButton) this.findCachedView(R.id.btnBack)).setImageResource(this.backIconRes);
    }

    ImageButton btnBack = (ImageButton) this.findCachedView(R.id.btnBack);
    boolean showBack = this.showBackButton;
    btnBack.setVisibility(showBack ? VISIBLE : GONE);
    // The child is cast to FakeBar, so the layout must declare fixView with that class, or the
    // cast throws ClassCastException.
    LinearLayout fixView = (FakeBar) this.findCachedView(R.id.fixView);
    fixView.setVisibility(this.showFixView ? VISIBLE : GONE);
    TextView textBtn = (TextView) this.findCachedView(R.id.textBtn);
    int visibility;
    // The text button is shown only when a text attribute was given. Its click listener comes
    // later, from setTextButton or setTextButtonClickListener.
    if (this.textButtonText != null) {
      textBtn = (TextView) this.findCachedView(R.id.textBtn);
      textBtn.setText(this.textButtonText);
      visibility = VISIBLE;
    } else {
      visibility = GONE;
    }

    textBtn.setVisibility(visibility);
    ImageButton btnMenu = (AppCompatImageButton) this.findCachedView(R.id.btnMenu);
    // The menu button is shown only when an icon was given, and this class never gives it a click
    // listener.
    if (this.menuIconRes != 0) {
      ((AppCompatImageButton) this.findCachedView(R.id.btnMenu)).setImageResource(this.menuIconRes);
      visibility = VISIBLE;
    } else {
      visibility = GONE;
    }

    btnMenu.setVisibility(visibility);
    if (this.showFixView) {
      fixView = (FakeBar) this.findCachedView(R.id.fixView);
      fixView.setVisibility(VISIBLE);
    }

    // Back clicks are wired only when the button is shown, and the view's context is passed to
    // CloseActivityClickListener.
    if (this.showBackButton) {
      View backView = this.findCachedView(R.id.btnBack);
      backView.setOnClickListener(new CloseActivityClickListener(context));
    }

    // A value of 0 means no background attribute, which falls back to R.color.white. Either way
    // the id is resolved through Resources.getColor.
    int colorRes = this.backgroundColorRes;
    Resources resources;
    // 默认颜色白色
    if (colorRes == 0) {
      resources = this.getResources();
      colorRes = R.color.white;
      this.setBackgroundColor(resources.getColor(colorRes));
    } else {
      resources = this.getResources();
      this.setBackgroundColor(resources.getColor(colorRes));
    }

    // View.setElevation exists only from API 21, so on older devices the elevation field has no
    // effect.
    if (Build.VERSION.SDK_INT >= 21) {
      this.setElevation(this.elevation);
    }
  }

  /**
   * Takes a string resource id, not text. If the menu button is visible it is hidden first, so the
   * text button takes its place. The text is then loaded, shown and given the listener. An invalid
   * id makes getString throw Resources.NotFoundException.
   */
  public final void setTextButton(int textButton, OnClickListener clickListener) {
    AppCompatImageButton btnMenu = (AppCompatImageButton) this.findCachedView(R.id.btnMenu);
    boolean clicklistener;
    if (btnMenu.getVisibility() == View.VISIBLE) {
      clicklistener = true;
    } else {
      clicklistener = false;
    }

    if (clicklistener) {
      btnMenu = (AppCompatImageButton) this.findCachedView(R.id.btnMenu);
      btnMenu.setVisibility(View.GONE);
    }

    this.textButtonText = this.getContext().getString(textButton);
    TextView textBtn;
    if (this.textButtonText != null) {
      textBtn = (TextView) this.findCachedView(R.id.textBtn);
      textBtn.setVisibility(View.VISIBLE);
      textBtn = (TextView) this.findCachedView(R.id.textBtn);
      textBtn.setText(this.textButtonText);
      ((TextView) this.findCachedView(R.id.textBtn)).setOnClickListener(clickListener);
    } else {
      textBtn = (TextView) this.findCachedView(R.id.textBtn);
      textBtn.setVisibility(View.GONE);
    }

  }

  /**
   * Same lazy cache used by every lookup in this class. A null from findViewById is stored, so
   * that id is searched again on the next call.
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

  // 对文字按钮进行点击事件监听
  public final void setTextButtonClickListener(OnClickListener clickListener) {
    // Replaces only the listener. The button's text and visibility stay as they are.
    TextView textBtn = (TextView) this.findCachedView(R.id.textBtn);
    textBtn.setOnClickListener(clickListener);
  }
  // 清除文字按钮
  public final void clearTextButton() {
    // Hides and empties the button but leaves its click listener attached. A menu button hidden by
    // setTextButton is not shown again.
    TextView textBtn = (TextView) this.findCachedView(R.id.textBtn);
    textBtn.setText(null);
    textBtn.setVisibility(View.GONE);
  }
  // 设置title
  public final void setTitle(String title) {
    TextView titleTxt = (TextView) this.findCachedView(R.id.title);
    titleTxt.setText(title);
  }
}
