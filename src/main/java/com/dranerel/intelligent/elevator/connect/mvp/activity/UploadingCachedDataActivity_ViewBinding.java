/*
 * Looks up six views of an UploadingCachedDataActivity by resource id and casts each to its
 * field's widget type. It assigns them directly to the activity's fields. The binding holds the
 * activity until unbind(), which also nulls every field set here, so code reading those fields
 * afterwards sees null.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranerel.intelligent.elevator.connect.R;

/**
 * Binds UploadingCachedDataActivity's view fields to its layout; unbind() clears them.
 */
public class UploadingCachedDataActivity_ViewBinding implements Unbinder {
  private UploadingCachedDataActivity target;

  public UploadingCachedDataActivity_ViewBinding(UploadingCachedDataActivity target) {
    // The decor view is only searchable once the content view is set, so this must run after that
    // call.
    this(target, target.getWindow().getDecorView());
  }

  public UploadingCachedDataActivity_ViewBinding(UploadingCachedDataActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws here, naming the field from the quoted text.
    target.mContractEleNo = Utils.findRequiredViewAsType(source, R.id.contractEleNo, "field 'mContractEleNo'", TextView.class);
    target.Upload = Utils.findRequiredViewAsType(source, R.id.Upload, "field 'Upload'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
  }

  @Override
  public void unbind() {
    UploadingCachedDataActivity target = this.target;
    // A cleared binding cannot be unbound twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContractEleNo = null;
    target.Upload = null;
    target.rv = null;
    target.mTitle = null;
    target.mIvBack = null;
    target.tv_right = null;
  }
}
