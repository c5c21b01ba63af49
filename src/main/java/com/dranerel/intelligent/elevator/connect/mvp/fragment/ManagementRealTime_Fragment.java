/*
 * Shows fault-code rows that match real-time data received through @Receive handlers, and lets the
 * user search them and open details. initData must run first: it binds the list adapter and loads
 * every FaultCodeBean row from the local table, which Bluetooth_ELE200TYPE can narrow to ELE200
 * rows. Each Bluetooth_guanliShiShi list is matched in initCustomEvent against those rows and the
 * cpuCode of the host ErrorCodeActivity, and Bluetooth_Et filters the matches by fault-code text.
 * Tapping a row opens showDialog, whose view-more button asks the presenter for countermeasures;
 * the reply handlers act on the newest dialog's views.
 */
package com.dranerel.intelligent.elevator.connect.mvp.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.dranerel.intelligent.elevator.connect.mvp.adapter.CountermeasuresForTroubleshootAdapter;
import com.dranerel.intelligent.elevator.connect.mvp.adapter.ManagmentRealTomeAdapter;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ControlHistoryBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.FaultCodeBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.FaultCodeBean_Table;
import com.dranerel.intelligent.elevator.connect.mvp.presenter.ControlHistoryPresenter;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.utils.ArtUtils;

public class ManagementRealTime_Fragment extends BaseFragment<ControlHistoryPresenter> {
    @BindView(R.id.mRv)
    RecyclerView mRv;
    /**
     * One adapter shows either the matched list or the search result; setFaultCodeBeanss swaps
     * which list it holds.
     */
    private ManagmentRealTomeAdapter managmentRealTomeAdapter;
    /**
     * Candidate rows: all table rows at start and after "ARR", only rows whose ele200 column is
     * "TRUE" after "ELE200".
     */
    private List<FaultCodeBean> faultCodeBeans = new ArrayList<>();
    /**
     * Rows matched from the latest real-time list; cleared and refilled by initCustomEvent, and
     * the only source initET searches.
     */
    private List<FaultCodeBean> faultCodeBeanss = new ArrayList<>();
    /**
     * Search hits from faultCodeBeanss; cleared at the start of each search.
     */
    private List<FaultCodeBean> etfaultCodeBeanss = new ArrayList<>();
    @BindView(R.id.tv_nofile)
    TextView   tv_nofile;
    private String et="";
    /**
     * Last real-time list; null until the first Bluetooth_guanliShiShi event, kept so a model
     * switch can re-run matching.
     */
    private List<String> stringList;

    /**
     * These three are set only by showDialog, so the countermeasure handlers need a dialog to have
     * been opened and always update the newest one.
     */
    private CountermeasuresForTroubleshootAdapter forTroubleshootAdapter;
    private RecyclerView recyclerView;
    private TextView chakangengduo;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.managementrealtime_fragment, null);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must precede any handler, since each handler that refreshes the list uses mRv and
        // managmentRealTomeAdapter.
        mRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        managmentRealTomeAdapter = new ManagmentRealTomeAdapter(getActivity());
        mRv.setAdapter(managmentRealTomeAdapter);

        // Same query as the "ARR" case, so every row is a candidate until a type event arrives.
        faultCodeBeans = SQLite.select().from(FaultCodeBean.class).queryList();

        Log.d("ManagementRealTim: ",faultCodeBeans+"");
        initCustomView();
    }

    @Receive("Bluetooth_Et")
    public void Bluetooth_Et(String date){

        initET(date);
    }

   //管理页实时数据
    @Receive("Bluetooth_guanliShiShi")
    public void guanliShiShi(List<String> date) {
        // Stored before matching so a later model switch can re-match the same data.
        stringList = date;
        Log.d("guanliShiShi: ",date+"");
        initCustomEvent();
}

   //切换电梯型号
    @Receive("Bluetooth_ELE200TYPE")
    public void Bluetooth_ELE200TYPE(String date) {

        // Any other value keeps the current candidates but still re-runs matching; a null value
        // throws here.
        if (date.equals("ARR")) {
            faultCodeBeans = SQLite.select().from(FaultCodeBean.class).queryList();
        } else if (date.equals("ELE200")) {
            faultCodeBeans = SQLite.select().from(FaultCodeBean.class).where(FaultCodeBean_Table.ele200.eq("TRUE")).queryList();
        }
        // initCustomEvent calls size() on stringList, so matching waits until the first real-time
        // list has arrived.
        if (stringList != null) {
            initCustomEvent();
        }
}


    @Override
    public ControlHistoryPresenter obtainPresenter() {
        return new ControlHistoryPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void setData(Object data) {

    }


    private void initCustomView() {
    }

    private void initCustomEvent() {
        // An empty list changes nothing, so the previous rows stay on screen.
        if (stringList.size() > 0) {
            faultCodeBeanss.clear();

            // Index 0 is skipped: for ["A", "E01"] only "E01" is looked up, and a one-element list
            // clears the matches and shows the empty view.
            for (int i = 1; i < stringList.size(); i++) {
                for (int k = 0; k < faultCodeBeans.size(); k++) {

                    // The activity cpuCode is read as decimal and the table cpuCode as hex, so
                    // activity "16" matches table "10". An empty activity cpuCode matches no
                    // row; otherwise a value that is not a number throws
                    // NumberFormatException. A repeated code adds its row again.
                    if (stringList.get(i).toString().trim().equalsIgnoreCase(faultCodeBeans.get(k).getFaultCode()) &&
                            !((ErrorCodeActivity) getActivity()).cpuCode.isEmpty() && Integer.parseInt(((ErrorCodeActivity) getActivity()).cpuCode)==Integer.parseInt(faultCodeBeans.get(k).getCpuCode(), 16)
                    ) {
                        faultCodeBeanss.add(faultCodeBeans.get(k));
                    }
                }
            }
                // With no match the empty view is shown and the adapter is given the empty list,
                // so the old rows are cleared.
                if (faultCodeBeanss.size() > 0) {
                    tv_nofile.setVisibility(View.GONE);
                    managmentRealTomeAdapter.setFaultCodeBeanss(faultCodeBeanss);
                    mRv.setAdapter(managmentRealTomeAdapter);
                } else {
                    tv_nofile.setVisibility(View.VISIBLE);
                    managmentRealTomeAdapter.setFaultCodeBeanss(faultCodeBeanss);
                    mRv.setAdapter(managmentRealTomeAdapter);
                }


            if (managmentRealTomeAdapter != null) {
                // Reinstalled on every non-empty update. The clicked view's tag is used as an
                // index into the list the adapter shows.
                managmentRealTomeAdapter.onSetOnclick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the list the adapter holds right now, so the tapped position is
                        // right whether search hits or all matches are shown; the tag must be an
                        // Integer.
                        FaultCodeBean bean = managmentRealTomeAdapter.getFaultCodeBeanss().get((int) v.getTag());
                        showDialog(bean.getFaultCode(), bean.getFaultName(), bean.getVariable(), bean.getFaultLevel(), bean.getFaultType(), bean.getCodeId());
                    }
                });

            }
        }

    }

    @Receive("getCountermeasuresForTroubleshoot")
    public void getCountermeasuresForTroubleshoot3(List<ControlHistoryBean> data) {
        // The returned list replaces the button; hiding it stops further requests from this
        // dialog.
        recyclerView.setVisibility(View.VISIBLE);
        forTroubleshootAdapter.setControlHistoryBeans(data);
        recyclerView.setAdapter(forTroubleshootAdapter);
        chakangengduo.setVisibility(View.GONE);
    }

    @Receive("getCountermeasuresFail")
    public void onGetCountermeasuresForTroubleshoot2Fail() {
        // On failure the button is hidden and the list stays hidden, so the dialog cannot retry.
        chakangengduo.setVisibility(View.GONE);
    }

    /**
     * 显示弹出Dialog
     */
    public void showDialog(String faultcode, String faultName, String variable, String faultlevel, String faulttype, String faultId) {

        // A new dialog is built on every row tap.
        Dialog dialog = new Dialog(getActivity(), R.style.dialog); // 创建Dialog并设置样式主题
        View mRootView = LayoutInflater.from(getActivity()).inflate(R.layout.gizhangdaima_itme_dialog, null);
        dialog.setContentView(mRootView); // 设置布局
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();

        TextView guzhangdaima = mRootView.findViewById(R.id.guzhangdaima);
        TextView guzhangmingcheng = mRootView.findViewById(R.id.guzhangmingcheng);
        TextView bianliangmingcheng = mRootView.findViewById(R.id.bianliangmingcheng);
        TextView guzhangdengji = mRootView.findViewById(R.id.guzhangdengji);
        TextView guzhangfenlei = mRootView.findViewById(R.id.guzhangfenlei);
        // Kept in fields because the reply handlers reach them after this method returns; opening
        // another dialog repoints them.
        chakangengduo = mRootView.findViewById(R.id.chakangengduo);
        recyclerView = mRootView.findViewById(R.id.rv);


        guzhangdaima.setText(faultcode);
        guzhangmingcheng.setText(faultName);
        bianliangmingcheng.setText(variable);
        guzhangdengji.setText(faultlevel);
        guzhangfenlei.setText(faulttype);
        // Stays hidden until countermeasures arrive.
        recyclerView.setVisibility(View.GONE);

        // Every user sees this button; request type "3" sends the row's codeId, and the reply
        // arrives as getCountermeasuresForTroubleshoot or getCountermeasuresFail.
        chakangengduo.setOnClickListener(view -> mPresenter.getCountermeasuresForTroubleshoot("3", faultId));
        // Fresh adapter per dialog, filled by getCountermeasuresForTroubleshoot3.
        forTroubleshootAdapter = new CountermeasuresForTroubleshootAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        params.gravity = Gravity.CENTER; // 设置重力,中间位置
        window.setAttributes(params);

        dialog.dismiss();
        dialog.show(); // 显示对话框
    }

    //通过搜索显示故障列表
    private void initET(String s){

        // Cleared first so hits never pile up across searches.
        etfaultCodeBeanss.clear();
        // Empty text restores the full match list; with no matches only the empty view is shown
        // and the adapter gets no new list.
        if (s.equals("")) {

            if (faultCodeBeanss.size() > 0) {
                tv_nofile.setVisibility(View.GONE);
                managmentRealTomeAdapter.setFaultCodeBeanss(faultCodeBeanss);
                mRv.setAdapter(managmentRealTomeAdapter);
            } else {
                tv_nofile.setVisibility(View.VISIBLE);
            }
        } else {

            // Searches only rows already matched, not the whole table.
            for (int dex = 0; dex < faultCodeBeanss.size(); dex++) {
                String fcode = faultCodeBeanss.get(dex).getFaultCode();
                // Case-insensitive substring test: "1" keeps "E01" and "E10". A row with a null
                // fault code throws here.
                if (fcode.toUpperCase().indexOf(s.toUpperCase()) != -1) {
                    etfaultCodeBeanss.add(faultCodeBeanss.get(dex));
                }
            }


            if (etfaultCodeBeanss.size() > 0) {
                tv_nofile.setVisibility(View.GONE);
                managmentRealTomeAdapter.setFaultCodeBeanss(etfaultCodeBeanss);
                mRv.setAdapter(managmentRealTomeAdapter);
            } else {
                tv_nofile.setVisibility(View.VISIBLE);
                managmentRealTomeAdapter.setFaultCodeBeanss(etfaultCodeBeanss);
                mRv.setAdapter(managmentRealTomeAdapter);
            }
        }
    }
}
