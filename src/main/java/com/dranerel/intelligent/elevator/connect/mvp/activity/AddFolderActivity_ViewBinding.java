/*
 * The one-argument constructor searches under the activity window's decor view, while the
 * two-argument one takes any root. Both assign AddFolderActivity's four widget fields, which
 * unbind() later nulls; a second unbind() throws.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranerel.intelligent.elevator.connect.R;

/**
 * Binds AddFolderActivity's view fields to its layout; unbind() clears them.
 */
public class AddFolderActivity_ViewBinding implements Unbinder {
  private AddFolderActivity target;

  public AddFolderActivity_ViewBinding(AddFolderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddFolderActivity_ViewBinding(AddFolderActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is absent or holds
    // another view type, so the layout must contain all four ids.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mEtSearchFor = Utils.findRequiredViewAsType(source, R.id.et_search_for, "field 'mEtSearchFor'", EditText.class);
    target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
  }

  @Override
  public void unbind() {
    AddFolderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTitle = null;
    target.mEtSearchFor = null;
    target.mBtnConfirm = null;
  }
}
