/*
 * Connects the layout to ApplicationProceduresActivity. The constructor looks up 16 views by
 * resource id in the source view and stores each in a field of the activity. unbind sets the same
 * 16 fields back to null and drops the activity reference, so a binding can be undone only once.
 * Whoever changes a view id or a field type in the layout or the activity must change the matching
 * line here. Otherwise the lookup fails at runtime when the binding is built.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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

public class ApplicationProceduresActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null here marks the binding as already undone.
   */
  private ApplicationProceduresActivity target;

  @UiThread
  public ApplicationProceduresActivity_ViewBinding(ApplicationProceduresActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplicationProceduresActivity_ViewBinding(ApplicationProceduresActivity target,
      View source) {
    this.target = target;

    // Each lookup fails at once when the id is missing or the view is not of the given class. The
    // quoted field name goes into that error message.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.tv_titlebar_right = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_right, "field 'tv_titlebar_right'", ImageView.class);
    target.mEtSearchFor = Utils.findRequiredViewAsType(source, R.id.et_search_for, "field 'mEtSearchFor'", EditText.class);
    target.mImgSaoyisao = Utils.findRequiredViewAsType(source, R.id.img_saoyisao, "field 'mImgSaoyisao'", ImageView.class);
    target.mBut = Utils.findRequiredViewAsType(source, R.id.but, "field 'mBut'", Button.class);
    target.mRvProcedures = Utils.findRequiredViewAsType(source, R.id.rv_procedures, "field 'mRvProcedures'", RecyclerView.class);
    target.mFab1 = Utils.findRequiredViewAsType(source, R.id.fab_1, "field 'mFab1'", FloatingActionButton.class);
    target.mFab2 = Utils.findRequiredViewAsType(source, R.id.fab_2, "field 'mFab2'", FloatingActionButton.class);
    target.mFab3 = Utils.findRequiredViewAsType(source, R.id.fab_3, "field 'mFab3'", FloatingActionButton.class);
    target.mFab4 = Utils.findRequiredViewAsType(source, R.id.fab_4, "field 'mFab4'", FloatingActionButton.class);
    target.mFabMenu = Utils.findRequiredViewAsType(source, R.id.fab_menu, "field 'mFabMenu'", FloatingActionsMenu.class);
    target.mLl = Utils.findRequiredViewAsType(source, R.id.ll, "field 'mLl'", LinearLayout.class);
    target.tv_shuoming = Utils.findRequiredViewAsType(source, R.id.tv_shuoming, "field 'tv_shuoming'", TextView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ApplicationProceduresActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so after this call the binding no longer holds
    // the activity.
    this.target = null;

    target.mIvBack = null;
    target.mTitle = null;
    target.tv_titlebar_right = null;
    target.mEtSearchFor = null;
    target.mImgSaoyisao = null;
    target.mBut = null;
    target.mRvProcedures = null;
    target.mFab1 = null;
    target.mFab2 = null;
    target.mFab3 = null;
    target.mFab4 = null;
    target.mFabMenu = null;
    target.mLl = null;
    target.tv_shuoming = null;
    target.delete = null;
    target.ll1 = null;
  }
}
