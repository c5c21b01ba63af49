/*
 * Binds EditFloorPresetTableActivity's header with its right-hand label, a floating menu and its
 * buttons, an overlay container and a RecyclerView by id under the given root. unbind() releases
 * all ten once, and a repeated call throws "Bindings already cleared."
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.dranerel.intelligent.elevator.connect.R;

public class EditFloorPresetTableActivity_ViewBinding implements Unbinder {
  private EditFloorPresetTableActivity target;

  @UiThread
  public EditFloorPresetTableActivity_ViewBinding(EditFloorPresetTableActivity target) {
    // The activity form searches under the window's decor view, so the content must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditFloorPresetTableActivity_ViewBinding(EditFloorPresetTableActivity target, View source) {
    this.target = target;

    // Lookups are required: a missing id or a wrong widget type throws with the field name in its
    // message.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // The right-hand header label lives under id tv_titlebar_right.
    target.mTvTitlebarRight = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_right, "field 'mTvTitlebarRight'", TextView.class);
    target.mFabMenu = Utils.findRequiredViewAsType(source, R.id.fab_menu, "field 'mFabMenu'", FloatingActionsMenu.class);
    target.mLl = Utils.findRequiredViewAsType(source, R.id.ll, "field 'mLl'", LinearLayout.class);
    // The buttons use ids fab_1 to fab_4, and the menu uses fab_menu.
    target.mFab1 = Utils.findRequiredViewAsType(source, R.id.fab_1, "field 'mFab1'", FloatingActionButton.class);
    target.mFab2 = Utils.findRequiredViewAsType(source, R.id.fab_2, "field 'mFab2'", FloatingActionButton.class);
    target.mFab3 = Utils.findRequiredViewAsType(source, R.id.fab_3, "field 'mFab3'", FloatingActionButton.class);
    target.mFab4 = Utils.findRequiredViewAsType(source, R.id.fab_4, "field 'mFab4'", FloatingActionButton.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditFloorPresetTableActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later call fail the check above.
    this.target = null;

    target.mIvBack = null;
    target.mTitle = null;
    target.mTvTitlebarRight = null;
    target.mFabMenu = null;
    target.mLl = null;
    target.mFab1 = null;
    target.mFab2 = null;
    target.mFab3 = null;
    target.mFab4 = null;
    target.mRv = null;
  }
}
