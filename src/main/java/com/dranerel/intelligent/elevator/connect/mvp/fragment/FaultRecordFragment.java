/*
 * Displays fault records read over Bluetooth as a reversed list, after matching each one against a
 * fault-code table loaded from the local database. It can also filter that list by code and open a
 * detail dialog for a tapped row. initData reads the CPU code from preferences and the whole
 * table. The "Bluetooth_FaultRecordFlagRead" and "Bluetooth_ELE200TYPE" receivers feed raw rows
 * and a table choice into initCustomEvent, which rebuilds the shared list. "Bluetooth_Et" filters
 * that list, and the countermeasure receivers fill the most recently opened dialog.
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
import com.dranerel.intelligent.elevator.connect.mvp.adapter.CountermeasuresForTroubleshootAdapter;
import com.dranerel.intelligent.elevator.connect.mvp.adapter.FaultRecordAdapter;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ControlHistoryBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ControlSolveRecordBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.FaultCodeBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.FaultCodeBean_Table;
import com.dranerel.intelligent.elevator.connect.mvp.presenter.ControlHistoryPresenter;
import com.dranerel.intelligent.elevator.connect.storage.UserStorage;
import com.dranerel.intelligent.elevator.connect.util.SPutil;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.utils.ArtUtils;

public class FaultRecordFragment extends BaseFragment<ControlHistoryPresenter> {

    /**
     * Empty-state label, made visible whenever the list handed to the adapter has no entries and
     * hidden otherwise.
     */
    TextView tv_nofile;
    /**
     * Fault record list; initData must give it its layout manager before any receiver sets an
     * adapter on it.
     */
    RecyclerView mRv;
    /**
     * Lookup button of the dialog opened last; each showDialog call reassigns it, so the
     * countermeasure receivers only affect the newest dialog.
     */
    private TextView chakangengduo;
    private FaultRecordAdapter faultRecordAdapter;
    /**
     * Created anew in each showDialog call; it stays null until a dialog has been opened, and
     * getCountermeasuresForTroubleshoot2 uses it without a check.
     */
    private CountermeasuresForTroubleshootAdapter forTroubleshootAdapter;
    /**
     * Countermeasure list inside the dialog opened last; it is reassigned together with
     * chakangengduo.
     */
    private RecyclerView recyclerView;

    /**
     * Candidate fault codes; "Bluetooth_ELE200TYPE" replaces it with either the whole table or
     * only the rows whose ele200 column is "true".
     */
    private List<FaultCodeBean> faultCodeBeans = new ArrayList<FaultCodeBean>();
    /**
     * Subset of controlSolveRecordBeans whose code contains the search text et; initET rebuilds
     * it.
     */
    private List<ControlSolveRecordBean> etfaultCodeBeans = new ArrayList<>();
    /**
     * Current search text; "" means unfiltered. The click listener uses it to decide which list
     * the tapped position refers to.
     */
    private String et = "";
    /**
     * Decimal CPU code string; while it is empty, initCustomEvent matches no record.
     */
    private String cpuCode = "";
    /**
     * Last raw read; each row holds the time at index 0 and the hex code without its "0x" prefix
     * at index 1.
     */
    private List<List<String>> stringList;
    /**
     * Full matched record list. initCustomEvent clears and refills it, and the click handler and
     * initET read it.
     */
    private List<ControlSolveRecordBean> controlSolveRecordBeans = new ArrayList<ControlSolveRecordBean>();

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout's root layout parameters are not applied against
        // the container.
        return inflater.inflate(R.layout.fragment_faultrecord, null);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                getActivity(), LinearLayoutManager.VERTICAL, false);
        //列表从底部开始并反向排列
        linearLayoutManager.setStackFromEnd(true);
        // With reverse layout, index 0 is drawn at the bottom and later entries stack above it.
        linearLayoutManager.setReverseLayout(true);

        mRv.setLayoutManager(linearLayoutManager);
        faultRecordAdapter = new FaultRecordAdapter(getActivity());
        // Keeps the empty default when no "cpuCode" preference is stored, which disables all
        // matches.
        cpuCode = SPutil.getString(getActivity(), "cpuCode", cpuCode);
        // Starts with the whole table, so every code is a candidate until a type message narrows
        // it.
        faultCodeBeans = SQLite.select().from(FaultCodeBean.class).queryList();
        initCustomView();
    }


    @Receive("Bluetooth_Et")
    public void Bluetooth_Et(String date) {
        initET(date);
    }

    @Receive("Bluetooth_ELE200TYPE")
    public void Bluetooth_ELE200TYPE(String date) {
        // Any value other than "ARR" or "ELE200" leaves the table as it is, but the list is still
        // rebuilt.
        if (date.equals("ARR")) {
            faultCodeBeans = SQLite.select().from(FaultCodeBean.class).queryList();
        } else if (date.equals("ELE200")) {
            faultCodeBeans = SQLite.select().from(FaultCodeBean.class).where(FaultCodeBean_Table.ele200.eq("true")).queryList();
        }
        initCustomEvent();
    }

    @Receive("Bluetooth_FaultRecordFlagRead")
    public void KongZhiShiShi(List<List<String>> date) {
        // Kept so that a later table switch can re-match the same read without a new Bluetooth
        // read.
        this.stringList = date;
        initCustomEvent();
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public ControlHistoryPresenter obtainPresenter() {

        return new ControlHistoryPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    private void initCustomView() {

    }

    /**
     * 将读取到的故障记录与故障码表匹配,显示到列表
     */
    private void initCustomEvent() {
        // The list is cleared before the null/empty check, so an empty read empties the data but
        // leaves the adapter and empty label untouched.
        controlSolveRecordBeans.clear();
        if (stringList != null && stringList.size() > 0) {
            for (int i = 0; i < stringList.size(); i++) {
                for (int j = 0; j < faultCodeBeans.size(); j++) {
                    // Codes are compared case-sensitively as strings: row ["08:30", "1A"] becomes
                    // "0x1A" and matches only diagCode "0x1A". One row yields one record for each
                    // table entry that matches.
                    if (("0x" + stringList.get(i).get(1)).equals(faultCodeBeans.get(j).getDiagCode())) {
                        //对比CPUCODE
                        if (!cpuCode.isEmpty() && Integer.parseInt(cpuCode) == Integer.parseInt(faultCodeBeans.get(j).getCpuCode(), 16)) {
                            ControlSolveRecordBean controlSolveRecordBean = new ControlSolveRecordBean();
                            //故障发生时间
                            controlSolveRecordBean.setTime(stringList.get(i).get(0));
                            //故障编码
                            controlSolveRecordBean.setCode(faultCodeBeans.get(j).getDiagCode());
                            //故障值
                            controlSolveRecordBean.setValue(faultCodeBeans.get(j).getVariable());
                            //故障ID
                            controlSolveRecordBean.setId(faultCodeBeans.get(j).getCodeId());
                            //检测内容
                            controlSolveRecordBean.setCheckContent(faultCodeBeans.get(j).getFaultName());
                            controlSolveRecordBeans.add(controlSolveRecordBean);
                        }
                    }
                }
            }
            // Both branches attach the same adapter with the same list; only the empty label
            // differs.
            if (controlSolveRecordBeans.size() > 0) {
                tv_nofile.setVisibility(View.GONE);
                faultRecordAdapter.setControlSolveRecordBeans(controlSolveRecordBeans);
                mRv.setAdapter(faultRecordAdapter);
            } else {
                tv_nofile.setVisibility(View.VISIBLE);
                faultRecordAdapter.setControlSolveRecordBeans(controlSolveRecordBeans);
                mRv.setAdapter(faultRecordAdapter);
            }
            faultRecordAdapter.setControlSolveRecordBeans(controlSolveRecordBeans);
            // Resets the filter because the adapter now shows the full list, so tapped positions
            // index controlSolveRecordBeans.
            et = "";
            faultRecordAdapter.notifyDataSetChanged();
            if (faultRecordAdapter != null) {
                // The listener is set again on every rebuild.
                faultRecordAdapter.onSetOnclick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The adapter stores the row position in the view's tag.
                        int position = (int) v.getTag();
                        List<ControlSolveRecordBean> shownBeans = et.equals("") ? controlSolveRecordBeans : etfaultCodeBeans;
                        // Distance from the end of the full list: with 10 records, index 6 gives 4
                        // and opens the dialog at level 1, while index 4 gives 6 and opens it at
                        // level 5. Only the last five records allow the lookup.
                        if (controlSolveRecordBeans.size() - controlSolveRecordBeans.indexOf(shownBeans.get(position)) <= 5) {
                            showDialog(1, shownBeans.get(position).getTime(),
                                    shownBeans.get(position).getCode(),
                                    shownBeans.get(position).getValue(),
                                    shownBeans.get(position).getCheckContent(),
                                    shownBeans.get(position).getId());
                        } else {
                            showDialog(5, shownBeans.get(position).getTime(),
                                    shownBeans.get(position).getCode(),
                                    shownBeans.get(position).getValue(),
                                    shownBeans.get(position).getCheckContent(),
                                    shownBeans.get(position).getId());
                        }
                    }
                });
            }
        }
    }

    @Receive("getCountermeasuresForTroubleshoot")
    public void getCountermeasuresForTroubleshoot2(List<ControlHistoryBean> controlHistoryBean) {
        // The list appears and the button disappears, so each dialog asks for countermeasures at
        // most once in a successful lookup.
        recyclerView.setVisibility(View.VISIBLE);
        forTroubleshootAdapter.setControlHistoryBeans(controlHistoryBean);
        recyclerView.setAdapter(forTroubleshootAdapter);
        chakangengduo.setVisibility(View.GONE);
    }

    @Receive("getCountermeasuresFail")
    public void onGetCountermeasuresForTroubleshoot2Fail() {
        // On failure the button is still hidden, so this dialog cannot retry the lookup.
        chakangengduo.setVisibility(View.GONE);

    }

    /**
     * For roles other than TECH, level above 4 hides the countermeasure lookup button. Callers pass
     * 1 to allow it and 5 to deny it.
     */
    public void showDialog(int level, String time, String code, String value, String checkContent, String id) {
        // A new dialog and layout are built on each call; nothing is reused from an earlier
        // dialog.
        final Dialog dialog = new Dialog(getActivity(), R.style.dialog);
        View mRootView = LayoutInflater.from(getActivity()).inflate(R.layout.
                dialog_faultrecord, null);
        dialog.setContentView(mRootView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        TextView mTime = mRootView.findViewById(R.id.tv_time_dialogcontrolfault);
        TextView mCode = mRootView.findViewById(R.id.tv_code_dialogcontrolfault);
        TextView mValue = mRootView.findViewById(R.id.tv_value_dialogcontrolfault);
        TextView mCheckContent = mRootView.findViewById(R.id.tv_checkcontent_dialogcontrolfault);
        // These fields are overwritten here so that the asynchronous countermeasure receivers
        // reach this dialog's views.
        chakangengduo = mRootView.findViewById(R.id.chakangengduo);
        recyclerView = mRootView.findViewById(R.id.rv);
        //TECH 角色始终可查看
        if ("TECH".equals(UserStorage.getInstance().getUser().getRole())) {
            chakangengduo.setVisibility(View.VISIBLE);
        } else {

            if (level > 4) {
                chakangengduo.setVisibility(View.GONE);
            } else {
                chakangengduo.setVisibility(View.VISIBLE);
            }
        }


        mTime.setText(time);
        mCode.setText(code);
        mValue.setText(value);
        mCheckContent.setText(checkContent);
        // The countermeasure list stays hidden until the "getCountermeasuresForTroubleshoot"
        // receiver fills it.
        recyclerView.setVisibility(View.GONE);
        //查看故障纠错协助
        chakangengduo.setOnClickListener(v -> mPresenter.getCountermeasuresForTroubleshoot("2", id));

        // This adapter is attached to recyclerView only once results arrive.
        forTroubleshootAdapter = new CountermeasuresForTroubleshootAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));


        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        dialog.dismiss();
        dialog.show();


    }

    private void initET(String date) {
        // Stored first so the row click handler resolves positions against the same list this
        // method shows.
        et = date;
        etfaultCodeBeans.clear();
        // Empty text restores the full list. When the full list is also empty, only the label
        // changes and the adapter keeps its previous list.
        if (date.equals("")) {
            if (controlSolveRecordBeans.size() > 0) {
                tv_nofile.setVisibility(View.GONE);
                faultRecordAdapter.setControlSolveRecordBeans(controlSolveRecordBeans);
                mRv.setAdapter(faultRecordAdapter);
            } else {
                tv_nofile.setVisibility(View.VISIBLE);
            }
        } else {
            for (int i = 0; i < controlSolveRecordBeans.size(); i++) {
                String s = controlSolveRecordBeans.get(i).getCode();
                // Case-insensitive substring match: "1a" matches "0x1A", and "0x" matches every
                // record.
                if (s.toUpperCase().indexOf(date.toUpperCase()) != -1) {
                    etfaultCodeBeans.add(controlSolveRecordBeans.get(i));
                }
            }
            if (etfaultCodeBeans.size() > 0) {
                tv_nofile.setVisibility(View.GONE);
                faultRecordAdapter.setControlSolveRecordBeans(etfaultCodeBeans);
                mRv.setAdapter(faultRecordAdapter);
            } else {
                tv_nofile.setVisibility(View.VISIBLE);
                // The empty result is still handed to the adapter, so no stale rows stay visible
                // under the empty label.
                faultRecordAdapter.setControlSolveRecordBeans(etfaultCodeBeans);
                mRv.setAdapter(faultRecordAdapter);
            }

        }

    }

}
