/*
 * Builds a list of elevator fault records from rows received over Bluetooth, lets the user filter
 * it by fault code, and opens a detail dialog for a tapped record. The
 * "Bluetooth_FaultManageRecordFlagRead" receiver stores the raw rows and initCustomEvent turns
 * them into faultManageRecordBeans, matching each row's code against fault codes loaded from
 * SQLite to attach an id. "Bluetooth_Et" narrows the shown list into etfaultCodeBeans, and
 * "Bluetooth_ELE200TYPE" reloads the code table and rebuilds. showDialog stores the dialog's "view
 * more" label, nested list and adapter in fields that the countermeasure receivers write into, so
 * those receivers need a dialog to have been shown first.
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
import com.dranerel.intelligent.elevator.connect.mvp.adapter.FaultManageRecordAdapter;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ControlHistoryBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.FaultCodeBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.FaultCodeBean_Table;
import com.dranerel.intelligent.elevator.connect.mvp.bean.FaultManageRecordBean;
import com.dranerel.intelligent.elevator.connect.mvp.presenter.ControlHistoryPresenter;
import com.dranerel.intelligent.elevator.connect.storage.UserStorage;
import com.dranerel.intelligent.elevator.connect.util.SPutil;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.utils.ArtUtils;

public class FaultManageRecordFragment extends BaseFragment<ControlHistoryPresenter> {
    /**
     * Fault-code table read from SQLite; replaced on load and on every type change, and read only
     * when rows are matched to ids.
     */
    private List<FaultCodeBean> faultCodeBeans = new ArrayList<>();
    /**
     * All records built from the last received rows; cleared and refilled in place on each
     * rebuild.
     */
    private List<FaultManageRecordBean> faultManageRecordBeans = new ArrayList<>();
    /**
     * Records whose code contains the current filter text. When it is empty the click handler
     * treats the full list as the one on screen.
     */
    private List<FaultManageRecordBean> etfaultCodeBeans = new ArrayList<>();
    /**
     * Raw rows from the last receive, kept so a type change can rebuild without new data. Null
     * until the first receive; each row used needs at least 22 columns, with the fault code at
     * index 1.
     */
    private List<List<String>> stringList;
    private FaultManageRecordAdapter faultManageRecordAdapter;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.tv_nofile)
    TextView tv_nofile;
    private String et = "";
    /**
     * Decimal CPU code from stored preferences; when empty, no record gets an id from the code
     * table.
     */
    private String cpuCode="";
    /**
     * These three are set by showDialog for the most recently opened dialog and stay null until
     * one is shown.
     */
    private TextView chakangengduo;
    private RecyclerView recyclerView;
    private CountermeasuresForTroubleshootAdapter forTroubleshootAdapter;

    @Override
    public void setData(Object data) {

    }

    @Override
    public ControlHistoryPresenter obtainPresenter() {
        return new ControlHistoryPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_faultmanagerecord, null);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // With reverse layout, adapter position 0 is laid out at the bottom, so the last record in
        // the list appears at the top.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setStackFromEnd(true);//列表再底部开始展示，反转后由上面开始展示
        linearLayoutManager.setReverseLayout(true);//列表翻转
        mRv.setLayoutManager(linearLayoutManager);
        //获取适配器
        faultManageRecordAdapter = new FaultManageRecordAdapter(getActivity());
        // Read once here, so a later change to the stored value is not seen until initData runs
        // again.
        cpuCode = SPutil.getString(getActivity(), "cpuCode", cpuCode);
        // Starts with every fault code; the ELE200-only subset is used only after a
        // "Bluetooth_ELE200TYPE" message asks for it.
        faultCodeBeans = SQLite.select().from(FaultCodeBean.class).queryList();

        initCustomView();


    }

    private void initCustomView() {

    }

    @Receive("Bluetooth_Et")
    public void Bluetooth_Et(String date) {
        initET(date);
    }

    @Receive("Bluetooth_ELE200TYPE")
    public void Bluetooth_ELE200TYPE(String date) {
        // "ARR" reloads every code and "ELE200" keeps only codes whose ele200 column is "true";
        // any other value keeps the current table. All three still rebuild, so ids are matched
        // again against the table now in use.
        if (date.equals("ARR")) {
            faultCodeBeans = SQLite.select().from(FaultCodeBean.class).queryList();
        }else if (date.equals("ELE200")){
            faultCodeBeans = SQLite.select().from(FaultCodeBean.class).where(FaultCodeBean_Table.ele200.eq("true")).queryList();
        }
        initCustomEvent();
    }

    @Receive("Bluetooth_FaultManageRecordFlagRead")
    public void KongZhiShiShi(List<List<String>> date) {
        // Storing the rows before rebuilding lets a later type change reuse them.
        this.stringList = date;
        initCustomEvent();
    }

    private void initCustomEvent() {
        // Both lists are cleared, so a rebuild drops any active code filter and the shown list
        // becomes the full one.
        faultManageRecordBeans.clear();
        etfaultCodeBeans.clear();

        // With no rows nothing more happens, and the adapter is not given the cleared lists.
        if (this.stringList != null && this.stringList.size() > 0) {
            // row 0 is skipped
            for (int i = 1; i < stringList.size(); i++) {
                FaultManageRecordBean faultManageRecordBean = new FaultManageRecordBean();
                // Every table entry is compared against the trimmed code, ignoring case. An id is
                // set only when the table's CPU code, read as hex, equals the stored decimal
                // value: stored "16" matches table "10". If several entries match, the last one
                // wins.
                for (int j = 0; j < faultCodeBeans.size(); j++) {
                    if (stringList.get(i).get(1).trim().equalsIgnoreCase(faultCodeBeans.get(j).getFaultCode())) {
                        // Either value that is not a number throws NumberFormatException and stops
                        // the rebuild.
                        if (!cpuCode.isEmpty() && Integer.parseInt(cpuCode) == Integer.parseInt(faultCodeBeans.get(j).getCpuCode(),16)) {
                            faultManageRecordBean.setId(faultCodeBeans.get(j).getCodeId());
                        }

                    }
                }

                // Columns 0 to 21 map to the record fields in this fixed order; the code is stored
                // untrimmed even though matching trimmed it.
                faultManageRecordBean.setTime(stringList.get(i).get(0));
                faultManageRecordBean.setCode(stringList.get(i).get(1));
                faultManageRecordBean.setRunMode(stringList.get(i).get(2));
                faultManageRecordBean.setRunStatus(stringList.get(i).get(3));
                faultManageRecordBean.setfOrderNum(stringList.get(i).get(4));
                faultManageRecordBean.setbOrderNum(stringList.get(i).get(5));
                faultManageRecordBean.setfCallNum(stringList.get(i).get(6));
                faultManageRecordBean.setbCallNum(stringList.get(i).get(7));
                faultManageRecordBean.setControlSync(stringList.get(i).get(8));
                faultManageRecordBean.setPositionStatus(stringList.get(i).get(9));
                faultManageRecordBean.setLoad(stringList.get(i).get(10));
                faultManageRecordBean.setServiceDirection(stringList.get(i).get(11));
                faultManageRecordBean.setStartPosition(stringList.get(i).get(12));
                faultManageRecordBean.setStartCondition(stringList.get(i).get(13));
                faultManageRecordBean.setfOpenStatus(stringList.get(i).get(14));
                faultManageRecordBean.setbOpenStatus(stringList.get(i).get(15));
                faultManageRecordBean.setfOpenCondition(stringList.get(i).get(16));
                faultManageRecordBean.setbOpenCondition(stringList.get(i).get(17));
                faultManageRecordBean.setfPosition(stringList.get(i).get(18));
                faultManageRecordBean.setbPosition(stringList.get(i).get(19));
                faultManageRecordBean.setfRate(stringList.get(i).get(20));
                faultManageRecordBean.setbRate(stringList.get(i).get(21));
                faultManageRecordBeans.add(faultManageRecordBean);


            }
            // Both branches hand the list to the adapter; only the empty-state label differs.
            if (faultManageRecordBeans.size() > 0) {
                tv_nofile.setVisibility(View.GONE);
                faultManageRecordAdapter.setFaultManageRecordBeans(faultManageRecordBeans);
                mRv.setAdapter(faultManageRecordAdapter);
            } else {
                tv_nofile.setVisibility(View.VISIBLE);
                faultManageRecordAdapter.setFaultManageRecordBeans(faultManageRecordBeans);
                mRv.setAdapter(faultManageRecordAdapter);
            }


            faultManageRecordAdapter.setFaultManageRecordBeans(faultManageRecordBeans);
            faultManageRecordAdapter.notifyDataSetChanged();
            if (faultManageRecordAdapter != null) {
                faultManageRecordAdapter.onSetOnclick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tag is a position in the list on screen, which may be the filtered
                        // one; indexOf maps it back to an index in the full list. Example: with 10
                        // records and a filter showing full index 7 at position 0, the click
                        // resolves to index 7.
                        int chakan = (int) v.getTag();
                        List<FaultManageRecordBean> shown = etfaultCodeBeans.isEmpty() ? faultManageRecordBeans : etfaultCodeBeans;
                        chakan = faultManageRecordBeans.indexOf(shown.get(chakan));
                        // the last five records open with level 0, older ones with level 5
                        if (faultManageRecordBeans.size() - chakan <= 5) {
                            showDialog(0, faultManageRecordBeans.get(chakan));

                        } else {
                            showDialog(5, faultManageRecordBeans.get(chakan));

                        }

                    }
                });

            }

        }
    }

    /**
     * Writes into the views of the last dialog shown: the nested list appears with the
     * countermeasures and the "view more" label hides.
     */
    @Receive("getCountermeasuresForTroubleshoot")
    public void getCountermeasuresForTroubleshoot2(List<ControlHistoryBean> controlHistoryBean) {
        recyclerView.setVisibility(View.VISIBLE);
        forTroubleshootAdapter.setControlHistoryBeans(controlHistoryBean);
        recyclerView.setAdapter(forTroubleshootAdapter);
        chakangengduo.setVisibility(View.GONE);

    }

    /**
     * On failure only the label hides; the nested list stays hidden.
     */
    @Receive("getCountermeasuresFail")
    public void onGetCountermeasuresForTroubleshoot2Fail() {
        chakangengduo.setVisibility(View.GONE);
    }

    /**
     * level comes from the click handler: 0 for the last five records and 5 for older
     * ones. It also replaces the fields that the countermeasure callbacks write into.
     */
    public void showDialog(int level, FaultManageRecordBean faultManageRecordBean) {
        Dialog dialog = new Dialog(getActivity(), R.style.dialog);
        View mRootView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_faultmanagerecord, null);
        dialog.setContentView(mRootView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);// 设置点击Dialog外部任意区域关闭Dialog
        Window window = dialog.getWindow();
        // Changed below to centre the dialog and applied just before it is shown.
        WindowManager.LayoutParams params = window.getAttributes();

        TextView mTime = mRootView.findViewById(R.id.tv_time_dialogfaultmanage);
        TextView mCode = mRootView.findViewById(R.id.tv_code_dialogfaultmanage);
        TextView mRunMode = mRootView.findViewById(R.id.tv_mode_dialogfaultmanage);
        TextView mRunStatus = mRootView.findViewById(R.id.tv_runstatus_dialogfaultmanage);
        TextView mFOrderNum = mRootView.findViewById(R.id.tv_forder_dialogfaultmanage);
        TextView mBOrderNum = mRootView.findViewById(R.id.tv_border_dialogfaultmanage);
        TextView mFCallNum = mRootView.findViewById(R.id.tv_fcall_dialogfaultmanage);
        TextView mBCallNum = mRootView.findViewById(R.id.tv_bcall_dialogfaultmanage);
        TextView mControlSync = mRootView.findViewById(R.id.tv_sync_dialogfaultmanage);
        TextView mPositionStatus = mRootView.findViewById(R.id.tv_positionstatus_dialogfaultmanage);
        TextView mLoad = mRootView.findViewById(R.id.tv_load_dialogfaultmanage);
        TextView mServiceDirection = mRootView.findViewById(R.id.tv_service_dialogfaultmanage);
        TextView mStartDirection = mRootView.findViewById(R.id.tv_startdirect_dialogfaultmanage);
        TextView mStartCondition = mRootView.findViewById(R.id.tv_startcondi_dialogfaultmanage);
        TextView mFStatus = mRootView.findViewById(R.id.tv_fopenstatus_dialogfaultmanage);
        TextView mBStatus = mRootView.findViewById(R.id.tv_bopenstatus_dialogfaultmanage);
        TextView mFCondition = mRootView.findViewById(R.id.tv_fopencondi_dialogfaultmanage);
        TextView mBCondition = mRootView.findViewById(R.id.tv_bopencondi_dialogfaultmanage);
        TextView mFPosition = mRootView.findViewById(R.id.tv_fposition_dialogfaultmanage);
        TextView mBPosition = mRootView.findViewById(R.id.tv_bposition_dialogfaultmanage);
        TextView mFRate = mRootView.findViewById(R.id.tv_frate_dialogfaultmanage);
        TextView mBRate = mRootView.findViewById(R.id.tv_brate_dialogfaultmanage);
        // Overwriting the shared fields points the countermeasure receivers at this newest dialog.
        chakangengduo=(TextView) mRootView.findViewById(R.id.chakangengduo) ;
        recyclerView = (RecyclerView) mRootView.findViewById(R.id.rv);
        mTime.setText(faultManageRecordBean.getTime());
        mCode.setText(faultManageRecordBean.getCode());
        mRunStatus.setText(faultManageRecordBean.getRunStatus());
        mRunMode.setText(faultManageRecordBean.getRunMode());
        mFOrderNum.setText(faultManageRecordBean.getfOrderNum());
        mBOrderNum.setText(faultManageRecordBean.getbOrderNum());
        mFCallNum.setText(faultManageRecordBean.getfCallNum());
        mBCallNum.setText(faultManageRecordBean.getbCallNum());
        mControlSync.setText(faultManageRecordBean.getControlSync());
        mPositionStatus.setText(faultManageRecordBean.getPositionStatus());
        mLoad.setText(faultManageRecordBean.getLoad());
        mServiceDirection.setText(faultManageRecordBean.getServiceDirection());
        mStartDirection.setText(faultManageRecordBean.getStartPosition());
        mStartCondition.setText(faultManageRecordBean.getStartCondition());
        mFStatus.setText(faultManageRecordBean.getfOpenStatus());
        mBStatus.setText(faultManageRecordBean.getbOpenStatus());
        mFCondition.setText(faultManageRecordBean.getfOpenCondition());
        mBCondition.setText(faultManageRecordBean.getbOpenCondition());
        mFPosition.setText(faultManageRecordBean.getfPosition());
        mBPosition.setText(faultManageRecordBean.getbPosition());
        mFRate.setText(faultManageRecordBean.getfRate());
        mBRate.setText(faultManageRecordBean.getbRate());
        // The nested list stays hidden until a countermeasure result arrives.
        recyclerView.setVisibility(View.GONE);

       // Users whose role is not "TECH" lose the label on older records, where level is above 4;
       // "TECH" users keep it at every level.
       if(!"TECH".equals(UserStorage.getInstance().getUser().getRole())){
            if(level>4){
                chakangengduo.setVisibility(View.GONE);
            }

        }
        chakangengduo.setOnClickListener(v -> {
            // The request carries "2" and the record's id; the result comes back through the
            // countermeasure receivers above.
            mPresenter.getCountermeasuresForTroubleshoot("2",faultManageRecordBean.getId());
        });

        // A fresh adapter per dialog replaces the shared one the success receiver fills.
        forTroubleshootAdapter = new CountermeasuresForTroubleshootAdapter(getActivity());

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));


        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        dialog.dismiss();
        dialog.show();
    }

    /**
     * An empty string restores the full list. Any other text keeps records whose code contains it,
     * ignoring case: "e1" keeps "E12" and "AE10" but not "E21".
     */
    private void initET(String date) {
        // Clearing first leaves the filtered list empty after an empty filter, which the click
        // handler reads as no filter active.
        etfaultCodeBeans.clear();
        if (date.equals("")) {
            if (faultManageRecordBeans.size() > 0) {
                tv_nofile.setVisibility(View.GONE);
                faultManageRecordAdapter.setFaultManageRecordBeans(faultManageRecordBeans);
                mRv.setAdapter(faultManageRecordAdapter);
            } else {
                tv_nofile.setVisibility(View.VISIBLE);
            }

        } else {
            for (int i = 0; i < faultManageRecordBeans.size(); i++) {

                String faultcode = faultManageRecordBeans.get(i).getCode();

                if (faultcode.toUpperCase().indexOf(date.toUpperCase()) != -1) {
                    etfaultCodeBeans.add(faultManageRecordBeans.get(i));
                }
            }
            // Both branches give the adapter the filtered list; only the empty-state label
            // differs.
            if (etfaultCodeBeans.size() > 0) {
                tv_nofile.setVisibility(View.GONE);
                faultManageRecordAdapter.setFaultManageRecordBeans(etfaultCodeBeans);
                mRv.setAdapter(faultManageRecordAdapter);
            } else {
                tv_nofile.setVisibility(View.VISIBLE);
                faultManageRecordAdapter.setFaultManageRecordBeans(etfaultCodeBeans);
                mRv.setAdapter(faultManageRecordAdapter);
            }

        }
    }
}
