/*
 * Binds ten views of a FileUploadActivity to its fields by resource id and clears them again on
 * unbind. Each view is found in a source view and cast to the field's type; the one-argument
 * constructor searches the activity window's decor view. The activity's listeners use these
 * fields, so binding must happen before initData wires them. After a successful unbind the target
 * is released and a repeat call throws IllegalStateException.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranerel.intelligent.elevator.connect.R;

public class FileUploadActivity_ViewBinding implements Unbinder {
  private FileUploadActivity target;

  @UiThread
  public FileUploadActivity_ViewBinding(FileUploadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileUploadActivity_ViewBinding(FileUploadActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws IllegalStateException when an id is missing from
    // the source or the view has another type; the quoted field name appears in that message, so
    // the layout must contain all ten ids.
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
  @CallSuper
  public void unbind() {
    FileUploadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind hit the "Bindings already cleared."
    // check.
    this.target = null;

    // After this the activity's view fields are null, so any listener that still runs afterwards
    // would see null views.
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
