/*
 * Binds FileActivity's fragment container, three tab radio buttons and their radio group from a
 * source view by resource id, and nulls those fields on unbind. FileActivity reads these fields in
 * its setup, so the binding must be complete before that setup runs.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranerel.intelligent.elevator.connect.R;

public class FileActivity_ViewBinding implements Unbinder {
  private FileActivity target;

  /**
   * Searches the activity's decor view, so the ids must be inside the activity's inflated window
   * content.
   */
  public FileActivity_ViewBinding(FileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FileActivity_ViewBinding(FileActivity target, View source) {
    this.target = target;

    target.mFragment = Utils.findRequiredViewAsType(source, R.id.fragment, "field 'mFragment'", FrameLayout.class);
    target.mBtnYunpan = Utils.findRequiredViewAsType(source, R.id.btn_yunpan, "field 'mBtnYunpan'", RadioButton.class);
    target.mBtnWenjianjia = Utils.findRequiredViewAsType(source, R.id.btn_wenjianjia, "field 'mBtnWenjianjia'", RadioButton.class);
    target.mBtnChuanshu = Utils.findRequiredViewAsType(source, R.id.btn_chuanshu, "field 'mBtnChuanshu'", RadioButton.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    FileActivity target = this.target;
    // Clearing the target first makes any repeated unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFragment = null;
    target.mBtnYunpan = null;
    target.mBtnWenjianjia = null;
    target.mBtnChuanshu = null;
    target.mRadioGroup = null;
  }
}
