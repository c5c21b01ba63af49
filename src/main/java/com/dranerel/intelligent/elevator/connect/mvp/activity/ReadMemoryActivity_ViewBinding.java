/*
 * Wires ReadMemoryActivity to twenty-three views of its layout, among them a list, a search
 * EditText, a Button, image-and-text rows and a floating action menu. Each id is found under a
 * root view and the typed result is stored in the matching activity field. unbind drops its own
 * reference to the activity and then nulls the same twenty-three fields, so those fields hold
 * views only between construction and unbind. A second unbind throws IllegalStateException.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.support.annotation.CallSuper;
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

public class ReadMemoryActivity_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor and nulled by unbind; a null here is the only record that
   * unbinding already happened.
   */
  private ReadMemoryActivity target;

  @UiThread
  public ReadMemoryActivity_ViewBinding(ReadMemoryActivity target) {
    // Delegates with the decor view as root, so the activity's content must be in place first,
    // since every lookup is required.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadMemoryActivity_ViewBinding(ReadMemoryActivity target, View source) {
    this.target = target;

    // Every lookup here is required. An id absent from the layout, or a view of another class,
    // raises an IllegalStateException naming the quoted field, and the fields after it are never
    // assigned.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mTitle1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'mTitle1'", TextView.class);
    target.mImgAdd1 = Utils.findRequiredViewAsType(source, R.id.img_add1, "field 'mImgAdd1'", ImageView.class);
    target.mTianjia = Utils.findRequiredViewAsType(source, R.id.tianjia, "field 'mTianjia'", ImageView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mImgqingkong = Utils.findRequiredViewAsType(source, R.id.img_qingkong, "field 'mImgqingkong'", ImageView.class);
    target.mTvLianxu = Utils.findRequiredViewAsType(source, R.id.tv_lianxu, "field 'mTvLianxu'", TextView.class);
    target.mImgLianxu = Utils.findRequiredViewAsType(source, R.id.img_lianxu, "field 'mImgLianxu'", ImageView.class);
    target.mLlLianxu = Utils.findRequiredViewAsType(source, R.id.ll_lianxu, "field 'mLlLianxu'", LinearLayout.class);
    // ll_qingkong, img_qingkong and tv_qingkong are three distinct ids bound to three separate
    // fields, not one view.
    target.mLlqingkong = Utils.findRequiredViewAsType(source, R.id.ll_qingkong, "field 'mLlqingkong'", LinearLayout.class);
    target.mTvShezhi = Utils.findRequiredViewAsType(source, R.id.tv_shezhi, "field 'mTvShezhi'", TextView.class);
    target.mImgShezhi = Utils.findRequiredViewAsType(source, R.id.img_shezhi, "field 'mImgShezhi'", ImageView.class);
    target.mLlShezhi = Utils.findRequiredViewAsType(source, R.id.ll_shezhi, "field 'mLlShezhi'", LinearLayout.class);
    target.et_search_for = Utils.findRequiredViewAsType(source, R.id.et_search_for, "field 'et_search_for'", EditText.class);
    target.mTvJinzhi = Utils.findRequiredViewAsType(source, R.id.tv_jinzhi, "field 'mTvJinzhi'", TextView.class);
    target.mTvQingkong = Utils.findRequiredViewAsType(source, R.id.tv_qingkong, "field 'mTvQingkong'", TextView.class);
    target.mBut = Utils.findRequiredViewAsType(source, R.id.but, "field 'mBut'", Button.class);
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
    ReadMemoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list mirrors the constructor's assignments; a field added there must also be nulled
    // here, or it keeps its view after unbind.
    target.mBack = null;
    target.mTitle1 = null;
    target.mImgAdd1 = null;
    target.mTianjia = null;
    target.mRv = null;
    target.mImgqingkong = null;
    target.mTvLianxu = null;
    target.mImgLianxu = null;
    target.mLlLianxu = null;
    target.mLlqingkong = null;
    target.mTvShezhi = null;
    target.mImgShezhi = null;
    target.mLlShezhi = null;
    target.et_search_for = null;
    target.mTvJinzhi = null;
    target.mTvQingkong = null;
    target.mBut = null;
    target.mFab1 = null;
    target.mFab2 = null;
    target.mFab3 = null;
    target.mFab4 = null;
    target.mFabMenu = null;
    target.mLl = null;
  }
}
