/*
 * Construction must come after the layout is in place, because every lookup is required. unbind()
 * drops the stored target and then nulls the same ten fields, so it works once, and any later call
 * throws "Bindings already cleared."
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dranerel.intelligent.elevator.connect.R;

/**
 * Binds BlockingElevatorListActivity's view fields to its layout; unbind() clears them.
 */
public class BlockingElevatorListActivity_ViewBinding implements Unbinder {
  private BlockingElevatorListActivity target;

  public BlockingElevatorListActivity_ViewBinding(BlockingElevatorListActivity target) {
    // Without a root view, lookups run under the activity window's decor view, which covers the
    // whole content.
    this(target, target.getWindow().getDecorView());
  }

  public BlockingElevatorListActivity_ViewBinding(BlockingElevatorListActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing or holds a different
    // view type.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.et_search_for = Utils.findRequiredViewAsType(source, R.id.et_search_for, "field 'et_search_for'", EditText.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.selectAll = Utils.findRequiredViewAsType(source, R.id.selectAll, "field 'selectAll'", TextView.class);
    target.closeScreen = Utils.findRequiredViewAsType(source, R.id.closeScreen, "field 'closeScreen'", TextView.class);
    // The id is swipeRefreshLayout but the view is cast to SmartRefreshLayout, so the layout must
    // declare that class under this id.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    target.senior = Utils.findRequiredViewAsType(source, R.id.senior, "field 'senior'", TextView.class);
    target.sousuo = Utils.findRequiredViewAsType(source, R.id.sousuo, "field 'sousuo'", TextView.class);
  }

  @Override
  public void unbind() {
    BlockingElevatorListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, which makes a second unbind() fail the check above.
    this.target = null;

    target.rv = null;
    target.mIvBack = null;
    target.mTitle = null;
    target.et_search_for = null;
    target.tv_right = null;
    target.selectAll = null;
    target.closeScreen = null;
    target.swipeRefreshLayout = null;
    target.senior = null;
    target.sousuo = null;
  }
}
