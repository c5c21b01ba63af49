/*
 * Binds eleven views of a ShieldingListingSearchActivity: two EditTexts, four time TextViews,
 * cancel and search TextViews, a back image, a title and a right-hand TextView. All fields are
 * filled in the constructor; unbind() nulls the same eleven and may run only once.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranerel.intelligent.elevator.connect.R;

public class ShieldingListingSearchActivity_ViewBinding implements Unbinder {
  private ShieldingListingSearchActivity target;

  @UiThread
  public ShieldingListingSearchActivity_ViewBinding(ShieldingListingSearchActivity target) {
    // Uses the window's decor view as root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShieldingListingSearchActivity_ViewBinding(ShieldingListingSearchActivity target, View source) {
    this.target = target;

    // Ids here are snake case, such as ele_contract_no; a layout lacking any of them makes the
    // lookup throw IllegalStateException.
    target.eleContractNo = Utils.findRequiredViewAsType(source, R.id.ele_contract_no, "field 'eleContractNo'", EditText.class);
    target.platformMeaning = Utils.findRequiredViewAsType(source, R.id.platform_meaning, "field 'platformMeaning'", EditText.class);
    // The four time fields are TextViews, not EditTexts, so their views must be TextView or a
    // subclass.
    target.startTime1 = Utils.findRequiredViewAsType(source, R.id.start_time1, "field 'startTime1'", TextView.class);
    target.startTime2 = Utils.findRequiredViewAsType(source, R.id.start_time2, "field 'startTime2'", TextView.class);
    target.endTime1 = Utils.findRequiredViewAsType(source, R.id.end_time1, "field 'endTime1'", TextView.class);
    target.endTime2 = Utils.findRequiredViewAsType(source, R.id.end_time2, "field 'endTime2'", TextView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", TextView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    // The title comes from R.id.tv_title, not R.id.title as in most other screens.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShieldingListingSearchActivity target = this.target;
    // Throws on a repeated unbind(); target is cleared on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eleContractNo = null;
    target.platformMeaning = null;
    target.startTime1 = null;
    target.startTime2 = null;
    target.endTime1 = null;
    target.endTime2 = null;
    target.cancel = null;
    target.search = null;
    target.mIvBack = null;
    target.mTitle = null;
    target.tv_right = null;
  }
}
