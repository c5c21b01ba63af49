/*
 * Binds eleven views of a SearchListActivity into its fields: back image, title, a right-hand
 * TextView, five EditTexts, search and cancel TextViews and a Spinner. The constructor fills every
 * field at once; unbind() nulls the same eleven and can run only once. Adding a view means adding
 * both its lookup and its clearing line.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranerel.intelligent.elevator.connect.R;

/**
 * Binds SearchListActivity's view fields to its layout; unbind() clears them.
 */
public class SearchListActivity_ViewBinding implements Unbinder {
  private SearchListActivity target;

  public SearchListActivity_ViewBinding(SearchListActivity target) {
    // Uses the window's decor view as root, so the layout must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public SearchListActivity_ViewBinding(SearchListActivity target, View source) {
    this.target = target;

    // Any missing id or mismatched view class throws IllegalStateException, and the fields after
    // it stay unbound.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    // Five EditText fields are bound: eleContractNo, customerName, eleLocalName and mntContractNo
    // here, and buildingName after the spinner.
    target.eleContractNo = Utils.findRequiredViewAsType(source, R.id.eleContractNo, "field 'eleContractNo'", EditText.class);
    target.customerName = Utils.findRequiredViewAsType(source, R.id.customerName, "field 'customerName'", EditText.class);
    target.eleLocalName = Utils.findRequiredViewAsType(source, R.id.eleLocalName, "field 'eleLocalName'", EditText.class);
    target.mntContractNo = Utils.findRequiredViewAsType(source, R.id.mntContractNo, "field 'mntContractNo'", EditText.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", TextView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
    // The Spinner is only looked up; no adapter or selection is set here.
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    target.buildingName = Utils.findRequiredViewAsType(source, R.id.buildingName, "field 'buildingName'", EditText.class);
  }

  @Override
  public void unbind() {
    SearchListActivity target = this.target;
    // Rejects a second unbind(); target is nulled on the following line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the activity from holding its views after unbinding.
    target.mIvBack = null;
    target.mTitle = null;
    target.tv_right = null;
    target.eleContractNo = null;
    target.customerName = null;
    target.eleLocalName = null;
    target.mntContractNo = null;
    target.search = null;
    target.cancel = null;
    target.spinner = null;
    target.buildingName = null;
  }
}
