/*
 * Attaches twenty-seven views of ReadWriteFlashActivity's layout to the activity's fields. Among
 * them are an EditText, a Switch, a Button, eight numbered LinearLayouts, several TextViews, the
 * floating action buttons with their menu and a delete ImageView. The constructor resolves each id
 * under the given root and type-checks it before assignment, and unbind later sets the same fields
 * to null. The binding is single use: after unbind the stored target is null and another unbind
 * throws.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.dranerel.intelligent.elevator.connect.R;

public class ReadWriteFlashActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind. unbind copies it into a local before clearing
   * it, so the activity's fields can still be nulled.
   */
  private ReadWriteFlashActivity target;

  @UiThread
  public ReadWriteFlashActivity_ViewBinding(ReadWriteFlashActivity target) {
    // Passing the decor view makes the search cover the whole window, so this must run after the
    // layout is attached.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadWriteFlashActivity_ViewBinding(ReadWriteFlashActivity target, View source) {
    this.target = target;

    // Each lookup is independent, so their order has no effect; finding ll6 before ll5 and ll4
    // changes nothing.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mEtSearchFor = Utils.findRequiredViewAsType(source, R.id.et_search_for, "field 'mEtSearchFor'", EditText.class);
    target.mImgSaoyisao = Utils.findRequiredViewAsType(source, R.id.img_saoyisao, "field 'mImgSaoyisao'", ImageView.class);
    target.mBut = Utils.findRequiredViewAsType(source, R.id.but, "field 'mBut'", Button.class);
    // The view at switch_btn must be an android.widget.Switch or a subclass of it, or the typed
    // lookup fails.
    target.mSwitchBtn = Utils.findRequiredViewAsType(source, R.id.switch_btn, "field 'mSwitchBtn'", Switch.class);
    target.mLl1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'mLl1'", LinearLayout.class);
    target.mLl2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'mLl2'", LinearLayout.class);
    target.mLl3 = Utils.findRequiredViewAsType(source, R.id.ll3, "field 'mLl3'", LinearLayout.class);
    target.mLl6 = Utils.findRequiredViewAsType(source, R.id.ll6, "field 'mLl6'", LinearLayout.class);
    target.mTvDuqu = Utils.findRequiredViewAsType(source, R.id.tv_duqu, "field 'mTvDuqu'", TextView.class);
    target.mLl5 = Utils.findRequiredViewAsType(source, R.id.ll5, "field 'mLl5'", LinearLayout.class);
    target.mLl4 = Utils.findRequiredViewAsType(source, R.id.ll4, "field 'mLl4'", LinearLayout.class);
    target.mLl7 = Utils.findRequiredViewAsType(source, R.id.ll7, "field 'mLl7'", LinearLayout.class);
    target.mLl8 = Utils.findRequiredViewAsType(source, R.id.ll8, "field 'mLl8'", LinearLayout.class);
    target.mTvp1 = Utils.findRequiredViewAsType(source, R.id.tv_p1, "field 'mTvp1'", TextView.class);
    target.mTvbtl = Utils.findRequiredViewAsType(source, R.id.tv_btl, "field 'mTvbtl'", TextView.class);
    target.mTvlujing = Utils.findRequiredViewAsType(source, R.id.tv_lujing, "field 'mTvlujing'", TextView.class);
    target.mTvxie = Utils.findRequiredViewAsType(source, R.id.tv_xie, "field 'mTvxie'", TextView.class);
    target.mTvmokuai = Utils.findRequiredViewAsType(source, R.id.tv_mokuai, "field 'mTvmokuai'", TextView.class);
    target.mFab1 = Utils.findRequiredViewAsType(source, R.id.fab_1, "field 'mFab1'", FloatingActionButton.class);
    target.mFab2 = Utils.findRequiredViewAsType(source, R.id.fab_2, "field 'mFab2'", FloatingActionButton.class);
    target.mFab3 = Utils.findRequiredViewAsType(source, R.id.fab_3, "field 'mFab3'", FloatingActionButton.class);
    target.mFab4 = Utils.findRequiredViewAsType(source, R.id.fab_4, "field 'mFab4'", FloatingActionButton.class);
    target.mFabMenu = Utils.findRequiredViewAsType(source, R.id.fab_menu, "field 'mFabMenu'", FloatingActionsMenu.class);
    // The field named delete is an ImageView found by the id delete. Like the others it is
    // required, so a layout lacking that id makes construction fail.
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
    target.mLl = Utils.findRequiredViewAsType(source, R.id.ll, "field 'mLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadWriteFlashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity must not use these view fields; each stays null until a new
    // binding is made.
    target.mIvBack = null;
    target.mTitle = null;
    target.mEtSearchFor = null;
    target.mImgSaoyisao = null;
    target.mBut = null;
    target.mSwitchBtn = null;
    target.mLl1 = null;
    target.mLl2 = null;
    target.mLl3 = null;
    target.mLl6 = null;
    target.mTvDuqu = null;
    target.mLl5 = null;
    target.mLl4 = null;
    target.mLl7 = null;
    target.mLl8 = null;
    target.mTvp1 = null;
    target.mTvbtl = null;
    target.mTvlujing = null;
    target.mTvxie = null;
    target.mTvmokuai = null;
    target.mFab1 = null;
    target.mFab2 = null;
    target.mFab3 = null;
    target.mFab4 = null;
    target.mFabMenu = null;
    target.delete = null;
    target.mLl = null;
  }
}
