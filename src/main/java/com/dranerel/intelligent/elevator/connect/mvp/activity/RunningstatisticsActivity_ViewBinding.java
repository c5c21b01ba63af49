/*
 * Binds RunningstatisticsActivity's view fields to views in its layout and later releases them.
 * Either constructor looks up all 66 fields by id at once and keeps the activity as target. Each
 * lookup fails if the view is absent or of another type. unbind sets every one of those fields
 * back to null and may run only once.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.dranerel.intelligent.elevator.connect.R;

/**
 * Unbinder's single unbind method is what the caller uses to drop all the field references held by
 * the activity.
 */
public class RunningstatisticsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null value is what marks the bindings as cleared.
   */
  private RunningstatisticsActivity target;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set or
   * every lookup fails.
   */
  public RunningstatisticsActivity_ViewBinding(RunningstatisticsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Writes straight into the target's fields, so they must be visible to this class; source is the
   * root searched for every id.
   */
  public RunningstatisticsActivity_ViewBinding(RunningstatisticsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is not found under source or the view is not of
    // the given class. The quoted text names the field in that error, e.g. a missing ll_for_zecmb
    // reports field 'mLlforZecmb'.
    target.mLlforZecmb = Utils.findRequiredViewAsType(source, R.id.ll_for_zecmb, "field 'mLlforZecmb'", LinearLayout.class);
    target.mLlNotForZecmb = Utils.findRequiredViewAsType(source, R.id.ll_notfor_zecmb, "field 'mLlNotForZecmb'", LinearLayout.class);
    // Title bar views: a back image, a title, and two images with the ids img_add1 and tianjia.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mTitle1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'mTitle1'", TextView.class);
    target.mImgAdd1 = Utils.findRequiredViewAsType(source, R.id.img_add1, "field 'mImgAdd1'", ImageView.class);
    target.mTianjia = Utils.findRequiredViewAsType(source, R.id.tianjia, "field 'mTianjia'", ImageView.class);
    // Fifteen pairs of TextViews. Number n binds mTvN to tvN and mTv_N to tv_N, e.g. mTv3 to tv3
    // and mTv_3 to tv_3, so the two ids of a pair are separate views.
    target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'mTv1'", TextView.class);
    target.mTv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'mTv_1'", TextView.class);
    target.mTv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'mTv2'", TextView.class);
    target.mTv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'mTv_2'", TextView.class);
    target.mTv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'mTv3'", TextView.class);
    target.mTv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'mTv_3'", TextView.class);
    target.mTv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'mTv4'", TextView.class);
    target.mTv_4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'mTv_4'", TextView.class);
    target.mTv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'mTv5'", TextView.class);
    target.mTv_5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'mTv_5'", TextView.class);
    target.mTv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'mTv6'", TextView.class);
    target.mTv_6 = Utils.findRequiredViewAsType(source, R.id.tv_6, "field 'mTv_6'", TextView.class);
    target.mTv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'mTv7'", TextView.class);
    target.mTv_7 = Utils.findRequiredViewAsType(source, R.id.tv_7, "field 'mTv_7'", TextView.class);
    target.mTv8 = Utils.findRequiredViewAsType(source, R.id.tv8, "field 'mTv8'", TextView.class);
    target.mTv_8 = Utils.findRequiredViewAsType(source, R.id.tv_8, "field 'mTv_8'", TextView.class);
    target.mTv9 = Utils.findRequiredViewAsType(source, R.id.tv9, "field 'mTv9'", TextView.class);
    target.mTv_9 = Utils.findRequiredViewAsType(source, R.id.tv_9, "field 'mTv_9'", TextView.class);
    target.mTv10 = Utils.findRequiredViewAsType(source, R.id.tv10, "field 'mTv10'", TextView.class);
    target.mTv_10 = Utils.findRequiredViewAsType(source, R.id.tv_10, "field 'mTv_10'", TextView.class);
    target.mTv11 = Utils.findRequiredViewAsType(source, R.id.tv11, "field 'mTv11'", TextView.class);
    target.mTv_11 = Utils.findRequiredViewAsType(source, R.id.tv_11, "field 'mTv_11'", TextView.class);
    target.mTv12 = Utils.findRequiredViewAsType(source, R.id.tv12, "field 'mTv12'", TextView.class);
    target.mTv_12 = Utils.findRequiredViewAsType(source, R.id.tv_12, "field 'mTv_12'", TextView.class);
    target.mTv13 = Utils.findRequiredViewAsType(source, R.id.tv13, "field 'mTv13'", TextView.class);
    target.mTv_13 = Utils.findRequiredViewAsType(source, R.id.tv_13, "field 'mTv_13'", TextView.class);
    target.mTv14 = Utils.findRequiredViewAsType(source, R.id.tv14, "field 'mTv14'", TextView.class);
    target.mTv_14 = Utils.findRequiredViewAsType(source, R.id.tv_14, "field 'mTv_14'", TextView.class);
    target.mTv15 = Utils.findRequiredViewAsType(source, R.id.tv15, "field 'mTv15'", TextView.class);
    target.mTv_15 = Utils.findRequiredViewAsType(source, R.id.tv_15, "field 'mTv_15'", TextView.class);
    // Four FloatingActionButtons and one FloatingActionsMenu, all from the getbase
    // floatingactionbutton library.
    target.mFab1 = Utils.findRequiredViewAsType(source, R.id.fab_1, "field 'mFab1'", FloatingActionButton.class);
    target.mFab2 = Utils.findRequiredViewAsType(source, R.id.fab_2, "field 'mFab2'", FloatingActionButton.class);
    target.mFab3 = Utils.findRequiredViewAsType(source, R.id.fab_3, "field 'mFab3'", FloatingActionButton.class);
    target.mFab4 = Utils.findRequiredViewAsType(source, R.id.fab_4, "field 'mFab4'", FloatingActionButton.class);
    target.mFabMenu = Utils.findRequiredViewAsType(source, R.id.fab_menu, "field 'mFabMenu'", FloatingActionsMenu.class);
    target.mLl = Utils.findRequiredViewAsType(source, R.id.ll, "field 'mLl'", LinearLayout.class);
    // Twelve label TextViews in a fixed order: No1, No2, Kp, Kv, Ky and Kd pull times, then total,
    // up, down, high, low and stop time.
    target.mTvLabelNo1PullTimes = Utils.findRequiredViewAsType(source, R.id.tv_label_no1pulltimes, "field 'mTvLabelNo1PullTimes'", TextView.class);
    target.mTvLabelNo2PullTimes = Utils.findRequiredViewAsType(source, R.id.tv_label_no2pulltimes, "field 'mTvLabelNo2PullTimes'", TextView.class);
    target.mTvLabelKpPullTimes = Utils.findRequiredViewAsType(source, R.id.tv_label_kppulltimes, "field 'mTvLabelKpPullTimes'", TextView.class);
    target.mTvLabelKvPullTimes = Utils.findRequiredViewAsType(source, R.id.tv_label_kvpulltimes, "field 'mTvLabelKvPullTimes'", TextView.class);
    target.mTvLabelKyPullTimes = Utils.findRequiredViewAsType(source, R.id.tv_label_kypulltimes, "field 'mTvLabelKyPullTimes'", TextView.class);
    target.mTvLabelKdPullTimes = Utils.findRequiredViewAsType(source, R.id.tv_label_kdpulltimes, "field 'mTvLabelKdPullTimes'", TextView.class);
    target.mTvLabelTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_label_totaltime, "field 'mTvLabelTotalTime'", TextView.class);
    target.mTvLabelUpTime = Utils.findRequiredViewAsType(source, R.id.tv_label_uptime, "field 'mTvLabelUpTime'", TextView.class);
    target.mTvLabelDownTime = Utils.findRequiredViewAsType(source, R.id.tv_label_downtime, "field 'mTvLabelDownTime'", TextView.class);
    target.mTvLabelHighTime = Utils.findRequiredViewAsType(source, R.id.tv_label_hightime, "field 'mTvLabelHighTime'", TextView.class);
    target.mTvLabelLowTime = Utils.findRequiredViewAsType(source, R.id.tv_label_lowtime, "field 'mTvLabelLowTime'", TextView.class);
    target.mTvLabelStopTime = Utils.findRequiredViewAsType(source, R.id.tv_label_stoptime, "field 'mTvLabelStopTime'", TextView.class);
    // Twelve value TextViews in the same order as the labels above, so the k-th label and the k-th
    // value describe the same quantity.
    target.mTvValueNo1PullTimes = Utils.findRequiredViewAsType(source, R.id.tv_value_no1pulltimes, "field 'mTvValueNo1PullTimes'", TextView.class);
    target.mTvValueNo2PullTimes = Utils.findRequiredViewAsType(source, R.id.tv_value_no2pulltimes, "field 'mTvValueNo2PullTimes'", TextView.class);
    target.mTvValueKpPullTimes = Utils.findRequiredViewAsType(source, R.id.tv_value_kppulltimes, "field 'mTvValueKpPullTimes'", TextView.class);
    target.mTvValueKvPullTimes = Utils.findRequiredViewAsType(source, R.id.tv_value_kvpulltimes, "field 'mTvValueKvPullTimes'", TextView.class);
    target.mTvValueKyPullTimes = Utils.findRequiredViewAsType(source, R.id.tv_value_kypulltimes, "field 'mTvValueKyPullTimes'", TextView.class);
    target.mTvValueKdPullTimes = Utils.findRequiredViewAsType(source, R.id.tv_value_kdpulltimes, "field 'mTvValueKdPullTimes'", TextView.class);
    target.mTvValueTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_value_totaltime, "field 'mTvValueTotalTime'", TextView.class);
    target.mTvValueUpTime = Utils.findRequiredViewAsType(source, R.id.tv_value_uptime, "field 'mTvValueUpTime'", TextView.class);
    target.mTvValueDownTime = Utils.findRequiredViewAsType(source, R.id.tv_value_downtime, "field 'mTvValueDownTime'", TextView.class);
    target.mTvValueHighTime = Utils.findRequiredViewAsType(source, R.id.tv_value_hightime, "field 'mTvValueHighTime'", TextView.class);
    target.mTvValueLowTime = Utils.findRequiredViewAsType(source, R.id.tv_value_lowtime, "field 'mTvValueLowTime'", TextView.class);
    target.mTvValueStopTime = Utils.findRequiredViewAsType(source, R.id.tv_value_stoptime, "field 'mTvValueStopTime'", TextView.class);
  }

  /**
   * Clears every reference assigned in the constructor so the activity's views are no longer held
   * through these fields; a second call throws.
   */
  @Override
  public void unbind() {
    // Copies target to a local before the field is cleared, so the nulling below still reaches the
    // activity.
    RunningstatisticsActivity target = this.target;
    // Guards against a double unbind: after the first call target is null, so any later call ends
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target also drops this binding's own reference to the activity.
    this.target = null;

    // Fields are nulled in the order they were bound, one line per lookup, so a field added to the
    // constructor needs a matching line here.
    target.mLlforZecmb = null;
    target.mLlNotForZecmb = null;
    target.mBack = null;
    target.mTitle1 = null;
    target.mImgAdd1 = null;
    target.mTianjia = null;
    target.mTv1 = null;
    target.mTv_1 = null;
    target.mTv2 = null;
    target.mTv_2 = null;
    target.mTv3 = null;
    target.mTv_3 = null;
    target.mTv4 = null;
    target.mTv_4 = null;
    target.mTv5 = null;
    target.mTv_5 = null;
    target.mTv6 = null;
    target.mTv_6 = null;
    target.mTv7 = null;
    target.mTv_7 = null;
    target.mTv8 = null;
    target.mTv_8 = null;
    target.mTv9 = null;
    target.mTv_9 = null;
    target.mTv10 = null;
    target.mTv_10 = null;
    target.mTv11 = null;
    target.mTv_11 = null;
    target.mTv12 = null;
    target.mTv_12 = null;
    target.mTv13 = null;
    target.mTv_13 = null;
    target.mTv14 = null;
    target.mTv_14 = null;
    target.mTv15 = null;
    target.mTv_15 = null;
    target.mFab1 = null;
    target.mFab2 = null;
    target.mFab3 = null;
    target.mFab4 = null;
    target.mFabMenu = null;
    target.mLl = null;
    // The 24 label and value views are nulled last, mirroring the constructor's final lookups.
    target.mTvLabelNo1PullTimes = null;
    target.mTvLabelNo2PullTimes = null;
    target.mTvLabelKpPullTimes = null;
    target.mTvLabelKvPullTimes = null;
    target.mTvLabelKyPullTimes = null;
    target.mTvLabelKdPullTimes = null;
    target.mTvLabelTotalTime = null;
    target.mTvLabelUpTime = null;
    target.mTvLabelDownTime = null;
    target.mTvLabelHighTime = null;
    target.mTvLabelLowTime = null;
    target.mTvLabelStopTime = null;
    target.mTvValueNo1PullTimes = null;
    target.mTvValueNo2PullTimes = null;
    target.mTvValueKpPullTimes = null;
    target.mTvValueKvPullTimes = null;
    target.mTvValueKyPullTimes = null;
    target.mTvValueKdPullTimes = null;
    target.mTvValueTotalTime = null;
    target.mTvValueUpTime = null;
    target.mTvValueDownTime = null;
    target.mTvValueHighTime = null;
    target.mTvValueLowTime = null;
    target.mTvValueStopTime = null;
  }
}
