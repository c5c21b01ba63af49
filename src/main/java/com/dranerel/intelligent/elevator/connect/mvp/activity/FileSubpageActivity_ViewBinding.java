/*
 * Binds seven views of a FileSubpageActivity to its fields by resource id and clears them again on
 * unbind. Each view is looked up in a source view and cast to the field's type; the one-argument
 * constructor uses the activity window's decor view as that source. The binding holds its target
 * until unbind, and unbind may succeed only once.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranerel.intelligent.elevator.connect.R;

public class FileSubpageActivity_ViewBinding implements Unbinder {
  private FileSubpageActivity target;

  @UiThread
  public FileSubpageActivity_ViewBinding(FileSubpageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileSubpageActivity_ViewBinding(FileSubpageActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws IllegalStateException when the id is absent from
    // the source or the view has another type, and the quoted field name goes into that message;
    // so all seven ids must exist in the layout.
    target.rvfilesubpage = Utils.findRequiredViewAsType(source, R.id.rv_filesubpage, "field 'rvfilesubpage'", RecyclerView.class);
    target.mEt_search_for = Utils.findRequiredViewAsType(source, R.id.et_search_for, "field 'mEt_search_for'", EditText.class);
    target.mImgshaixuan = Utils.findRequiredViewAsType(source, R.id.shaixuan, "field 'mImgshaixuan'", ImageView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mTitle1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'mTitle1'", TextView.class);
    target.mImgAdd = Utils.findRequiredViewAsType(source, R.id.img_add1, "field 'mImgAdd'", ImageView.class);
    target.mTianjia = Utils.findRequiredViewAsType(source, R.id.tianjia, "field 'mTianjia'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileSubpageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes any second unbind fail at the check above
    // instead of clearing the fields twice.
    this.target = null;

    target.rvfilesubpage = null;
    target.mEt_search_for = null;
    target.mImgshaixuan = null;
    target.mBack = null;
    target.mTitle1 = null;
    target.mImgAdd = null;
    target.mTianjia = null;
  }
}
