/*
 * Binds the floor preset screen's widgets into fields of FloorPresetTableActivity and clears them
 * again on unbind. A constructor must run first so that target is set. unbind then nulls each
 * field the constructor assigned. It can succeed only once per instance: a second call finds
 * target null and throws.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.dranerel.intelligent.elevator.connect.R;

public class FloorPresetTableActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind and is null afterwards, which is how a repeated unbind
   * is detected.
   */
  private FloorPresetTableActivity target;

  public FloorPresetTableActivity_ViewBinding(FloorPresetTableActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set or every
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public FloorPresetTableActivity_ViewBinding(FloorPresetTableActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the field in its message, when the id is
    // absent or the view has another class. A layout edit that drops or retypes one of these ids
    // therefore fails at bind time.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mEtSearchFor = Utils.findRequiredViewAsType(source, R.id.et_search_for, "field 'mEtSearchFor'", EditText.class);
    target.mImgSaoyisao = Utils.findRequiredViewAsType(source, R.id.img_saoyisao, "field 'mImgSaoyisao'", ImageView.class);
    target.mBut = Utils.findRequiredViewAsType(source, R.id.but, "field 'mBut'", Button.class);
    target.mFab1 = Utils.findRequiredViewAsType(source, R.id.fab_1, "field 'mFab1'", FloatingActionButton.class);
    target.mFab2 = Utils.findRequiredViewAsType(source, R.id.fab_2, "field 'mFab2'", FloatingActionButton.class);
    target.mFab3 = Utils.findRequiredViewAsType(source, R.id.fab_3, "field 'mFab3'", FloatingActionButton.class);
    target.mFab4 = Utils.findRequiredViewAsType(source, R.id.fab_4, "field 'mFab4'", FloatingActionButton.class);
    target.mFabMenu = Utils.findRequiredViewAsType(source, R.id.fab_menu, "field 'mFabMenu'", FloatingActionsMenu.class);
    target.mLl = Utils.findRequiredViewAsType(source, R.id.ll, "field 'mLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FloorPresetTableActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the instance counts as spent from here on; the
    // local copy still reaches the activity for the nulling below.
    this.target = null;

    target.mIvBack = null;
    target.mTitle = null;
    target.mEtSearchFor = null;
    target.mImgSaoyisao = null;
    target.mBut = null;
    target.mFab1 = null;
    target.mFab2 = null;
    target.mFab3 = null;
    target.mFab4 = null;
    target.mFabMenu = null;
    target.mLl = null;
  }
}
