/*
 * Binds the ten views that FlashWriteActivity uses by looking up their ids in a root view and
 * assigning them to its package-visible fields; unbind nulls them again. The activity's
 * initCustomEvent and initCustomView dereference these fields, and a missing or wrongly typed id
 * makes findRequiredViewAsType throw.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranerel.intelligent.elevator.connect.R;

public class FlashWriteActivity_ViewBinding implements Unbinder {
  private FlashWriteActivity target;

  public FlashWriteActivity_ViewBinding(FlashWriteActivity target) {
    // The one-argument form looks up views in the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public FlashWriteActivity_ViewBinding(FlashWriteActivity target, View source) {
    this.target = target;

    // Unlike the path screen, no tv_back view is bound; back navigation here uses iv_back.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mTvTitlebarRight = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_right, "field 'mTvTitlebarRight'", TextView.class);
    target.mEtSearchFor = Utils.findRequiredViewAsType(source, R.id.et_search_for, "field 'mEtSearchFor'", EditText.class);
    target.mShaixuan = Utils.findRequiredViewAsType(source, R.id.shaixuan, "field 'mShaixuan'", ImageView.class);
    target.mLl = Utils.findRequiredViewAsType(source, R.id.ll, "field 'mLl'", LinearLayout.class);
    target.mTvLujing = Utils.findRequiredViewAsType(source, R.id.tv_lujing, "field 'mTvLujing'", TextView.class);
    target.mRvLujing = Utils.findRequiredViewAsType(source, R.id.rv_lujing, "field 'mRvLujing'", RecyclerView.class);
    target.mTvQueren = Utils.findRequiredViewAsType(source, R.id.tv_queren, "field 'mTvQueren'", TextView.class);
    target.mTvnofile = Utils.findRequiredViewAsType(source, R.id.tv_nofile, "field 'mTvnofile'", TextView.class);
  }

  @Override
  public void unbind() {
    FlashWriteActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is nulled so the activity no longer holds its views once bindings are cleared.
    target.mIvBack = null;
    target.mTitle = null;
    target.mTvTitlebarRight = null;
    target.mEtSearchFor = null;
    target.mShaixuan = null;
    target.mLl = null;
    target.mTvLujing = null;
    target.mRvLujing = null;
    target.mTvQueren = null;
    target.mTvnofile = null;
  }
}
