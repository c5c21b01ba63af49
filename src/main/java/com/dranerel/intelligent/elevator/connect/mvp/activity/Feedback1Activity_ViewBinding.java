/*
 * Binds the view fields of a Feedback1Activity to views looked up by id, and clears them again.
 * The one-argument constructor uses the activity's window decor view as the search root. The
 * two-argument constructor assigns each field through ButterKnife's Utils.findRequiredViewAsType.
 * unbind nulls every field once, and a second call is rejected.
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

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.dranerel.intelligent.elevator.connect.R;

public class Feedback1Activity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can reach the activity's fields; it is set to null on unbind to mark the
     * binding as used up.
     */
    private Feedback1Activity target;

    public Feedback1Activity_ViewBinding(Feedback1Activity target) {
        // The decor view is the search root, so the activity's content view must already be set
        // when this constructor runs or the lookups below find nothing.
        this(target, target.getWindow().getDecorView());
    }

    public Feedback1Activity_ViewBinding(Feedback1Activity target, View source) {
        this.target = target;

        // Each lookup carries a description string that ends up in the error when the id is absent
        // or its view has another class, so a layout lacking any of these ids fails here at
        // binding time rather than on first use.
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.tvTitlebarRight = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_right, "field 'tvTitlebarRight'", TextView.class);
        target.etAttFeedback = Utils.findRequiredViewAsType(source, R.id.et_att_feedback, "field 'etAttFeedback'", EditText.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.recycle_view_att_feedback, "field 'rv'", RecyclerView.class);
        target.wordCount = Utils.findRequiredViewAsType(source, R.id.count_word_att_feedback, "field 'wordCount'", TextView.class);
        target.imgCount = Utils.findRequiredViewAsType(source, R.id.count_img_att_feedback, "field 'imgCount'", TextView.class);
        target.mFab1 = Utils.findRequiredViewAsType(source, R.id.fab_1, "field 'mFab1'", FloatingActionButton.class);
        target.mFab2 = Utils.findRequiredViewAsType(source, R.id.fab_2, "field 'mFab2'", FloatingActionButton.class);
        target.mFab3 = Utils.findRequiredViewAsType(source, R.id.fab_3, "field 'mFab3'", FloatingActionButton.class);
        target.mFab4 = Utils.findRequiredViewAsType(source, R.id.fab_4, "field 'mFab4'", FloatingActionButton.class);
        target.mFabMenu = Utils.findRequiredViewAsType(source, R.id.fab_menu, "field 'mFabMenu'", FloatingActionsMenu.class);
        target.mLl = Utils.findRequiredViewAsType(source, R.id.ll, "field 'mLl'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        Feedback1Activity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views.
        target.tvBack = null;
        target.ivBack = null;
        target.title = null;
        target.tvTitlebarRight = null;
        target.etAttFeedback = null;
        target.rv = null;
        target.wordCount = null;
        target.imgCount = null;
        target.mFab1 = null;
        target.mFab2 = null;
        target.mFab3 = null;
        target.mFab4 = null;
        target.mFabMenu = null;
        target.mLl = null;
    }
}
