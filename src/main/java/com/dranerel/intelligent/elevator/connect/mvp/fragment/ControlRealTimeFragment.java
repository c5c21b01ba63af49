/*
 * Shows the fault-table rows that match fault codes received as events, with a search filter on
 * the code and a details dialog for each row. initData reads cpuCode from preferences and loads
 * the fault code table. "Bluetooth_ELE200TYPE" can reload that table, and
 * "Bluetooth_KongZhiShiShi" delivers the reported codes; both rebuild faultCodeBeanss through
 * initCustomEvent. "Bluetooth_Et" narrows the rows on screen to codes that contain the search
 * text. A click opens showDialog, whose "view more" view asks the presenter for countermeasures;
 * the reply comes back through the "getCountermeasuresForTroubleshoot" or "getCountermeasuresFail"
 * receivers into fields that point at the views of the latest dialog.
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
import com.dranerel.intelligent.elevator.connect.mvp.adapter.ControlRealTimeAdapter;
import com.dranerel.intelligent.elevator.connect.mvp.adapter.CountermeasuresForTroubleshootAdapter;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ControlHistoryBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.FaultCodeBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.FaultCodeBean_Table;
import com.dranerel.intelligent.elevator.connect.mvp.presenter.ControlHistoryPresenter;
import com.dranerel.intelligent.elevator.connect.util.SPutil;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.utils.ArtUtils;

public class ControlRealTimeFragment extends BaseFragment<ControlHistoryPresenter> {
    @BindView(R.id.mRv)
    RecyclerView mRv;
    /**
     * Fault code table rows, loaded by initData or reloaded by Bluetooth_ELE200TYPE;
     * initCustomEvent matches reported codes against this pool.
     */
    private List<FaultCodeBean> faultCodeBeans = new ArrayList<>();
    /**
     * Rows matched to the latest reported codes. initCustomEvent clears and refills this same list
     * object, and initET filters it or restores it.
     */
    private List<FaultCodeBean> faultCodeBeanss = new ArrayList<>();
    /**
     * Search subset of faultCodeBeanss built by initET; it is cleared at the start of every
     * search.
     */
    private List<FaultCodeBean> etfaultCodeBeans = new ArrayList<>();
    /**
     * Latest reported codes; stays null until the first Bluetooth_KongZhiShiShi event, and
     * initCustomEvent changes nothing on screen while it is null or empty.
     */
    private List<String> stringList;
    private String et = "";
    /**
     * Read once in initData with "" as the default, so if no value is stored every match fails and
     * nothing is listed.
     */
    private String cpuCode = "";
    private ControlRealTimeAdapter controlRealTimeAdapter;
    /**
     * Points at a view in the most recently opened dialog and stays null until showDialog first
     * runs, so a countermeasure reply that arrives before any dialog has opened throws
     * NullPointerException.
     */
    private TextView chakangengduo;
    @BindView(R.id.tv_nofile)
    TextView tv_nofile;
    private RecyclerView recyclerView;
    /**
     * Replaced with a new instance each time showDialog runs.
     */
    private CountermeasuresForTroubleshootAdapter forTroubleshootAdapter;
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return  inflater.inflate(R.layout.controlrealtime_fragment, null);
    }

    @Receive("Bluetooth_Et")
    public void Bluetooth_Et(String date) {
        initET(date);
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        mRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        controlRealTimeAdapter =new ControlRealTimeAdapter(getActivity());
        cpuCode=SPutil.getString(getActivity(),"cpuCode",cpuCode);
        // Starts with every row; an ELE200 event may narrow it later.
        faultCodeBeans = SQLite.select().from(FaultCodeBean.class).queryList();
    }

    @Receive("Bluetooth_ELE200TYPE")
    public void Bluetooth_ELE200TYPE(String date) {
        // A value other than "ARR" or "ELE200" keeps the current rows but still recomputes the
        // matches; a null payload throws on equals.
        if(date.equals("ARR")) {
            faultCodeBeans = SQLite.select().from(FaultCodeBean.class).queryList();
        }else if(date.equals("ELE200")){
            faultCodeBeans = SQLite.select().from(FaultCodeBean.class).where(FaultCodeBean_Table.ele200.eq("true")).queryList();
        }
        initCustomEvent();
    }

    @Receive("Bluetooth_KongZhiShiShi")
    public void KongZhiShiShi(List<String> date) {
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
     * Tests every reported code against every table row, so the work grows with codes times rows.
     * It then binds the adapter, sets the no-data text and installs the click listener again.
     */
    private void initCustomEvent(){
        faultCodeBeanss.clear();
        if (stringList != null && stringList.size()>0) {
            for (int i = 0; i <stringList.size(); i++) {
                for (int j = 0; j < faultCodeBeans.size(); j++) {
                    // Codes match case-insensitively after trimming. cpuCode is parsed as decimal
                    // but the table's cpuCode as hexadecimal, so a stored "10" matches table "A".
                    // An empty cpuCode matches no row; otherwise either parse throws
                    // NumberFormatException on a non-numeric value. One
                    // reported code can add several table rows, and a repeated code adds repeats.
                    if (stringList.get(i).trim().equalsIgnoreCase(faultCodeBeans.get(j).getFaultCode())&&!cpuCode.isEmpty()&&Integer.parseInt(cpuCode)==Integer.parseInt(faultCodeBeans.get(j).getCpuCode(),16)) {
                        faultCodeBeanss.add(faultCodeBeans.get(j));
                    }
                }
            }
            // The branches differ only in tv_nofile's visibility; the adapter is bound either way,
            // so an empty result replaces the rows shown before.
            if (faultCodeBeanss.size()>0 ){
                tv_nofile.setVisibility(View.GONE);
                controlRealTimeAdapter.setFaultCodeBeanss(faultCodeBeanss);
                mRv.setAdapter(controlRealTimeAdapter);
            }else {
                tv_nofile.setVisibility(View.VISIBLE);
                controlRealTimeAdapter.setFaultCodeBeanss(faultCodeBeanss);
                mRv.setAdapter(controlRealTimeAdapter);
            }
            controlRealTimeAdapter.setFaultCodeBeanss(faultCodeBeanss);
            controlRealTimeAdapter.notifyDataSetChanged();
            if (controlRealTimeAdapter!=null){
                // Installed again on every recompute; each click opens the details dialog for that
                // row.
                controlRealTimeAdapter.onSetOnclick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each clicked view carries its position in the list the adapter shows
                        // (the search result while one is shown) as its tag.
                        FaultCodeBean bean = controlRealTimeAdapter.getFaultCodeBeanss().get((int) v.getTag());
                        // The row's codeId goes last; showDialog passes it to the presenter when
                        // "view more" is tapped.
                        showDialog(bean.getFaultCode(), bean.getFaultName(), bean.getVariable(), bean.getFaultLevel(), bean.getFaultType(), bean.getCodeId());

                    }
                });
            }
        }
    }


    @Receive("getCountermeasuresForTroubleshoot")
    public void getCountermeasuresForTroubleshoot2(List<ControlHistoryBean> controlHistoryBean){
        recyclerView.setVisibility(View.VISIBLE);
        forTroubleshootAdapter.setControlHistoryBeans(controlHistoryBean);
        recyclerView.setAdapter(forTroubleshootAdapter);
        chakangengduo.setVisibility(View.GONE);
    }

    @Receive("getCountermeasuresFail")
    public void onGetCountermeasuresForTroubleshoot2Fail(){
        // On failure the button is hidden too and the list stays hidden, so the same request can't
        // be sent again from this dialog.
        chakangengduo.setVisibility(View.GONE);
    }

    /**
     * 故障代码弹窗
     */
    public void showDialog(String daima,String guzhang_mingcheng,String bian_mingcheng,String dengli,String fenlei,String id) {
        // A new dialog is built per click. Its "view more" view and list are stored in the shared
        // fields below, so the receivers reach them.
        final Dialog dialog = new Dialog(getActivity(), R.style.dialog);
        View mRootView = LayoutInflater.from(getActivity()).inflate(R.layout.gizhangdaima_itme_dialog, null);
        dialog.setContentView(mRootView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        TextView guzhangdaima = mRootView.findViewById(R.id.guzhangdaima);
        TextView guzhangmingcheng = mRootView.findViewById(R.id.guzhangmingcheng);
        TextView bianliangmingcheng = mRootView.findViewById(R.id.bianliangmingcheng);
        TextView guzhangdengji = mRootView.findViewById(R.id.guzhangdengji);
        TextView guzhangfenlei = mRootView.findViewById(R.id.guzhangfenlei);
        // These assignments replace the earlier dialog's views, so a reply that arrives after
        // another dialog opens updates the newer one.
        chakangengduo = mRootView.findViewById(R.id.chakangengduo);
        recyclerView = mRootView.findViewById(R.id.rv);
        initCustomView();

        guzhangdaima.setText(daima);
        guzhangmingcheng.setText(guzhang_mingcheng);
        bianliangmingcheng.setText(bian_mingcheng);
        guzhangdengji.setText(dengli);
        guzhangfenlei.setText(fenlei);
        // Hidden until a countermeasure reply arrives.
        recyclerView.setVisibility(View.GONE);
        chakangengduo.setOnClickListener(v -> mPresenter.getCountermeasuresForTroubleshoot("2",id));
        forTroubleshootAdapter = new CountermeasuresForTroubleshootAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        dialog.dismiss();
        dialog.show();

    }

    /**
     * Empty text shows the full match list again; any other text keeps rows whose fault code
     * contains it, ignoring case. For example, with codes E01, E12 and F01, the text "e1" becomes
     * "E1", which appears only in "E12". A null text throws on equals.
     */
    private void initET(String date) {
        etfaultCodeBeans .clear();
        if (date.equals("")) {
            if (faultCodeBeanss.size()>0) {
                tv_nofile.setVisibility(View.GONE);
                controlRealTimeAdapter.setFaultCodeBeanss(faultCodeBeanss);
                mRv.setAdapter(controlRealTimeAdapter);
            } else {

                // With empty text and no matches, only the no-data text is shown and the adapter
                // keeps its current list.
                tv_nofile.setVisibility(View.VISIBLE);
            }
        }else {
            for (int i = 0; i < faultCodeBeanss.size(); i++) {
                String s = faultCodeBeanss.get(i).getFaultCode();
                if (s.toUpperCase().indexOf(date.toUpperCase()) != -1) {//故障代码包含输入的字符时存入 etfaultCodeBeans
                    etfaultCodeBeans.add(faultCodeBeanss.get(i));
                }

            }
            if (etfaultCodeBeans.size()>0){
                tv_nofile.setVisibility(View.GONE);
                controlRealTimeAdapter.setFaultCodeBeanss(etfaultCodeBeans);
                mRv.setAdapter(controlRealTimeAdapter);
            }else {
                tv_nofile.setVisibility(View.VISIBLE);
                controlRealTimeAdapter.setFaultCodeBeanss(etfaultCodeBeans);
                mRv.setAdapter(controlRealTimeAdapter);
            }
        }

    }

    private void initCustomView(){
    }
}
