/*
 * Lists the fault codes from a controller's history that are found in the local fault-code table,
 * with search and a detail dialog. initData loads the full table from the DBFlow database. A
 * "Bluetooth_KongZhilishi" event delivers the history strings, and initCustomEvent keeps the table
 * rows whose code and CPU code match, storing them in faultCodeBeanss for the adapter.
 * "Bluetooth_ELE200TYPE" swaps the table for all rows or only ele200 rows and matches again, and
 * "Bluetooth_Et" filters the matched rows by search text. Tapping a row builds a dialog through
 * showDialog; its "more" view calls the presenter, whose answer returns as a
 * "getCountermeasuresForTroubleshoot" or "getCountermeasuresFail" event.
 */
package com.dranerel.intelligent.elevator.connect.mvp.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lorsalix.apollo.core.annotations.Receive;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.mvp.activity.ErrorCodeActivity;
import com.dranerel.intelligent.elevator.connect.mvp.adapter.ControlHistoryAdapter;
import com.dranerel.intelligent.elevator.connect.mvp.adapter.CountermeasuresForTroubleshootAdapter;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ControlHistoryBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.FaultCodeBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.FaultCodeBean_Table;
import com.dranerel.intelligent.elevator.connect.mvp.presenter.ControlHistoryPresenter;
import com.dranerel.intelligent.elevator.connect.storage.UserStorage;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.utils.ArtUtils;

/**
 * 控制库历史
 */

public class ControlHistoryFragment extends BaseFragment<ControlHistoryPresenter> {


    /**
     * Inflated with a null parent, so the container's layout params are not applied to the root
     * view.
     */
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.controlhistory_fragment, null);
    }

    /**
     * Package-visible views read by initData and by every refresh below; they have to be set
     * before initData runs.
     */
    RecyclerView mRv;
    TextView tv_nofile;

    private ControlHistoryAdapter controlHistoryAdapter;
    private RecyclerView recyclerView;
    private CountermeasuresForTroubleshootAdapter forTroubleshootAdapter;
    private TextView chakangengduo;
    /**
     * The table being matched against: every row at start and after "ARR", only ele200 rows after
     * "ELE200".
     */
    private List<FaultCodeBean> faultCodeBeans = new ArrayList<>();
    /**
     * Current matches for the history; emptied and refilled in place by initCustomEvent and used
     * as the base for search filtering.
     */
    private List<FaultCodeBean> faultCodeBeanss = new ArrayList<>();
    /**
     * Matches whose fault code contains the search text; rebuilt from faultCodeBeanss on each
     * search event.
     */
    private List<FaultCodeBean> etfaultCodeBeanss = new ArrayList<>();
    /**
     * Starts empty rather than null, so initCustomEvent can read its size before any history event
     * arrives.
     */
    private List<String> stringList = new ArrayList<>();

    @Override
    public void initData(Bundle savedInstanceState) {
        mRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        controlHistoryAdapter = new ControlHistoryAdapter(getActivity());
        mRv.setAdapter(controlHistoryAdapter);
        tv_nofile.setVisibility(View.GONE);
        // Uses the same query as the "ARR" case, so history arriving before any machine-type event
        // is checked against the full table.
        faultCodeBeans = SQLite.select().from(FaultCodeBean.class)
                .queryList();


        initCustomView();
    }

    //订阅接收蓝牙抄表ET事件
    @Receive("Bluetooth_Et")
    public void Bluetooth_Et(String date) {
        initET(date);
    }

    private String et = "";

    //按机型重新读取故障码库
    @Receive("Bluetooth_ELE200TYPE")
    public void Bluetooth_ELE200TYPE(String date) {
        // Any value besides "ARR" or "ELE200" keeps the current table but still triggers a
        // rematch.
        if (date.equals("ARR")) {
            faultCodeBeans = SQLite.select().from(FaultCodeBean.class)
                    .queryList();
        } else if (date.equals("ELE200")) {
            // Only rows whose ele200 column holds the exact text "true" are loaded.
            faultCodeBeans = SQLite.select().from(FaultCodeBean.class)
                    .where(FaultCodeBean_Table.ele200.eq("true"))
                    .queryList();

        }

        initCustomEvent();
    }

    /**
     * stringList is assigned only here, so initCustomEvent shows no history until this event has
     * arrived at least once.
     */
    @Receive("Bluetooth_KongZhilishi")
    public void KongZhilishi(List<String> date) {
        stringList = date;
        initCustomEvent();
    }

    @Override
    public ControlHistoryPresenter obtainPresenter() {
        return new ControlHistoryPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void setData(Object data) {

    }

    /**
     * 自定义view
     */
    private void initCustomView() {
    }

    /**
     * 自定义事件
     */


    private void initCustomEvent() {
        // Emptied first so each event rebuilds the matches instead of adding to the previous ones.
        faultCodeBeanss.clear();
        // Index 0 of the history is never matched; the loop starts at 1, so for ["X", "E01"] only
        // E01 is looked up. A single-entry history passes this check yet finds nothing and shows
        // the empty-state text.
        if (stringList.size() > 0) {
            //已读故障控制历史
            for (int i = 1; i < stringList.size(); i++) {
                // Every table row is tested for each history entry, so a code listed twice in the
                // history adds its rows twice.
                for (int j = 0; j < faultCodeBeans.size(); j++) {
                    // Fault codes match after trimming and ignoring case. The activity's cpuCode
                    // is read as decimal and the row's as hexadecimal, so "16" matches "10". An
                    // empty activity cpuCode matches no row; otherwise a non-numeric value in
                    // either throws NumberFormatException. The host must be an ErrorCodeActivity.
                    if (stringList.get(i).trim().equalsIgnoreCase(faultCodeBeans.get(j).getFaultCode().trim()) &&
                            !((ErrorCodeActivity) getActivity()).cpuCode.isEmpty() && Integer.parseInt(((ErrorCodeActivity) getActivity()).cpuCode) == Integer.parseInt(faultCodeBeans.get(j).getCpuCode(), 16)) {
                        faultCodeBeanss.add(faultCodeBeans.get(j));
                    }
                }
            }
            // With nothing matched the empty-state text appears, and the empty list is still
            // handed to the adapter below so old rows are cleared.
            if (faultCodeBeanss.size() > 0) {
                tv_nofile.setVisibility(View.GONE);
                controlHistoryAdapter.setFaultCodeBeanss(faultCodeBeanss);
                mRv.setAdapter(controlHistoryAdapter);

            } else {
                tv_nofile.setVisibility(View.VISIBLE);

            }
            controlHistoryAdapter.setFaultCodeBeanss(faultCodeBeanss);
            controlHistoryAdapter.notifyDataSetChanged();
            if (controlHistoryAdapter != null) {
                // The clicked view's tag is read as a position in the list the adapter shows. That
                // row fills the dialog, and its codeId is passed on for the countermeasure request.
                controlHistoryAdapter.onSetOnclick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FaultCodeBean bean = controlHistoryAdapter.getFaultCodeBeanss().get((int) v.getTag());
                        showDialog(bean.getFaultCode(), bean.getFaultName(), bean.getVariable(), bean.getFaultLevel(), bean.getFaultType(), bean.getCodeId());
                    }
                });
            }

        }
    }

    /**
     * 根据消息名接收事件
     */
    @Receive("getCountermeasuresForTroubleshoot")
    public void getCountermeasuresForTroubleshoot1(List<ControlHistoryBean> controlHistoryBean) {
        // Fills the list of the dialog built last, because showDialog replaces these fields on
        // every tap, then hides "more" so it can't be pressed again there.
        recyclerView.setVisibility(View.VISIBLE);
        forTroubleshootAdapter.setControlHistoryBeans(controlHistoryBean);
        recyclerView.setAdapter(forTroubleshootAdapter);
        chakangengduo.setVisibility(View.GONE);
    }

    @Receive("getCountermeasuresFail")
    public void onGetCountermeasuresForTroubleshoot2Fail() {
        // A failed request only hides the "more" view; the dialog's list remains hidden.
        chakangengduo.setVisibility(View.GONE);
    }

    public void showDialog(String daima, String guzhang_mingcheng, String bian_mingcheng, String dengli,
                           String fenlei, String id) {
        // Each tap builds a fresh dialog and overwrites the "more" view, list and adapter fields,
        // which is why replies land in the newest dialog.
        final Dialog dialog = new Dialog(getActivity(), R.style.dialog);
        final View mRootView = LayoutInflater.from(getActivity()).inflate(R.layout.gizhangdaima_itme_dialog, null);
        dialog.setContentView(mRootView);
        dialog.setCancelable(true);//设置该属性，dialog可以通过back键取消
        dialog.setCanceledOnTouchOutside(true);//设置点击屏幕，dialog消失
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();

        TextView guzhangdaima = mRootView.findViewById(R.id.guzhangdaima);
        TextView guzhangmingcheng = mRootView.findViewById(R.id.guzhangmingcheng);
        TextView bianliangmingcheng = mRootView.findViewById(R.id.bianliangmingcheng);
        TextView guzhangdengji = mRootView.findViewById(R.id.guzhangdengji);
        TextView guzhangfenlei = mRootView.findViewById(R.id.guzhangfenlei);
        chakangengduo = mRootView.findViewById(R.id.chakangengduo);
        recyclerView = mRootView.findViewById(R.id.rv);

        // The "more" view survives only for a user whose role equals "TECH", so other roles cannot
        // ask for countermeasures.
        if (!"TECH".equals(UserStorage.getInstance().getUser().getRole())){
            chakangengduo.setVisibility(View.GONE);
        }

        guzhangdaima.setText(daima);
        guzhangmingcheng.setText(guzhang_mingcheng);
        bianliangmingcheng.setText(bian_mingcheng);
        guzhangdengji.setText(dengli);
        guzhangfenlei.setText(fenlei);

        // Hidden until a countermeasure reply fills it.
        recyclerView.setVisibility(View.GONE);
        //显示更多
        chakangengduo.setOnClickListener(v -> {
            // id is the row's codeId; the answer comes back later through the events handled
            // above.
            mPresenter.getCountermeasuresForTroubleshoot("1", id);
        });
        // Built before the dialog shows, so the reply handler can hand its list to this dialog's
        // adapter.
        forTroubleshootAdapter = new CountermeasuresForTroubleshootAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        dialog.dismiss();
        dialog.show();

    }

    //et改变
    private void initET(String date) {
        // Filtering starts from faultCodeBeanss, so rows the last rematch dropped never reappear
        // here. Matching is a case-insensitive substring test: "e0" keeps "E01" and "AE05" but not
        // "E10".
        etfaultCodeBeanss.clear();
        // Empty text puts the full matched list back.
        if (date.equals("")) {
            if (faultCodeBeanss.size() > 0) {
                tv_nofile.setVisibility(View.GONE);
                controlHistoryAdapter.setFaultCodeBeanss(faultCodeBeanss);
                mRv.setAdapter(controlHistoryAdapter);

            } else {
                tv_nofile.setVisibility(View.VISIBLE);

            }
        } else {

            for (int i = 0; i < faultCodeBeanss.size(); i++) {
                String s = faultCodeBeanss.get(i).getFaultCode();
                if (s.toUpperCase().indexOf(date.toUpperCase()) != -1) {
                    etfaultCodeBeanss.add(faultCodeBeanss.get(i));
                }
            }
            // Resetting the adapter on the RecyclerView makes it discard its views and rebind from
            // the list just set, standing in for a notify call.
            if (etfaultCodeBeanss.size() > 0) {
                tv_nofile.setVisibility(View.GONE);
                controlHistoryAdapter.setFaultCodeBeanss(etfaultCodeBeanss);
                mRv.setAdapter(controlHistoryAdapter);

            } else {
                // With no hit the empty-state text is shown and the adapter gets the empty list,
                // so earlier rows are removed from the screen.
                tv_nofile.setVisibility(View.VISIBLE);
                controlHistoryAdapter.setFaultCodeBeanss(etfaultCodeBeanss);
                mRv.setAdapter(controlHistoryAdapter);

            }
        }
    }
}
