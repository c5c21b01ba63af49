/*
 * Finds four views in a LoclAddFolderActivity's layout and assigns them to the activity's fields,
 * and nulls them again when unbind() is called. The fields are written directly from here, so they
 * cannot be private in the activity.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranerel.intelligent.elevator.connect.R;

public class LoclAddFolderActivity_ViewBinding implements Unbinder {
  private LoclAddFolderActivity target;

  @UiThread
  public LoclAddFolderActivity_ViewBinding(LoclAddFolderActivity target) {
    // Lookups start at the window's decor view, so the activity's content must be inflated before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoclAddFolderActivity_ViewBinding(LoclAddFolderActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing or the view is not of the
    // given class; the quoted text only labels that error.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mEtSearchFor = Utils.findRequiredViewAsType(source, R.id.et_search_for, "field 'mEtSearchFor'", EditText.class);
    target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoclAddFolderActivity target = this.target;
    // A second unbind() fails here, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTitle = null;
    target.mEtSearchFor = null;
    target.mBtnConfirm = null;
  }
}
