/*
 * Binds the views of a PlateVerificationActivity layout to that activity's fields, and later
 * releases them. The constructor looks up each view by resource id under a root view, checks its
 * class, and stores it in the matching activity field. unbind first drops the stored activity
 * reference and then nulls every field the constructor set. Each binder therefore supports one
 * bind followed by one unbind, in that order.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.dranerel.intelligent.elevator.connect.R;

public class PlateVerificationActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards marks the binding as released.
   */
  private PlateVerificationActivity target;

  public PlateVerificationActivity_ViewBinding(PlateVerificationActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be attached to
    // the window, for example by setContentView, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root, so views can be found inside any inflated hierarchy rather than the
   * whole window.
   */
  public PlateVerificationActivity_ViewBinding(PlateVerificationActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent under source or the view has
    // another class; the quoted field name appears in that message. Lookups run in order, so a
    // failure leaves the earlier fields already assigned.
    target.mTvQuanxuan = Utils.findRequiredViewAsType(source, R.id.tv_quanxuan, "field 'mTvQuanxuan'", TextView.class);
    target.mEtSearchFor = Utils.findRequiredViewAsType(source, R.id.et_search_for, "field 'mEtSearchFor'", EditText.class);
    target.mTvNoquanxuan = Utils.findRequiredViewAsType(source, R.id.tv_noquanxuan, "field 'mTvNoquanxuan'", TextView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mTitle1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'mTitle1'", TextView.class);
    target.mImgAdd1 = Utils.findRequiredViewAsType(source, R.id.img_add1, "field 'mImgAdd1'", ImageView.class);
    target.mTianjia = Utils.findRequiredViewAsType(source, R.id.tianjia, "field 'mTianjia'", ImageView.class);
    target.mTvQuxiao = Utils.findRequiredViewAsType(source, R.id.tv_quxiao, "field 'mTvQuxiao'", TextView.class);
    target.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mTvCode'", TextView.class);
    target.mImgSaoyisao = Utils.findRequiredViewAsType(source, R.id.img_saoyisao, "field 'mImgSaoyisao'", ImageView.class);
    target.mLll = Utils.findRequiredViewAsType(source, R.id.lll, "field 'mLll'", LinearLayout.class);
    target.mBut = Utils.findRequiredViewAsType(source, R.id.but, "field 'mBut'", Button.class);
    target.mTvEtNO = Utils.findRequiredViewAsType(source, R.id.tv_etNO, "field 'mTvEtNO'", TextView.class);
    target.mTvShenqing = Utils.findRequiredViewAsType(source, R.id.tv_shenqing, "field 'mTvShenqing'", TextView.class);
    target.mLlCodeNO = Utils.findRequiredViewAsType(source, R.id.ll_codeNO, "field 'mLlCodeNO'", LinearLayout.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    // These ids must map to the floatingactionbutton library's widget classes in the layout, or
    // the type check fails.
    target.mFab1 = Utils.findRequiredViewAsType(source, R.id.fab_1, "field 'mFab1'", FloatingActionButton.class);
    target.mFab2 = Utils.findRequiredViewAsType(source, R.id.fab_2, "field 'mFab2'", FloatingActionButton.class);
    target.mFab3 = Utils.findRequiredViewAsType(source, R.id.fab_3, "field 'mFab3'", FloatingActionButton.class);
    target.mFab4 = Utils.findRequiredViewAsType(source, R.id.fab_4, "field 'mFab4'", FloatingActionButton.class);
    target.mFabMenu = Utils.findRequiredViewAsType(source, R.id.fab_menu, "field 'mFabMenu'", FloatingActionsMenu.class);
    target.mLl = Utils.findRequiredViewAsType(source, R.id.ll, "field 'mLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PlateVerificationActivity target = this.target;
    // A second call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the binder no longer references the activity once unbind
    // returns.
    this.target = null;

    // Nulling each field stops the activity from holding its views, so any later use of them
    // throws NullPointerException.
    target.mTvQuanxuan = null;
    target.mEtSearchFor = null;
    target.mTvNoquanxuan = null;
    target.mBack = null;
    target.mTitle1 = null;
    target.mImgAdd1 = null;
    target.mTianjia = null;
    target.mTvQuxiao = null;
    target.mTvCode = null;
    target.mImgSaoyisao = null;
    target.mLll = null;
    target.mBut = null;
    target.mTvEtNO = null;
    target.mTvShenqing = null;
    target.mLlCodeNO = null;
    target.delete = null;
    target.ll1 = null;
    target.mFab1 = null;
    target.mFab2 = null;
    target.mFab3 = null;
    target.mFab4 = null;
    target.mFabMenu = null;
    target.mLl = null;
  }
}
