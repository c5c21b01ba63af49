/*
 * Connects ProgramInformationActivity's view fields to its layout and later releases them. The
 * constructor looks up each view by id under a root view, checks its type and stores it on the
 * activity. unbind nulls every one of those fields and then refuses a second call. The
 * one-argument form searches from the window's decor view, so it only works once the activity's
 * content view has been set.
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

public class ProgramInformationActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards; that null is what marks the bindings as cleared.
   */
  private ProgramInformationActivity target;

  @UiThread
  public ProgramInformationActivity_ViewBinding(ProgramInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProgramInformationActivity_ViewBinding(ProgramInformationActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the IllegalStateException raised when the id is missing
    // under source or the view has another type, so each listed id must exist in the layout.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.tv_cc = Utils.findRequiredViewAsType(source, R.id.tv_cc, "field 'tv_cc'", TextView.class);
    target.tv_dr = Utils.findRequiredViewAsType(source, R.id.tv_dr, "field 'tv_dr'", TextView.class);
    target.mCCRv = Utils.findRequiredViewAsType(source, R.id.CCrv, "field 'mCCRv'", RecyclerView.class);
    target.mDRRv = Utils.findRequiredViewAsType(source, R.id.DRrv, "field 'mDRRv'", RecyclerView.class);
    target.mLl = Utils.findRequiredViewAsType(source, R.id.ll, "field 'mLl'", LinearLayout.class);
    target.mFab1 = Utils.findRequiredViewAsType(source, R.id.fab_1, "field 'mFab1'", FloatingActionButton.class);
    target.mFab2 = Utils.findRequiredViewAsType(source, R.id.fab_2, "field 'mFab2'", FloatingActionButton.class);
    target.mFab3 = Utils.findRequiredViewAsType(source, R.id.fab_3, "field 'mFab3'", FloatingActionButton.class);
    target.mFab4 = Utils.findRequiredViewAsType(source, R.id.fab_4, "field 'mFab4'", FloatingActionButton.class);
    target.mFabMenu = Utils.findRequiredViewAsType(source, R.id.fab_menu, "field 'mFabMenu'", FloatingActionsMenu.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgramInformationActivity target = this.target;
    // A second unbind ends here, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTitle = null;
    target.tv_cc = null;
    target.tv_dr = null;
    target.mCCRv = null;
    target.mDRRv = null;
    target.mLl = null;
    target.mFab1 = null;
    target.mFab2 = null;
    target.mFab3 = null;
    target.mFab4 = null;
    target.mFabMenu = null;
  }
}
