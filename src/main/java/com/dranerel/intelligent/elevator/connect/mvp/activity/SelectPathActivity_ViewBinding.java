/*
 * Binds twelve layout views of SelectPathActivity to its fields by id, and clears them again on
 * unbind. The fields are package-private, so they can be assigned directly from this class in the
 * same package. The one-argument constructor searches the activity's window decor view, while the
 * two-argument form takes any root view. Each lookup uses findRequiredViewAsType, which fails at
 * bind time if the id is missing or the view has another type, and names the field in its message.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranerel.intelligent.elevator.connect.R;

public class SelectPathActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is set to null on unbind, which marks the binding as cleared.
   */
  private SelectPathActivity target;

  public SelectPathActivity_ViewBinding(SelectPathActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectPathActivity_ViewBinding(SelectPathActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.tv_lujing = Utils.findRequiredViewAsType(source, R.id.tv_lujing, "field 'tv_lujing'", TextView.class);
    target.mEtSearchFor = Utils.findRequiredViewAsType(source, R.id.et_search_for, "field 'mEtSearchFor'", EditText.class);
    target.mShaixuan = Utils.findRequiredViewAsType(source, R.id.shaixuan, "field 'mShaixuan'", ImageView.class);
    target.mLl = Utils.findRequiredViewAsType(source, R.id.ll, "field 'mLl'", LinearLayout.class);
    // The list field is bound to the rv_lujing id, whose name differs from the field's.
    target.mRvclouddisk = Utils.findRequiredViewAsType(source, R.id.rv_lujing, "field 'mRvclouddisk'", RecyclerView.class);
    target.mTvNewfile = Utils.findRequiredViewAsType(source, R.id.tv_newfile, "field 'mTvNewfile'", TextView.class);
    target.mTvQueren = Utils.findRequiredViewAsType(source, R.id.tv_queren, "field 'mTvQueren'", TextView.class);
    target.tv_titlebar_right = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_right, "field 'tv_titlebar_right'", TextView.class);
    target.tv_back = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tv_back'", TextView.class);
    target.mTvnofile = Utils.findRequiredViewAsType(source, R.id.tv_nofile, "field 'mTvnofile'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectPathActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views.
    target.mIvBack = null;
    target.mTitle = null;
    target.tv_lujing = null;
    target.mEtSearchFor = null;
    target.mShaixuan = null;
    target.mLl = null;
    target.mRvclouddisk = null;
    target.mTvNewfile = null;
    target.mTvQueren = null;
    target.tv_titlebar_right = null;
    target.tv_back = null;
    target.mTvnofile = null;
  }
}
