/*
 * Binds a back image, title, EditText and confirm Button from a StatisticalSDataSavingActivity's
 * layout into its fields, and nulls them when unbind() is called. It reads the same capitalised
 * ids as SaveDocumentActivity's binder.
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

public class StatisticalSDataSavingActivity_ViewBinding implements Unbinder {
  private StatisticalSDataSavingActivity target;

  @UiThread
  public StatisticalSDataSavingActivity_ViewBinding(StatisticalSDataSavingActivity target) {
    // Looks up views from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StatisticalSDataSavingActivity_ViewBinding(StatisticalSDataSavingActivity target, View source) {
    this.target = target;

    // Ids ImageView_Back, TittleInclude, EditText_SearchFor and Button_Confimr must exist with
    // these exact spellings, or IllegalStateException is thrown.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.ImageView_Back, "field 'mIvBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.TittleInclude, "field 'mTitle'", TextView.class);
    target.mEtSearchFor = Utils.findRequiredViewAsType(source, R.id.EditText_SearchFor, "field 'mEtSearchFor'", EditText.class);
    target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.Button_Confimr, "field 'mBtnConfirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticalSDataSavingActivity target = this.target;
    // A second unbind() fails here because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTitle = null;
    target.mEtSearchFor = null;
    target.mBtnConfirm = null;
  }
}
