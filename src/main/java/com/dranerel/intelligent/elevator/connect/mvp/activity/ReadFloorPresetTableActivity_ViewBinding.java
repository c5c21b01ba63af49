/*
 * Looks up eleven views of ReadFloorPresetTableActivity's layout by id, including a RecyclerView,
 * four floating action buttons and their menu, and assigns them to the activity's fields; unbind
 * sets those fields back to null. Both constructors are meant for the UI thread. The shorter one
 * searches from the window's decor view, and the binding can be cleared only once.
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

public class ReadFloorPresetTableActivity_ViewBinding implements Unbinder {
  private ReadFloorPresetTableActivity target;

  @UiThread
  public ReadFloorPresetTableActivity_ViewBinding(ReadFloorPresetTableActivity target) {
    // The decor view holds the whole window content, so any id from the activity's layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadFloorPresetTableActivity_ViewBinding(ReadFloorPresetTableActivity target,
      View source) {
    this.target = target;

    // This screen uses the ids back and title1 rather than the iv_back and title used on other
    // screens. Its layout must define these exact ids, or the required lookup throws.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mTitle1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'mTitle1'", TextView.class);
    target.mImgAdd1 = Utils.findRequiredViewAsType(source, R.id.img_add1, "field 'mImgAdd1'", ImageView.class);
    target.mTianjia = Utils.findRequiredViewAsType(source, R.id.tianjia, "field 'mTianjia'", ImageView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mFab1 = Utils.findRequiredViewAsType(source, R.id.fab_1, "field 'mFab1'", FloatingActionButton.class);
    target.mFab2 = Utils.findRequiredViewAsType(source, R.id.fab_2, "field 'mFab2'", FloatingActionButton.class);
    target.mFab3 = Utils.findRequiredViewAsType(source, R.id.fab_3, "field 'mFab3'", FloatingActionButton.class);
    target.mFab4 = Utils.findRequiredViewAsType(source, R.id.fab_4, "field 'mFab4'", FloatingActionButton.class);
    target.mFabMenu = Utils.findRequiredViewAsType(source, R.id.fab_menu, "field 'mFabMenu'", FloatingActionsMenu.class);
    target.mLl = Utils.findRequiredViewAsType(source, R.id.ll, "field 'mLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadFloorPresetTableActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail fast instead of nulling the fields again.
    this.target = null;

    target.mBack = null;
    target.mTitle1 = null;
    target.mImgAdd1 = null;
    target.mTianjia = null;
    target.mRv = null;
    target.mFab1 = null;
    target.mFab2 = null;
    target.mFab3 = null;
    target.mFab4 = null;
    target.mFabMenu = null;
    target.mLl = null;
  }
}
