/*
 * Binds the views of a FolderFragment from a source view into the fragment's fields, looking each
 * one up by resource id. unbind later sets those fields to null so the fragment stops holding the
 * views. The constructor does all the lookups, and unbind may run only once per instance.
 */
package com.dranerel.intelligent.elevator.connect.mvp.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranerel.intelligent.elevator.connect.R;

/**
 * ButterKnife binding class: one instance covers one bind/unbind cycle of one fragment.
 */
public class FolderFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which marks the bindings as cleared.
   */
  private FolderFragment target;

  /**
   * findRequiredViewAsType fails if an id is missing from source or the view has a different type.
   * The quoted field name only appears in that error message.
   */
  public FolderFragment_ViewBinding(FolderFragment target, View source) {
    this.target = target;

    // Each lookup writes straight into the fragment's field, so those fields must be visible from
    // this package.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mTianjia = Utils.findRequiredViewAsType(source, R.id.tianjia, "field 'mTianjia'", ImageView.class);
    target.mEtSearchFor = Utils.findRequiredViewAsType(source, R.id.et_search_for, "field 'mEtSearchFor'", EditText.class);
    target.mShaixuan = Utils.findRequiredViewAsType(source, R.id.shaixuan, "field 'mShaixuan'", ImageView.class);
    target.mLl = Utils.findRequiredViewAsType(source, R.id.ll, "field 'mLl'", LinearLayout.class);
    target.mRvFoioder = Utils.findRequiredViewAsType(source, R.id.rv_foioder, "field 'mRvFoioder'", RecyclerView.class);
    target.mRl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'mRl'", RelativeLayout.class);
    target.mTvDownload = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'mTvDownload'", TextView.class);
    target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mTvMobile'", TextView.class);
    target.mTvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    target.mTvRename = Utils.findRequiredViewAsType(source, R.id.tv_rename, "field 'mTvRename'", TextView.class);
    target.mTvRenamehui = Utils.findRequiredViewAsType(source, R.id.tv_renamehui, "field 'mTvRenamehui'", TextView.class);
    target.mUnderLl = Utils.findRequiredViewAsType(source, R.id.under_ll, "field 'mUnderLl'", LinearLayout.class);
    target.mImgAdd = Utils.findRequiredViewAsType(source, R.id.img_add1, "field 'mImgAdd'", ImageView.class);
    target.tv_quxiao = Utils.findRequiredViewAsType(source, R.id.tv_quxiao, "field 'tv_quxiao'", TextView.class);
    target.tv_quanxuan = Utils.findRequiredViewAsType(source, R.id.tv_quanxuan, "field 'tv_quanxuan'", TextView.class);
    target.tv_noquanxuan = Utils.findRequiredViewAsType(source, R.id.tv_noquanxuan, "field 'tv_noquanxuan'", TextView.class);
    target.mTvnofile = Utils.findRequiredViewAsType(source, R.id.tv_nofile, "field 'mTvnofile'", TextView.class);
  }

  @Override
  public void unbind() {
    FolderFragment target = this.target;
    // A second unbind call throws instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so a repeated call is caught by the check above.
    this.target = null;

    // Dropping every view reference lets the destroyed view hierarchy be garbage-collected while
    // the fragment lives on.
    target.iv_back = null;
    target.mTitle = null;
    target.mTianjia = null;
    target.mEtSearchFor = null;
    target.mShaixuan = null;
    target.mLl = null;
    target.mRvFoioder = null;
    target.mRl = null;
    target.mTvDownload = null;
    target.mTvMobile = null;
    target.mTvDelete = null;
    target.mTvRename = null;
    target.mTvRenamehui = null;
    target.mUnderLl = null;
    target.mImgAdd = null;
    target.tv_quxiao = null;
    target.tv_quanxuan = null;
    target.tv_noquanxuan = null;
    target.mTvnofile = null;
  }
}
