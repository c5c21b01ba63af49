/*
 * Binds each view that FlashFilePathActivity needs by looking up its id in a root view and writing
 * it into the activity's package-visible field. unbind clears them again. findRequiredViewAsType
 * throws when an id is missing or has the wrong type, so the layout must contain all twelve views.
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

public class FlashFilePathActivity_ViewBinding implements Unbinder {
  private FlashFilePathActivity target;

  public FlashFilePathActivity_ViewBinding(FlashFilePathActivity target) {
    // Uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public FlashFilePathActivity_ViewBinding(FlashFilePathActivity target, View source) {
    this.target = target;

    // Only these twelve fields are assigned; the activity's private sort-label TextViews are not
    // touched here.
    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'mTvBack'", TextView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mTvTitlebarRight = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_right, "field 'mTvTitlebarRight'", TextView.class);
    target.mEtSearchFor = Utils.findRequiredViewAsType(source, R.id.et_search_for, "field 'mEtSearchFor'", EditText.class);
    target.mShaixuan = Utils.findRequiredViewAsType(source, R.id.shaixuan, "field 'mShaixuan'", ImageView.class);
    target.mLl = Utils.findRequiredViewAsType(source, R.id.ll, "field 'mLl'", LinearLayout.class);
    target.mTvLujing = Utils.findRequiredViewAsType(source, R.id.tv_lujing, "field 'mTvLujing'", TextView.class);
    target.mRvLujing = Utils.findRequiredViewAsType(source, R.id.rv_lujing, "field 'mRvLujing'", RecyclerView.class);
    target.mTvNewfile = Utils.findRequiredViewAsType(source, R.id.tv_newfile, "field 'mTvNewfile'", TextView.class);
    target.mTvQueren = Utils.findRequiredViewAsType(source, R.id.tv_queren, "field 'mTvQueren'", TextView.class);
    target.mTvnofile = Utils.findRequiredViewAsType(source, R.id.tv_nofile, "field 'mTvnofile'", TextView.class);
  }

  @Override
  public void unbind() {
    FlashFilePathActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null and any later use of them throws
    // NullPointerException.
    target.mTvBack = null;
    target.mIvBack = null;
    target.mTitle = null;
    target.mTvTitlebarRight = null;
    target.mEtSearchFor = null;
    target.mShaixuan = null;
    target.mLl = null;
    target.mTvLujing = null;
    target.mRvLujing = null;
    target.mTvNewfile = null;
    target.mTvQueren = null;
    target.mTvnofile = null;
  }
}
