/*
 * Binds ten view fields of a CodeActivity to views found by id under a root view, and clears them
 * again on unbind. The one-argument constructor searches the activity's whole window. The
 * two-argument constructor fills every field before returning. unbind nulls the same fields and
 * may run only once per binding.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranerel.intelligent.elevator.connect.R;

public class CodeActivity_ViewBinding implements Unbinder {
  private CodeActivity target;

  public CodeActivity_ViewBinding(CodeActivity target) {
    // The window's decor view is the top of the activity's view tree, so every id in the content
    // layout can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  public CodeActivity_ViewBinding(CodeActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent under source or the view is not of the given class.
    // The quoted text names the field in that error, so binding stops at the first missing view.
    target.mEtSearchFor = Utils.findRequiredViewAsType(source, R.id.et_search_for, "field 'mEtSearchFor'", EditText.class);
    target.mImgSaoyisao = Utils.findRequiredViewAsType(source, R.id.img_saoyisao, "field 'mImgSaoyisao'", ImageView.class);
    target.mBut = Utils.findRequiredViewAsType(source, R.id.but, "field 'mBut'", Button.class);
    target.mRvProcedures = Utils.findRequiredViewAsType(source, R.id.rv_procedures, "field 'mRvProcedures'", RecyclerView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mIvBack'", ImageView.class);
    target.mTitle1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'mTitle1'", TextView.class);
    target.mImgAdd1 = Utils.findRequiredViewAsType(source, R.id.img_add1, "field 'mImgAdd1'", ImageView.class);
    target.mTianjia = Utils.findRequiredViewAsType(source, R.id.tianjia, "field 'mTianjia'", ImageView.class);
    target.tv_shuoming = Utils.findRequiredViewAsType(source, R.id.tv_shuoming, "field 'tv_shuoming'", TextView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
  }

  @Override
  public void unbind() {
    CodeActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binding as spent before the activity's fields are released.
    this.target = null;

    target.mEtSearchFor = null;
    target.mImgSaoyisao = null;
    target.mBut = null;
    target.mRvProcedures = null;
    target.mIvBack = null;
    target.mTitle1 = null;
    target.mImgAdd1 = null;
    target.mTianjia = null;
    target.tv_shuoming = null;
    target.delete = null;
  }
}
