/*
 * Binds ten widgets of the local path screen into fields of LocalPathActivity and nulls them on
 * unbind. The constructor resolves every view from one root, and unbind releases each of them.
 * unbind works once per instance; a second call throws because target is already null.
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

public class LocalPathActivity_ViewBinding implements Unbinder {
  private LocalPathActivity target;

  public LocalPathActivity_ViewBinding(LocalPathActivity target) {
    // The decor view of the activity's window is the root, so the layout must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public LocalPathActivity_ViewBinding(LocalPathActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException with the field text in its message if the id is
    // missing or has another view class.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.tv_lujing = Utils.findRequiredViewAsType(source, R.id.tv_lujing, "field 'tv_lujing'", TextView.class);
    target.mEtSearchFor = Utils.findRequiredViewAsType(source, R.id.et_search_for, "field 'mEtSearchFor'", EditText.class);
    target.mShaixuan = Utils.findRequiredViewAsType(source, R.id.shaixuan, "field 'mShaixuan'", ImageView.class);
    target.mLl = Utils.findRequiredViewAsType(source, R.id.ll, "field 'mLl'", LinearLayout.class);
    // The field mRvclouddisk is bound to R.id.rv_lujing; the field name and the id differ, so
    // search by the id when tracing this list in layouts.
    target.mRvclouddisk = Utils.findRequiredViewAsType(source, R.id.rv_lujing, "field 'mRvclouddisk'", RecyclerView.class);
    target.mTvNewfile = Utils.findRequiredViewAsType(source, R.id.tv_newfile, "field 'mTvNewfile'", TextView.class);
    target.mTvQueren = Utils.findRequiredViewAsType(source, R.id.tv_queren, "field 'mTvQueren'", TextView.class);
    target.mTvnofile = Utils.findRequiredViewAsType(source, R.id.tv_nofile, "field 'mTvnofile'", TextView.class);
  }

  @Override
  public void unbind() {
    LocalPathActivity target = this.target;
    // Guards against a second unbind, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTitle = null;
    target.tv_lujing = null;
    target.mEtSearchFor = null;
    target.mShaixuan = null;
    target.mLl = null;
    target.mRvclouddisk = null;
    target.mTvNewfile = null;
    target.mTvQueren = null;
    target.mTvnofile = null;
  }
}
