/*
 * Binds ClouddiskFragment's view fields to views in its layout by id and clears them again. The
 * constructor looks up each field with findRequiredViewAsType, which fails with the quoted field
 * name if a view is missing or has the wrong type. unbind first drops the target reference, so a
 * second call throws, and then nulls every view field so the fragment keeps no views after its
 * layout is gone.
 */
package com.dranerel.intelligent.elevator.connect.mvp.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranerel.intelligent.elevator.connect.R;

public class ClouddiskFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is how a repeated unbind is detected.
   */
  private ClouddiskFragment target;

  /**
   * The source view must contain every listed id with the matching view type, or binding fails on
   * the first that does not.
   */
  public ClouddiskFragment_ViewBinding(ClouddiskFragment target, View source) {
    this.target = target;

    target.mRvclouddisk = Utils.findRequiredViewAsType(source, R.id.rv_clouddisk, "field 'mRvclouddisk'", RecyclerView.class);
    target.mEt_search_for = Utils.findRequiredViewAsType(source, R.id.et_search_for, "field 'mEt_search_for'", EditText.class);
    target.mImgshaixuan = Utils.findRequiredViewAsType(source, R.id.shaixuan, "field 'mImgshaixuan'", ImageView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mTitle1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'mTitle1'", TextView.class);
    target.mImgAdd = Utils.findRequiredViewAsType(source, R.id.img_add1, "field 'mImgAdd'", ImageView.class);
    target.mTianjia = Utils.findRequiredViewAsType(source, R.id.tianjia, "field 'mTianjia'", ImageView.class);
    target.mTvDownload = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'mTvDownload'", TextView.class);
    target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mTvMobile'", TextView.class);
    target.mTvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    target.mTvRename = Utils.findRequiredViewAsType(source, R.id.tv_rename, "field 'mTvRename'", TextView.class);
    target.mTvRenamehui = Utils.findRequiredViewAsType(source, R.id.tv_renamehui, "field 'mTvRenamehui'", TextView.class);
    target.mUnderLl = Utils.findRequiredViewAsType(source, R.id.under_ll, "field 'mUnderLl'", LinearLayout.class);
    target.tv_quxiao = Utils.findRequiredViewAsType(source, R.id.tv_quxiao, "field 'tv_quxiao'", TextView.class);
    target.tv_quanxuan = Utils.findRequiredViewAsType(source, R.id.tv_quanxuan, "field 'tv_quanxuan'", TextView.class);
    target.tv_noquanxuan = Utils.findRequiredViewAsType(source, R.id.tv_noquanxuan, "field 'tv_noquanxuan'", TextView.class);
    target.mTvnofile = Utils.findRequiredViewAsType(source, R.id.tv_nofile, "field 'mTvnofile'", TextView.class);
  }

  @Override
  public void unbind() {
    ClouddiskFragment target = this.target;
    // A second unbind throws here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the views, so later use of them in the fragment fails with a
    // null reference.
    target.mRvclouddisk = null;
    target.mEt_search_for = null;
    target.mImgshaixuan = null;
    target.mBack = null;
    target.mTitle1 = null;
    target.mImgAdd = null;
    target.mTianjia = null;
    target.mTvDownload = null;
    target.mTvMobile = null;
    target.mTvDelete = null;
    target.mTvRename = null;
    target.mTvRenamehui = null;
    target.mUnderLl = null;
    target.tv_quxiao = null;
    target.tv_quanxuan = null;
    target.tv_noquanxuan = null;
    target.mTvnofile = null;
  }
}
