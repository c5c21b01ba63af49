/*
 * Binds a back image, title, confirm Button and EditText from a SaveDocumentActivity's layout into
 * its fields and nulls them on unbind(). Its layout uses capitalised ids, unlike the lowercase ids
 * most other screens use.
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
 * Binds SaveDocumentActivity's view fields to its layout; unbind() clears them.
 */
public class SaveDocumentActivity_ViewBinding implements Unbinder {
  private SaveDocumentActivity target;

  public SaveDocumentActivity_ViewBinding(SaveDocumentActivity target) {
    // The decor view is the search root, so the activity's content must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public SaveDocumentActivity_ViewBinding(SaveDocumentActivity target, View source) {
    this.target = target;

    // Ids are ImageView_Back, TittleInclude, Button_Confimr and EditText_SearchFor; a layout
    // without these exact ids makes the lookups throw IllegalStateException.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.ImageView_Back, "field 'mIvBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.TittleInclude, "field 'mTitle'", TextView.class);
    target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.Button_Confimr, "field 'mBtnConfirm'", Button.class);
    target.mEtSearchFor = Utils.findRequiredViewAsType(source, R.id.EditText_SearchFor, "field 'mEtSearchFor'", EditText.class);
  }

  @Override
  public void unbind() {
    SaveDocumentActivity target = this.target;
    // target is nulled next, so a repeated unbind() fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTitle = null;
    target.mBtnConfirm = null;
    target.mEtSearchFor = null;
  }
}
