/*
 * Binds five views from a PrintingBoardActivity's layout: back image, title, a right-hand title
 * bar TextView, a RecyclerView and a TextView named tv_nofile. unbind() nulls these same five
 * fields once; calling it again throws.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranerel.intelligent.elevator.connect.R;

public class PrintingBoardActivity_ViewBinding implements Unbinder {
  private PrintingBoardActivity target;

  @UiThread
  public PrintingBoardActivity_ViewBinding(PrintingBoardActivity target) {
    // The decor view is searched, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrintingBoardActivity_ViewBinding(PrintingBoardActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or wrong view class throws IllegalStateException.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mTvTitlebarRight = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_right, "field 'mTvTitlebarRight'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.tv_nofile = Utils.findRequiredViewAsType(source, R.id.tv_nofile, "field 'tv_nofile'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrintingBoardActivity target = this.target;
    // Guards against a repeated unbind(); target is cleared on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTitle = null;
    target.mTvTitlebarRight = null;
    target.mRv = null;
    target.tv_nofile = null;
  }
}
