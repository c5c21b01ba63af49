/*
 * Joins alert records received as events with the fault code table to build a list of alert beans,
 * offers a search on the code, and opens a details dialog that can ask for countermeasures.
 * initData sets a reversed list layout, reads cpuCode and loads the table. "Bluetooth_ELE200TYPE"
 * reloads the table and "Bluetooth_AlertRecordFlagRead" delivers the records; each event rebuilds
 * controlAlertRecordBeans through initCustomEvent. "Bluetooth_Et" filters by code, and shownBeans
 * records which list is on screen so a clicked position maps to the right bean. A click rates the
 * record by how close it is to the end of the full list; for users whose role is not TECH, older
 * records hide "view more", and replies reach the latest dialog through shared fields.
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
import com.dranerel.intelligent.elevator.connect.mvp.adapter.FaultAlertRecordAdapter;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ControlAlertRecordBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ControlHistoryBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.FaultCodeBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.FaultCodeBean_Table;
import com.dranerel.intelligent.elevator.connect.mvp.presenter.ControlHistoryPresenter;
import com.dranerel.intelligent.elevator.connect.storage.UserStorage;
import com.dranerel.intelligent.elevator.connect.util.SPutil;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.utils.ArtUtils;

public class FaultAlertRecordFragment extends BaseFragment<ControlHistoryPresenter> {
    @BindView(R.id.mRv)
    RecyclerView mRv;
    private List<FaultCodeBean> faultCodeBeans = new ArrayList<>();
    /**
     * Each inner list is one record: index 0 is the time, 1 the status, 2 the fault code. A record
     * with fewer than three entries makes initCustomEvent throw IndexOutOfBoundsException.
     */
    private List<List<String>> stringList;
    private String et = "";
    /**
     * Built by initCustomEvent in record order, one bean for each pair of record and matching
     * table row; this same list object is cleared and refilled.
     */
    private List<ControlAlertRecordBean> controlAlertRecordBeans = new ArrayList<>();
    /**
     * Search subset built by initET; it is cleared at the start of every search.
     */
    private List<ControlAlertRecordBean> etfaultCodeBeans = new ArrayList<>();
    /**
     * Whichever list the adapter shows now, the full one or the search subset. The click listener
     * reads by position from this list, so it must change whenever the adapter's list changes.
     */
    private List<ControlAlertRecordBean> shownBeans = controlAlertRecordBeans;
    /**
     * Read once in initData with "" as the default; while it stays empty no record matches.
     */
    private String cpuCode = "";
    private FaultAlertRecordAdapter faultAlertRecordAdapter;
    private TextView chakangengduo;
    @BindView(R.id.tv_nofile)
    TextView tv_nofile;


    private RecyclerView recyclerView;
    private CountermeasuresForTroubleshootAdapter forTroubleshootAdapter;
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_faultalertrecord, null);
    }

    @Receive("Bluetooth_Et")
    public void Bluetooth_Et(String date) {
        initET(date);
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setStackFromEnd(true);//列表再底部开始展示，反转后由上面开始展示
        linearLayoutManager.setReverseLayout(true);//列表翻转
        mRv.setLayoutManager(linearLayoutManager);
        faultAlertRecordAdapter = new FaultAlertRecordAdapter(getActivity());
        cpuCode=SPutil.getString(getActivity(),"cpuCode",cpuCode);
        // Starts with every row; an ELE200 event may narrow it later.
        faultCodeBeans = SQLite.select().from(FaultCodeBean.class).queryList();
        initCustomView();
    }

    @Receive("Bluetooth_ELE200TYPE")
    public void Bluetooth_ELE200TYPE(String date) {
        // A value other than "ARR" or "ELE200" keeps the current rows but still rebuilds the
        // beans; a null payload throws on equals.
        if(date.equals("ARR")) {
            faultCodeBeans = SQLite.select().from(FaultCodeBean.class).queryList();
        }else if(date.equals("ELE200")){
            faultCodeBeans = SQLite.select().from(FaultCodeBean.class).where(FaultCodeBean_Table.ele200.eq("true")).queryList();
        }
        initCustomEvent();
    }

    @Receive("Bluetooth_AlertRecordFlagRead")
    public void KongZhiShiShi(List<List<String>> date) {
        // Stored as given and joined again with the current table.
        stringList=date;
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
     * Rebuilds every alert bean from scratch by testing each record against each table row. It
     * then binds the adapter, sets the no-data text and installs the click listener again. While
     * no records have arrived, the list is only cleared and the screen is left as it was.
     */
    private void initCustomEvent() {
        controlAlertRecordBeans.clear();
        if (stringList != null && stringList.size() > 0) {
            for (int i = 0; i < stringList.size(); i++) {
                for (int j = 0; j < faultCodeBeans.size(); j++) {
                    // Codes match case-insensitively after trimming. cpuCode is parsed as decimal
                    // but the table's cpuCode as hexadecimal, so a stored "10" matches table "A".
                    // An empty cpuCode matches no row; otherwise either parse throws
                    // NumberFormatException on a non-numeric value.
                    if (stringList.get(i).get(2).trim().equalsIgnoreCase(faultCodeBeans.get(j).getFaultCode())&&!cpuCode.isEmpty()&&Integer.parseInt(cpuCode)==Integer.parseInt(faultCodeBeans.get(j).getCpuCode(),16)) {
                        // The table row supplies id, variable, category, level and name; the
                        // record supplies time, status and the code as received, without trimming.
                        ControlAlertRecordBean controlAlertRecordBean = new ControlAlertRecordBean();
                        controlAlertRecordBean.setId(faultCodeBeans.get(j).getCodeId());
                        controlAlertRecordBean.setTime(stringList.get(i).get(0));
                        controlAlertRecordBean.setStatus(stringList.get(i).get(1));
                        controlAlertRecordBean.setCode(stringList.get(i).get(2));
                        controlAlertRecordBean.setValue(faultCodeBeans.get(j).getVariable());
                        controlAlertRecordBean.setClassification(faultCodeBeans.get(j).getFaultCategory());
                        controlAlertRecordBean.setAction(faultCodeBeans.get(j).getFaultLevel());
                        controlAlertRecordBean.setCheckContent(faultCodeBeans.get(j).getFaultName());
                        controlAlertRecordBeans.add(controlAlertRecordBean);
                    }
                }
            }
            // The branches differ only in tv_nofile's visibility; the adapter is bound either way,
            // so an empty result replaces the old rows.
            if (controlAlertRecordBeans.size()>0 ){
                tv_nofile.setVisibility(View.GONE);
                faultAlertRecordAdapter.setControlAlertRecordBeans(controlAlertRecordBeans);
                mRv.setAdapter(faultAlertRecordAdapter);
            }else {
                tv_nofile.setVisibility(View.VISIBLE);
                faultAlertRecordAdapter.setControlAlertRecordBeans(controlAlertRecordBeans);
                mRv.setAdapter(faultAlertRecordAdapter);
            }
            faultAlertRecordAdapter.setControlAlertRecordBeans(controlAlertRecordBeans);
            // initCustomEvent always shows the full list, which drops any active search, so clicks
            // must index into the full list again.
            shownBeans = controlAlertRecordBeans;
            faultAlertRecordAdapter.notifyDataSetChanged();
            if (faultAlertRecordAdapter != null) {
                faultAlertRecordAdapter.onSetOnclick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each clicked view is expected to carry its Integer position in
                        // the list the adapter currently shows as its tag.
                        int i = (int) v.getTag();
                        // The record's distance from the end of the full list picks the level.
                        // With 25 records, index 15 gives 25 − 15 = 10, so level 1; index 14 gives
                        // 11, so level 10. Only the last ten records in the full list get level 1.
                        if (controlAlertRecordBeans.size() - controlAlertRecordBeans.indexOf(shownBeans.get(i)) <= 10) {
                            showDialog(1, shownBeans.get(i).getTime(), shownBeans.get(i).getStatus(), shownBeans.get(i).getCode(), shownBeans.get(i).getValue(), shownBeans.get(i).getAction(), shownBeans.get(i).getClassification(), shownBeans.get(i).getCheckContent(), shownBeans.get(i).getId());

                        } else {
                            showDialog(10, shownBeans.get(i).getTime(), shownBeans.get(i).getStatus(), shownBeans.get(i).getCode(), shownBeans.get(i).getValue(), shownBeans.get(i).getAction(), shownBeans.get(i).getClassification(), shownBeans.get(i).getCheckContent(), shownBeans.get(i).getId());
                        }
                    }
                });
            }
        }
    }


    @Receive("getCountermeasuresForTroubleshoot")
    public void getCountermeasuresForTroubleshoot2(List<ControlHistoryBean> controlHistoryBean){
        // Reply to the "view more" request: shows the countermeasure list in the latest dialog and
        // hides the button. The fields are null until showDialog first runs, so an earlier reply
        // throws NullPointerException.
        recyclerView.setVisibility(View.VISIBLE);
        forTroubleshootAdapter.setControlHistoryBeans(controlHistoryBean);
        recyclerView.setAdapter(forTroubleshootAdapter);
        chakangengduo.setVisibility(View.GONE);
    }

    @Receive("getCountermeasuresFail")
    public void onGetCountermeasuresForTroubleshoot2Fail(){
        // On failure the button is hidden and the list stays hidden.
        chakangengduo.setVisibility(View.GONE);
    }

    /**
     * 报警记录弹窗
     */
    public void showDialog(int level, String time, String status, String code, String value, String action, String classification, String checkContent, String id) {
        // A new dialog is built per click; its "view more" view and list replace the shared
        // fields, so replies always go to the newest dialog.
        final Dialog dialog = new Dialog(getActivity(), R.style.dialog);
        View mRootView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_faultalertrecord, null);
        dialog.setContentView(mRootView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        TextView tv_time_dialogfaultalert = mRootView.findViewById(R.id.tv_time_dialogfaultalert);
        TextView tv_status_dialogfaultalert = mRootView.findViewById(R.id.tv_status_dialogfaultalert);
        TextView tv_code_dialogfaultalert = mRootView.findViewById(R.id.tv_code_dialogfaultalert);
        TextView tv_value_dialogfaultalert = mRootView.findViewById(R.id.tv_value_dialogfaultalert);
        TextView tv_action_dialogfaultalert = mRootView.findViewById(R.id.tv_action_dialogfaultalert);
        TextView tv_classify_dialogfaultalert = mRootView.findViewById(R.id.tv_classify_dialogfaultalert);
        TextView tv_content_dialogfaultalert = mRootView.findViewById(R.id.tv_content_dialogfaultalert);
        chakangengduo =  mRootView.findViewById(R.id.chakangengduo);
        recyclerView=mRootView.findViewById(R.id.rv);

        //非TECH角色查看较早的记录时隐藏“查看更多”
        if (!"TECH".equals(UserStorage.getInstance().getUser().getRole())) {
            // The click listener passes only 1 or 10, so this is true just for records outside the
            // last ten.
            if (level>9){
                chakangengduo.setVisibility(View.GONE);
            }
        }
        tv_time_dialogfaultalert.setText(time);
        tv_status_dialogfaultalert.setText(status);
        tv_code_dialogfaultalert.setText(code);
        tv_value_dialogfaultalert.setText(value);
        tv_action_dialogfaultalert.setText(action);
        tv_classify_dialogfaultalert.setText(classification);
        tv_content_dialogfaultalert.setText(checkContent);
        recyclerView.setVisibility(View.GONE);
        // id is the matched table row's codeId, sent to the presenter only when the button is
        // tapped.
        chakangengduo.setOnClickListener(v -> mPresenter.getCountermeasuresForTroubleshoot("2",id));
        // Replaced on each dialog, so it pairs with the list view found above.
        forTroubleshootAdapter = new CountermeasuresForTroubleshootAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        dialog.dismiss();
        dialog.show();
    }

    private void initCustomView(){
    }


    /**
     * Empty text shows every alert bean again; any other text keeps beans whose code contains it,
     * ignoring case. For example, with codes E01, E12 and F01, the text "e1" keeps only E12. A
     * null text throws on equals.
     */
    private void initET(String date) {
        etfaultCodeBeans .clear();
        if (date.equals("")) {
            if (controlAlertRecordBeans.size()>0) {
                tv_nofile.setVisibility(View.GONE);
                // Switching back to the full list means clicked positions map to the full list
                // again.
                shownBeans = controlAlertRecordBeans;
                faultAlertRecordAdapter.setControlAlertRecordBeans(controlAlertRecordBeans);
                mRv.setAdapter(faultAlertRecordAdapter);
            } else {
                // With empty text and no beans, only the no-data text is shown; the adapter and
                // shownBeans are left unchanged.
                tv_nofile.setVisibility(View.VISIBLE);
            }
        }else {
            // Set before filtering; the same list object is filled in the loop below, so
            // shownBeans and the adapter refer to the same subset.
            shownBeans = etfaultCodeBeans;
            for (int i = 0; i < controlAlertRecordBeans.size(); i++) {
                String s = controlAlertRecordBeans.get(i).getCode();
                if (s.toUpperCase().indexOf(date.toUpperCase()) != -1) {//故障代码包含输入的字符时存入 etfaultCodeBeans
                    etfaultCodeBeans.add(controlAlertRecordBeans.get(i));
                }

            }
            if (etfaultCodeBeans.size()>0){
                tv_nofile.setVisibility(View.GONE);
                faultAlertRecordAdapter.setControlAlertRecordBeans(etfaultCodeBeans);
                mRv.setAdapter(faultAlertRecordAdapter);
            }else {
                tv_nofile.setVisibility(View.VISIBLE);
                faultAlertRecordAdapter.setControlAlertRecordBeans(etfaultCodeBeans);
                mRv.setAdapter(faultAlertRecordAdapter);
            }
        }
    }

}
