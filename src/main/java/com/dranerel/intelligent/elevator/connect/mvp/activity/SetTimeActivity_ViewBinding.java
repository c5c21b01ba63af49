/*
 * Binds twelve views from a SetTimeActivity's layout: back image, title, a floating action menu
 * with four buttons, a Button, three TextViews and a LinearLayout. The constructor writes every
 * field once; unbind() nulls the same twelve and throws if repeated. The activity's fields are
 * written directly, so they must be visible from this package.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.dranerel.intelligent.elevator.connect.R;

public class SetTimeActivity_ViewBinding implements Unbinder {
  private SetTimeActivity target;

  @UiThread
  public SetTimeActivity_ViewBinding(SetTimeActivity target) {
    // Searches the window's decor view, so the layout has to be inflated first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetTimeActivity_ViewBinding(SetTimeActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the id is missing or the view is not of the
    // stated class.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // The menu id here is fab_menu, while OrdinaryJudgmentActivity's binder reads its menu from
    // multiple_actions.
    target.mFabMenu = Utils.findRequiredViewAsType(source, R.id.fab_menu, "field 'mFabMenu'", FloatingActionsMenu.class);
    target.mFab1 = Utils.findRequiredViewAsType(source, R.id.fab1, "field 'mFab1'", FloatingActionButton.class);
    target.mFab2 = Utils.findRequiredViewAsType(source, R.id.fab2, "field 'mFab2'", FloatingActionButton.class);
    target.mFab3 = Utils.findRequiredViewAsType(source, R.id.fab3, "field 'mFab3'", FloatingActionButton.class);
    target.mFab4 = Utils.findRequiredViewAsType(source, R.id.fab4, "field 'mFab4'", FloatingActionButton.class);
    target.mBut = Utils.findRequiredViewAsType(source, R.id.but, "field 'mBut'", Button.class);
    // mTvSystem, mTvP1 and mTvDifference are plain TextViews read from tv_system, tv_p1 and
    // tv_difference.
    target.mTvSystem = Utils.findRequiredViewAsType(source, R.id.tv_system, "field 'mTvSystem'", TextView.class);
    target.mTvP1 = Utils.findRequiredViewAsType(source, R.id.tv_p1, "field 'mTvP1'", TextView.class);
    target.mTvDifference = Utils.findRequiredViewAsType(source, R.id.tv_difference, "field 'mTvDifference'", TextView.class);
    target.mLl = Utils.findRequiredViewAsType(source, R.id.ll, "field 'mLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetTimeActivity target = this.target;
    // target is set to null right after this check, so a second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTitle = null;
    target.mFabMenu = null;
    target.mFab1 = null;
    target.mFab2 = null;
    target.mFab3 = null;
    target.mFab4 = null;
    target.mBut = null;
    target.mTvSystem = null;
    target.mTvP1 = null;
    target.mTvDifference = null;
    target.mLl = null;
  }
}
