/*
 * Binds views from WriteMemoryActivity's layout to its fields and releases them later. The
 * constructor looks up each id under a root view and casts it to the field's type. Butter Knife's
 * findRequiredViewAsType throws if a view is missing or has another type, so it must run after the
 * layout is set. unbind clears those same fields and may be called only once.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.support.v4.view.ViewPager;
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

public class WriteMemoryActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind, so a second unbind call can be detected.
   */
  private WriteMemoryActivity target;

  public WriteMemoryActivity_ViewBinding(WriteMemoryActivity target) {
    // Uses the window's decor view as the search root, so every id must belong to the activity's
    // current content.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns every field in one pass; the description string names the field in the exception if
   * its id cannot be found or cast.
   */
  public WriteMemoryActivity_ViewBinding(WriteMemoryActivity target, View source) {
    this.target = target;

    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.eleContactDelete = Utils.findRequiredViewAsType(source, R.id.delete_att_writeparams, "field 'eleContactDelete'", ImageView.class);
    target.scanEleContact = Utils.findRequiredViewAsType(source, R.id.img_saoyisao_att_writeparams, "field 'scanEleContact'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title1, "field 'mTitle'", TextView.class);
    target.mAdd1 = Utils.findRequiredViewAsType(source, R.id.img_add1, "field 'mAdd1'", ImageView.class);
    target.mWriteLog = Utils.findRequiredViewAsType(source, R.id.tianjia, "field 'mWriteLog'", ImageView.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp_att_writeparams, "field 'mVp'", ViewPager.class);
    target.mEtSearchFor = Utils.findRequiredViewAsType(source, R.id.et_search_elecontact_att_writeparams, "field 'mEtSearchFor'", EditText.class);
    target.mOneClick = Utils.findRequiredViewAsType(source, R.id.ll_lianxu, "field 'mOneClick'", LinearLayout.class);
    target.mLastOperation = Utils.findRequiredViewAsType(source, R.id.ll_shezhi, "field 'mLastOperation'", LinearLayout.class);
    target.mClean = Utils.findRequiredViewAsType(source, R.id.ll_qingkong, "field 'mClean'", LinearLayout.class);
    target.bRead = Utils.findRequiredViewAsType(source, R.id.but_read, "field 'bRead'", Button.class);
    target.bWrite = Utils.findRequiredViewAsType(source, R.id.but_write, "field 'bWrite'", Button.class);
    target.mFab1 = Utils.findRequiredViewAsType(source, R.id.fab_1, "field 'mFab1'", FloatingActionButton.class);
    target.mFab2 = Utils.findRequiredViewAsType(source, R.id.fab_2, "field 'mFab2'", FloatingActionButton.class);
    target.mFab3 = Utils.findRequiredViewAsType(source, R.id.fab_3, "field 'mFab3'", FloatingActionButton.class);
    target.mFab4 = Utils.findRequiredViewAsType(source, R.id.fab_4, "field 'mFab4'", FloatingActionButton.class);
    target.mFabMenu = Utils.findRequiredViewAsType(source, R.id.fab_menu, "field 'mFabMenu'", FloatingActionsMenu.class);
    target.mLl = Utils.findRequiredViewAsType(source, R.id.ll, "field 'mLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WriteMemoryActivity target = this.target;
    // A second unbind, or one after the bindings were cleared, fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is set back to null, so the activity no longer holds its
    // views.
    target.mBack = null;
    target.eleContactDelete = null;
    target.scanEleContact = null;
    target.mTitle = null;
    target.mAdd1 = null;
    target.mWriteLog = null;
    target.mVp = null;
    target.mEtSearchFor = null;
    target.mOneClick = null;
    target.mLastOperation = null;
    target.mClean = null;
    target.bRead = null;
    target.bWrite = null;
    target.mFab1 = null;
    target.mFab2 = null;
    target.mFab3 = null;
    target.mFab4 = null;
    target.mFabMenu = null;
    target.mLl = null;
  }
}
