/*
 * Shows fault maintenance records that arrive as rows of strings, lets the user filter them by
 * main code, and opens a detail dialog for each record. A "Bluetooth_FaultMaintainRecordFlagRead"
 * event stores the rows, and initCustomEvent turns each row into a FaultMaintainRecordBean, fills
 * the list and wires the click handler. "Bluetooth_Et" narrows the shown list through initET, and
 * the shared et field tells the click handler which list the adapter holds. A click calls
 * showDialog, whose button asks the presenter for countermeasures by main code. The two
 * countermeasure receivers then update views that showDialog saved in fields, so a dialog must
 * have been opened first.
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
import com.dranerel.intelligent.elevator.connect.mvp.adapter.FaultMaintainRecordAdapter;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ControlHistoryBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.FaultCodeBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.FaultCodeBean_Table;
import com.dranerel.intelligent.elevator.connect.mvp.bean.FaultMaintainRecordBean;
import com.dranerel.intelligent.elevator.connect.mvp.presenter.ControlHistoryPresenter;
import com.dranerel.intelligent.elevator.connect.storage.UserStorage;
import com.dranerel.intelligent.elevator.connect.util.SPutil;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.utils.ArtUtils;

public class FaultMaintainRecordFragment extends BaseFragment<ControlHistoryPresenter> {


    @BindView(R.id.mRv)
    RecyclerView mRv;
    @BindView(R.id.tv_nofile)
    TextView tv_nofile;

    private FaultMaintainRecordAdapter faultMaintainRecordAdapter;

    private CountermeasuresForTroubleshootAdapter forTroubleshootAdapter;

    /**
     * Loaded from the FaultCodeBean table in initData, and reloaded on each fault-type event.
     */
    private List<FaultCodeBean> faultCodeBeans = new ArrayList<>();
    /**
     * All records from the last received rows, in row order. initCustomEvent clears and refills
     * this same list object.
     */
    private List<FaultMaintainRecordBean> faultMaintainRecordBeans = new ArrayList<>();
    /**
     * Records whose main code contains et. They are the same objects held in
     * faultMaintainRecordBeans, which lets the click handler's indexOf find a filtered record's
     * place in the full list.
     */
    private List<FaultMaintainRecordBean> etfaultCodeBeans = new ArrayList<>();
    /**
     * Raw rows from the last read event. Each inner list must hold at least 47 strings (indexes 0
     * to 46), or initCustomEvent throws IndexOutOfBoundsException.
     */
    private List<List<String>> stringList;
    /**
     * Current filter text; "" means the full list is shown. initCustomEvent resets it, so newly
     * received data is always shown unfiltered.
     */
    private String et = "";
    private String cpuCode = "";
    /**
     * chakangengduo and recyclerView point at views in the dialog built most recently. showDialog
     * reassigns them on every call.
     */
    private TextView chakangengduo;
    private RecyclerView recyclerView;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_faultmaintain, null);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                getActivity(), LinearLayoutManager.VERTICAL, false);
        // The list is drawn in reverse adapter order. The click handler works with adapter
        // positions, so this setting changes only how the list is displayed.
        linearLayoutManager.setStackFromEnd(true);
        linearLayoutManager.setReverseLayout(true);
        mRv.setLayoutManager(linearLayoutManager);
        faultMaintainRecordAdapter = new FaultMaintainRecordAdapter(getActivity());

        // Reads the saved cpuCode, falling back to the current "" when none is stored.
        cpuCode = SPutil.getString(getActivity(), "cpuCode", cpuCode);

        // Loads every fault code row, the same as the "ARR" case in Bluetooth_ELE200TYPE.
        faultCodeBeans = SQLite.select().from(FaultCodeBean.class).queryList();

        initCustomView();
    }


    @Receive(value = "Bluetooth_Et")
    public void Bluetooth_Et(String date) {
        initET(date);
    }

    @Receive(value = "Bluetooth_ELE200TYPE")
    public void Bluetooth_ELE200TYPE(String date) {
        if (date.equals("ARR")) {
            faultCodeBeans = SQLite.select().from(FaultCodeBean.class).queryList();
        } else if (date.equals("ELE200")) {
            faultCodeBeans = SQLite.select().from(FaultCodeBean.class).where(FaultCodeBean_Table.ele200.eq("true")).queryList();
        }
        initCustomEvent();
    }


    @Override
    public ControlHistoryPresenter obtainPresenter() {
        // This presenter's getStrategyByMainCode is called from the button in showDialog.
        return new ControlHistoryPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void setData(Object data) {

    }

    private void initCustomView() {
    }

    /**
     * Rebuilds the full record list from stringList and shows it unfiltered. Columns map as: 0
     * version, 1 main code, 2 time, then ten code/interval pairs at 3 to 22. A null or empty
     * stringList gives an empty list and shows tv_nofile.
     */
    private void initCustomEvent() {
        faultMaintainRecordBeans.clear();
        if (stringList != null && stringList.size() > 0) {
            for (int j = 0; j < stringList.size(); j++) {
                FaultMaintainRecordBean faultMaintainRecordBean = new FaultMaintainRecordBean();
                faultMaintainRecordBean.setVersion(stringList.get(j).get(0));
                faultMaintainRecordBean.setMainCode(stringList.get(j).get(1));
                faultMaintainRecordBean.setTime(stringList.get(j).get(2));
                faultMaintainRecordBean.setCode1(stringList.get(j).get(3));
                faultMaintainRecordBean.setInterval1(stringList.get(j).get(4));
                faultMaintainRecordBean.setCode2(stringList.get(j).get(5));
                faultMaintainRecordBean.setInterval2(stringList.get(j).get(6));
                faultMaintainRecordBean.setCode3(stringList.get(j).get(7));
                faultMaintainRecordBean.setInterval3(stringList.get(j).get(8));
                faultMaintainRecordBean.setCode4(stringList.get(j).get(9));
                faultMaintainRecordBean.setInterval4(stringList.get(j).get(10));
                faultMaintainRecordBean.setCode5(stringList.get(j).get(11));
                faultMaintainRecordBean.setInterval5(stringList.get(j).get(12));
                faultMaintainRecordBean.setCode6(stringList.get(j).get(13));
                faultMaintainRecordBean.setInterval6(stringList.get(j).get(14));
                faultMaintainRecordBean.setCode7(stringList.get(j).get(15));
                faultMaintainRecordBean.setInterval7(stringList.get(j).get(16));
                faultMaintainRecordBean.setCode8(stringList.get(j).get(17));
                faultMaintainRecordBean.setInterval8(stringList.get(j).get(18));
                faultMaintainRecordBean.setCode9(stringList.get(j).get(19));
                faultMaintainRecordBean.setInterval9(stringList.get(j).get(20));
                faultMaintainRecordBean.setCode10(stringList.get(j).get(21));
                faultMaintainRecordBean.setInterval10(stringList.get(j).get(22));
                // Indexes 23 to 34 go to tv25 to tv36, and 35 and 36 go to qmzh and hmzh. From
                // index 37 on, the tv suffix equals the index, ending with tv46 at 46.
                faultMaintainRecordBean.setTv25(stringList.get(j).get(23));
                faultMaintainRecordBean.setTv26(stringList.get(j).get(24));
                faultMaintainRecordBean.setTv27(stringList.get(j).get(25));
                faultMaintainRecordBean.setTv28(stringList.get(j).get(26));
                faultMaintainRecordBean.setTv29(stringList.get(j).get(27));
                faultMaintainRecordBean.setTv30(stringList.get(j).get(28));
                faultMaintainRecordBean.setTv31(stringList.get(j).get(29));
                faultMaintainRecordBean.setTv32(stringList.get(j).get(30));
                faultMaintainRecordBean.setTv33(stringList.get(j).get(31));
                faultMaintainRecordBean.setTv34(stringList.get(j).get(32));
                faultMaintainRecordBean.setTv35(stringList.get(j).get(33));
                faultMaintainRecordBean.setTv36(stringList.get(j).get(34));
                faultMaintainRecordBean.setQmzh(stringList.get(j).get(35));
                faultMaintainRecordBean.setHmzh(stringList.get(j).get(36));
                faultMaintainRecordBean.setTv37(stringList.get(j).get(37));
                faultMaintainRecordBean.setTv38(stringList.get(j).get(38));
                faultMaintainRecordBean.setTv39(stringList.get(j).get(39));
                faultMaintainRecordBean.setTv40(stringList.get(j).get(40));
                faultMaintainRecordBean.setTv41(stringList.get(j).get(41));
                faultMaintainRecordBean.setTv42(stringList.get(j).get(42));
                faultMaintainRecordBean.setTv43(stringList.get(j).get(43));
                faultMaintainRecordBean.setTv44(stringList.get(j).get(44));
                faultMaintainRecordBean.setTv45(stringList.get(j).get(45));
                faultMaintainRecordBean.setTv46(stringList.get(j).get(46));

                faultMaintainRecordBeans.add(faultMaintainRecordBean);
            }
        }
        // The empty-state text shows only when the rebuilt list has no records.
        if (faultMaintainRecordBeans.size() > 0) {
            tv_nofile.setVisibility(View.GONE);
        } else {
            tv_nofile.setVisibility(View.VISIBLE);
        }

        // The adapter receives the full list next, and the click handler reads et to choose its
        // list, so et must be "" here for the two to agree.
        et = "";
        faultMaintainRecordAdapter.setFaultMaintainRecordBeans(faultMaintainRecordBeans);
        mRv.setAdapter(faultMaintainRecordAdapter);
        if (faultMaintainRecordAdapter != null) {
            // The listener reads the list fields when clicked, so it always indexes the list
            // currently shown.
            faultMaintainRecordAdapter.onSetOnclick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position taken from the view's tag indexes whichever list the adapter
                    // currently holds.
                    int position = (int) v.getTag();
                    List<FaultMaintainRecordBean> shown = "".equals(et) ? faultMaintainRecordBeans : etfaultCodeBeans;
                    FaultMaintainRecordBean bean = shown.get(position);
                    // the last record in the list opens the dialog with mode 0, all others with mode 1
                    if (faultMaintainRecordBeans.size() - faultMaintainRecordBeans.indexOf(bean) <= 1) {
                        showDialog(0, bean);
                    } else {
                        showDialog(1, bean);
                    }

                }
            });
        }
    }

    @Receive(value = "getCountermeasuresForTroubleshoot")
    public void getCountermeasuresForTroubleshoot2(final List<ControlHistoryBean> controlHistoryBean) {
        recyclerView.setVisibility(View.VISIBLE);
        forTroubleshootAdapter.setControlHistoryBeans(controlHistoryBean);
        recyclerView.setAdapter(forTroubleshootAdapter);
        chakangengduo.setVisibility(View.GONE);
    }

    @Receive(value = "getCountermeasuresFail")
    public void onGetCountermeasuresForTroubleshoot2Fail(){

        chakangengduo.setVisibility(View.GONE);

    }

    /**
     * Builds a new dialog on every call and points the shared chakangengduo, recyclerView and
     * forTroubleshootAdapter fields at it. level is 0 or 1 as chosen by the record click handler.
     */
    public void showDialog(int level, FaultMaintainRecordBean faultMaintainRecordBean) {
        Dialog dialog = new Dialog(getActivity(), R.style.dialog);
        View mRootView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_faultmaintainrecord, null);
        dialog.setContentView(mRootView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        // Variable names and view ids do not always match. For example, tv30 is bound to
        // R.id.tv_kmzl and tv31 to R.id.tv30. The setText calls below follow the variables, so
        // getTv31 goes to the view with id tv30.
        TextView tv_version = mRootView.findViewById(R.id.tv_version_dialogfaultmaintain);
        TextView tv_maincode = mRootView.findViewById(R.id.tv_maincode_dialogfaultmaintain);
        TextView tv_time = mRootView.findViewById(R.id.tv_time_dialogfaultmaintain);
        TextView tv_code1 = mRootView.findViewById(R.id.tv_code1_dialogfaultmaintain);
        TextView tv_count1 = mRootView.findViewById(R.id.tv_interval1_dialogfaultmaintain);
        TextView tv_code2 = mRootView.findViewById(R.id.tv_code2_dialogfaultmaintain);
        TextView tv_count2 = mRootView.findViewById(R.id.tv_interval2_dialogfaultmaintain);
        TextView tv_code3 = mRootView.findViewById(R.id.tv_code3_dialogfaultmaintain);
        TextView tv_count3 = mRootView.findViewById(R.id.tv_interval3_dialogfaultmaintain);
        TextView tv_code4 = mRootView.findViewById(R.id.tv_code4_dialogfaultmaintain);
        TextView tv_count4 = mRootView.findViewById(R.id.tv_interval4_dialogfaultmaintain);
        TextView tv_code5 = mRootView.findViewById(R.id.tv_code5_dialogfaultmaintain);
        TextView tv_count5 = mRootView.findViewById(R.id.tv_interval5_dialogfaultmaintain);
        TextView tv_code6 = mRootView.findViewById(R.id.tv_code6_dialogfaultmaintain);
        TextView tv_count6 = mRootView.findViewById(R.id.tv_interval6_dialogfaultmaintain);
        TextView tv_code7 = mRootView.findViewById(R.id.tv_code7_dialogfaultmaintain);
        TextView tv_count7 = mRootView.findViewById(R.id.tv_interval7_dialogfaultmaintain);
        TextView tv_code8 = mRootView.findViewById(R.id.tv_code8_dialogfaultmaintain);
        TextView tv_count8 = mRootView.findViewById(R.id.tv_interval8_dialogfaultmaintain);
        TextView tv_code9 = mRootView.findViewById(R.id.tv_code9_dialogfaultmaintain);
        TextView tv_count9 = mRootView.findViewById(R.id.tv_interval9_dialogfaultmaintain);
        TextView tv_code10 = mRootView.findViewById(R.id.tv_code10_dialogfaultmaintain);
        TextView tv_count10 = mRootView.findViewById(R.id.tv_interval10_dialogfaultmaintain);
        TextView tv_sgfsms = mRootView.findViewById(R.id.tv25);
        TextView tv_csdm = mRootView.findViewById(R.id.tv26);
        TextView tv_csmc = mRootView.findViewById(R.id.tv27);
        TextView tv_ys = mRootView.findViewById(R.id.tv28);
        TextView tv_fszgs = mRootView.findViewById(R.id.tv29);
        TextView tv30 = mRootView.findViewById(R.id.tv_kmzl);
        TextView tv31 = mRootView.findViewById(R.id.tv30);
        TextView tv32 = mRootView.findViewById(R.id.tv31);
        TextView tv33 = mRootView.findViewById(R.id.tv32);
        TextView tv34 = mRootView.findViewById(R.id.tv33);
        TextView tv35 = mRootView.findViewById(R.id.tv34);
        TextView tv36 = mRootView.findViewById(R.id.tv35);
        TextView tv_qmqt = mRootView.findViewById(R.id.tv36);
        TextView tv_hmgzdyzh = mRootView.findViewById(R.id.tv37);
        TextView tv_qmzw = mRootView.findViewById(R.id.tv38);
        TextView tv_hmzhzw = mRootView.findViewById(R.id.tv39);
        TextView tv_xgdz = mRootView.findViewById(R.id.tv40);
        TextView tv_ghmc = mRootView.findViewById(R.id.tv41);
        TextView tv_gz = mRootView.findViewById(R.id.tv42);
        TextView tv_gzlh = mRootView.findViewById(R.id.tv43);
        TextView tv_xgsj = mRootView.findViewById(R.id.tv44);
        TextView tv_xgrys = mRootView.findViewById(R.id.tv45);
        TextView tv_qmzhms = mRootView.findViewById(R.id.tvqmzhms);
        TextView tv_hmzhms = mRootView.findViewById(R.id.tvhmzhms);
        // These two views are stored in fields rather than locals, so the countermeasure receivers
        // can reach this dialog's views later.
        chakangengduo = mRootView.findViewById(R.id.chakangengduo);
        recyclerView = mRootView.findViewById(R.id.rv);


        tv_version.setText(faultMaintainRecordBean.getVersion());
        tv_maincode.setText(faultMaintainRecordBean.getMainCode());
        tv_time.setText(faultMaintainRecordBean.getTime());
        tv_code1.setText(faultMaintainRecordBean.getCode1());
        tv_code2.setText(faultMaintainRecordBean.getCode2());
        tv_code3.setText(faultMaintainRecordBean.getCode3());
        tv_code4.setText(faultMaintainRecordBean.getCode4());
        tv_code5.setText(faultMaintainRecordBean.getCode5());
        tv_code6.setText(faultMaintainRecordBean.getCode6());
        tv_code7.setText(faultMaintainRecordBean.getCode7());
        tv_code8.setText(faultMaintainRecordBean.getCode8());
        tv_code9.setText(faultMaintainRecordBean.getCode9());
        tv_code10.setText(faultMaintainRecordBean.getCode10());
        tv_count1.setText(faultMaintainRecordBean.getInterval1());
        tv_count2.setText(faultMaintainRecordBean.getInterval2());
        tv_count3.setText(faultMaintainRecordBean.getInterval3());
        tv_count4.setText(faultMaintainRecordBean.getInterval4());
        tv_count5.setText(faultMaintainRecordBean.getInterval5());
        tv_count6.setText(faultMaintainRecordBean.getInterval6());
        tv_count7.setText(faultMaintainRecordBean.getInterval7());
        tv_count8.setText(faultMaintainRecordBean.getInterval8());
        tv_count9.setText(faultMaintainRecordBean.getInterval9());
        tv_count10.setText(faultMaintainRecordBean.getInterval10());
        // tv25 to tv29 are written to the views with ids tv25 to tv29. From getTv30 on, the ids
        // follow the bindings above.
        tv_sgfsms.setText(faultMaintainRecordBean.getTv25());
        tv_csdm.setText(faultMaintainRecordBean.getTv26());
        tv_csmc.setText(faultMaintainRecordBean.getTv27());
        tv_ys.setText(faultMaintainRecordBean.getTv28());
        tv_fszgs.setText(faultMaintainRecordBean.getTv29());
        tv30.setText(faultMaintainRecordBean.getTv30());
        tv31.setText(faultMaintainRecordBean.getTv31());
        tv32.setText(faultMaintainRecordBean.getTv32());
        tv33.setText(faultMaintainRecordBean.getTv33());
        tv34.setText(faultMaintainRecordBean.getTv34());
        tv35.setText(faultMaintainRecordBean.getTv35());
        tv36.setText(faultMaintainRecordBean.getTv36());
        tv_qmqt.setText(faultMaintainRecordBean.getTv37());
        tv_hmgzdyzh.setText(faultMaintainRecordBean.getTv38());
        tv_qmzw.setText(faultMaintainRecordBean.getTv39());
        tv_hmzhzw.setText(faultMaintainRecordBean.getTv40());
        tv_xgdz.setText(faultMaintainRecordBean.getTv41());
        tv_ghmc.setText(faultMaintainRecordBean.getTv42());
        tv_gz.setText(faultMaintainRecordBean.getTv43());
        tv_gzlh.setText(faultMaintainRecordBean.getTv44());
        tv_xgsj.setText(faultMaintainRecordBean.getTv45());
        tv_xgrys.setText(faultMaintainRecordBean.getTv46());
        // qmzh and hmzh go to the views with ids tvqmzhms and tvhmzhms.
        tv_qmzhms.setText(faultMaintainRecordBean.getQmzh());
        tv_hmzhms.setText(faultMaintainRecordBean.getHmzh());


        // Users with any role other than "TECH" see the countermeasure button only in mode 0,
        // which is the last record. TECH users see it for every record. Example: a non-TECH user
        // in mode 1 gets the button hidden. A current user must be stored for getRole to be
        // called.
        if (!"TECH".equals(UserStorage.getInstance().getUser().getRole())){
            if (level>0) {
                chakangengduo.setVisibility(View.GONE);
            }
        }

        // The list stays hidden until getCountermeasuresForTroubleshoot2 receives results and
        // makes it visible.
        recyclerView.setVisibility(View.GONE);
        chakangengduo.setOnClickListener(v -> {
            // Requests countermeasures for this record's main code. Each press sends another
            // request.
            mPresenter.getStrategyByMainCode(faultMaintainRecordBean.getMainCode());
            });


        // A new adapter is created for each dialog, and the field is replaced, so results fill the
        // list of the current dialog.
        forTroubleshootAdapter = new CountermeasuresForTroubleshootAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));


        // Centers the dialog window; the change takes effect once the attributes are written back.
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        dialog.dismiss();
        dialog.show();
    }

    @Receive(value = "Bluetooth_FaultMaintainRecordFlagRead")
    public void KongZhiShiShi(List<List<String>> stringList) {
        // Stores the new rows and rebuilds. Any active filter is dropped because initCustomEvent
        // resets et.
        this.stringList = stringList;
        initCustomEvent();
    }

    private void initET(String s) {
        // Filters by a case-insensitive substring match on the main code, keeping list order.
        // Example: s = "e01" matches "E012" and "XE01" but not "E10". s must not be null, and each
        // record's main code must not be null.
        et = s;
        etfaultCodeBeans.clear();
        if (s.equals("")) {
            // Clearing the filter restores the full list. If there are no records, the adapter is
            // left unchanged and only the empty-state text shows.
            if (faultMaintainRecordBeans.size() > 0) {
                tv_nofile.setVisibility(View.GONE);
                faultMaintainRecordAdapter.setFaultMaintainRecordBeans(faultMaintainRecordBeans);
                mRv.setAdapter(faultMaintainRecordAdapter);
            } else {
                tv_nofile.setVisibility(View.VISIBLE);
            }
        } else {
            for (int i = 0; i < faultMaintainRecordBeans.size(); i++) {
                String mainCode = faultMaintainRecordBeans.get(i).getMainCode();
                if (mainCode.toUpperCase().indexOf(s.toUpperCase()) != -1) {
                    etfaultCodeBeans.add(faultMaintainRecordBeans.get(i));
                }
            }
            if (etfaultCodeBeans.size() > 0) {
                tv_nofile.setVisibility(View.GONE);
                faultMaintainRecordAdapter.setFaultMaintainRecordBeans(etfaultCodeBeans);
                mRv.setAdapter(faultMaintainRecordAdapter);
            } else {
                tv_nofile.setVisibility(View.VISIBLE);
                faultMaintainRecordAdapter.setFaultMaintainRecordBeans(etfaultCodeBeans);
                mRv.setAdapter(faultMaintainRecordAdapter);
            }
        }
    }
}
