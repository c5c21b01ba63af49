/*
 * Assigns twelve view fields of ElevatorFunctionSweepListActivity from ids under a root view: a
 * filter icon, a search box, a list, a text label, the header, four floating buttons with their
 * menu and an overlay container. unbind() nulls the same twelve and may run only once.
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

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.dranerel.intelligent.elevator.connect.R;

public class ElevatorFunctionSweepListActivity_ViewBinding implements Unbinder {
  private ElevatorFunctionSweepListActivity target;

  @UiThread
  public ElevatorFunctionSweepListActivity_ViewBinding(ElevatorFunctionSweepListActivity target) {
    // Given only the activity, lookups run under its window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ElevatorFunctionSweepListActivity_ViewBinding(ElevatorFunctionSweepListActivity target, View source) {
    this.target = target;

    // Each lookup is required and typed, so an absent id or a different widget class throws,
    // naming the field.
    target.mShaixuan = Utils.findRequiredViewAsType(source, R.id.shaixuan, "field 'mShaixuan'", ImageView.class);
    target.mEtSearchFor = Utils.findRequiredViewAsType(source, R.id.et_search_for, "field 'mEtSearchFor'", EditText.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mTv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'mTv'", TextView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // The buttons use ids fab1 to fab4 while the menu uses fab_menu, so both spellings must be in
    // the layout.
    target.mFab1 = Utils.findRequiredViewAsType(source, R.id.fab1, "field 'mFab1'", FloatingActionButton.class);
    target.mFab2 = Utils.findRequiredViewAsType(source, R.id.fab2, "field 'mFab2'", FloatingActionButton.class);
    target.mFab3 = Utils.findRequiredViewAsType(source, R.id.fab3, "field 'mFab3'", FloatingActionButton.class);
    target.mFab4 = Utils.findRequiredViewAsType(source, R.id.fab4, "field 'mFab4'", FloatingActionButton.class);
    target.mFabMenu = Utils.findRequiredViewAsType(source, R.id.fab_menu, "field 'mFabMenu'", FloatingActionsMenu.class);
    target.mLl = Utils.findRequiredViewAsType(source, R.id.ll, "field 'mLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElevatorFunctionSweepListActivity target = this.target;
    // A null target means the fields were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields turns a second call into the exception above.
    this.target = null;

    target.mShaixuan = null;
    target.mEtSearchFor = null;
    target.mRv = null;
    target.mTv = null;
    target.mIvBack = null;
    target.mTitle = null;
    target.mFab1 = null;
    target.mFab2 = null;
    target.mFab3 = null;
    target.mFab4 = null;
    target.mFabMenu = null;
    target.mLl = null;
  }
}
