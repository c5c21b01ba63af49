/*
 * Lets the user type a file name and saves data to a file under HttpApi.LuJing, then records that
 * file as a LocalFolderBean row in the local DBFlow table. initData copies the launching Intent's
 * extras into fields. The confirm button then switches on the "type" extra and calls one of four
 * writers, or, for "duquFlash", only emits the name back through Apollo. Each writer looks up
 * existing rows with the same name and pfileId to choose a "(n)" suffix, writes a CSV through
 * Commons CSV or a text file through SaveDeviceMessageInfo, measures the file, saves the row,
 * emits "SetTime" and finishes. The lookup, the file writing and the insert all run inside the
 * click listener, on the UI thread.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.minedex.art.mvp.BaseActivity;
import com.lorsalix.apollo.core.Apollo;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.api.HttpApi;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ControlAlertRecordBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ControlSolveRecordBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.FaultCodeBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.FaultMaintainRecordBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.FaultManageRecordBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.LocalFolderBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.LocalFolderBean_Table;
import com.dranerel.intelligent.elevator.connect.storage.UserStorage;
import com.dranerel.intelligent.elevator.connect.util.DataHolder;
import com.dranerel.intelligent.elevator.connect.util.HideKeyBoard;
import com.dranerel.intelligent.elevator.connect.util.SaveDeviceMessageInfo;
import com.dranerel.intelligent.elevator.connect.util.StringUtil;
import com.dranerel.intelligent.elevator.connect.util.TimeUtil;
import com.dranerel.intelligent.elevator.connect.util.ToastUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import me.jessyan.art.mvp.IPresenter;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVPrinter;

/**
 * initData fills the fields once and the writers only read them afterwards, with one exception:
 * the fault-record export reloads the four record lists from DataHolder.
 */
public class StatisticalSDataSavingActivity extends BaseActivity {
    /**
     * initCustomView and initCustomEvent use these ButterKnife bindings, so they must already be
     * bound when initData runs; otherwise setText or setOnClickListener throws
     * NullPointerException.
     */
    @BindView(R.id.ImageView_Back)
    ImageView mIvBack;

    @BindView(R.id.TittleInclude)
    TextView mTitle;


    /**
     * The text is used as the file name exactly as typed, with no trimming. The writers append
     * "(n)" on repeats and then ".csv" or ".txt".
     */
    @BindView(R.id.EditText_SearchFor)
    EditText mEtSearchFor;

    @BindView(R.id.Button_Confimr)
    Button mBtnConfirm;

    /**
     * tongjishujuCsvFile reads shuJunameList and frequencyList in parallel by index. Both come
     * from getStringArrayListExtra, which returns null when the extra is missing.
     */
    private List<String> shuJunameList;
    private List<String> frequencyList;

    /**
     * initData replaces these initial empty lists with getSerializableExtra results, which are
     * null when an extra is absent. The fault-record export null-checks each list before looping.
     */
    private List<ControlSolveRecordBean> controlSolveRecordBeans = new ArrayList<>();
    private List<ControlAlertRecordBean> controlAlertRecordBeans = new ArrayList<>();
    private List<FaultManageRecordBean> faultManageRecordBeanss = new ArrayList<>();
    private List<FaultMaintainRecordBean> faultMaintainRecordBeans = new ArrayList<>();


    /**
     * Together with the file name, pfileId scopes the lookup that picks the repeat suffix. It is
     * also stored on every new row and prefixed to the name in the "duquFlash" event.
     */
    private String pfileId;

    /**
     * Written unchanged as the third column of every row in the statistics CSV.
     */
    private String quanbu;//统计数据中，总次数
    private List<String> stringTongBuCeng;//楼层钰之表中同步层
    private List<String> stringLouCengWeiZhi;//楼层钰之表中楼层位置
    private List<String> stringKaiMenWeiZhi;//楼层钰之表中开门位置

    /**
     * The confirm switch handles tongjishuju, neicun, guzhangdaima, loucengyuzhibiao, guzhangjilu
     * and duquFlash, and does nothing for any other value. It must not be null, because switching
     * on a null String throws NullPointerException.
     */
    private String type;//这个值是为了判读保存什么类型的数据

    /**
     * Becomes the start of the memory text file, followed by a comma and the joined bianyidizhi
     * entries.
     */
    private String duandizhi;//这个段值是位读取内存时所需要保存的

    /**
     * StringUtil.listToString joins these with "," to form the rest of the single line in the
     * memory text file.
     */
    private List<String> bianyidizhi;//在读取内存时保存
    private List<String> TVList;

    /**
     * The fault-code export writes these three lists one after another, in declaration order, and
     * checks none of them for null. All three extras must therefore be present when type is
     * guzhangdaima.
     */
    private List<FaultCodeBean> kongzhishihsi;
    private List<FaultCodeBean> kongzhilishi;
    private List<FaultCodeBean> guanlishihsi;

    /**
     * No presenter is supplied, so every save path runs directly in this activity.
     */
    @Override
    public IPresenter obtainPresenter() {
        return null;
    }

   /**
    * The layout this id names must contain the four views bound above.
    */
   @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_statisticalsdatasaving;
    }

   /**
    * The order here matters: every extra must be in its field before initCustomEvent installs the
    * confirm handler that reads them.
    */
   @Override
    public void initData(Bundle savedInstanceState) {
       // Emitted each time the screen initialises, before any extra is read. The handling of this
       // event lies outside this class.
       Apollo.emit("NeiCun","NeiCun");
        // A missing string extra yields null. A null quanbu is printed as an empty third column;
        // the other fields do not accept null in the same way, because the writers call size() or
        // get() on them.
        quanbu = getIntent().getStringExtra("quanbu");
        shuJunameList = getIntent().getStringArrayListExtra("shuJunameList");
        frequencyList = getIntent().getStringArrayListExtra("frequencyList");
        stringTongBuCeng = getIntent().getStringArrayListExtra("stringTongBuCeng");
        stringLouCengWeiZhi = getIntent().getStringArrayListExtra("stringLouCengWeiZhi");
        stringKaiMenWeiZhi = getIntent().getStringArrayListExtra("stringKaiMenWeiZhi");
        pfileId = getIntent().getStringExtra("pfileId");
        type = getIntent().getStringExtra("type");
        duandizhi = getIntent().getStringExtra("duandizhi");
        // These casts are unchecked. The cast to List fails at once if the extra is not a list,
        // but a wrong element type only shows up as a ClassCastException when an element is read.
        kongzhishihsi = (List<FaultCodeBean>) getIntent().getSerializableExtra("kongzhishihsi");
        kongzhilishi = (List<FaultCodeBean>) getIntent().getSerializableExtra("kongzhilishi");
        guanlishihsi = (List<FaultCodeBean>) getIntent().getSerializableExtra("guanlishihsi");
        // The extra keys differ from the field names: kongzhizhenduanlvli fills the control-solve
        // list, kongzhiguzhanglvli the control-alert list, guanlizhenduanlvli the manage list and
        // guzhangzhenduanlvli the maintain list.
        controlSolveRecordBeans = (List<ControlSolveRecordBean>) getIntent().getSerializableExtra("kongzhizhenduanlvli");
        controlAlertRecordBeans = (List<ControlAlertRecordBean>) getIntent().getSerializableExtra("kongzhiguzhanglvli");
        faultManageRecordBeanss = (List<FaultManageRecordBean>) getIntent().getSerializableExtra("guanlizhenduanlvli");
        faultMaintainRecordBeans = (List<FaultMaintainRecordBean>) getIntent().getSerializableExtra("guzhangzhenduanlvli");
        // Read only by duQuNeiCunTxT, together with duandizhi.
        bianyidizhi = getIntent().getStringArrayListExtra("bianyidizhi");
        TVList = getIntent().getStringArrayListExtra("TVList");
        // Runs after all fields are set, so the listeners installed next always see the Intent's
        // values.
        initCustomView();
        initCustomEvent();

    }

    /**
     * Installs two listeners: back simply finishes without saving, and confirm dispatches on type.
     */
    private void initCustomEvent() {
        //返回
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //退出这个界面
                finish();
            }
        });

        //确认
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exactly empty name is refused. A name made of spaces passes and becomes
                // part of the file path as is.
                if (!mEtSearchFor.getText().toString().equals("")) {
                    // Every case passes the same name text. Each writer shows its own success or
                    // failure toast and finishes only on success.
                    switch (type){
                        case "tongjishuju":
                            tongjishujuCsvFile(mEtSearchFor.getText().toString());
                            break;
                        case "neicun":
                            duQuNeiCunTxT(mEtSearchFor.getText().toString());
                            break;
                        // guzhangdaima and guzhangjilu both go to guzhangdaimaCsvFile, which
                        // checks type again inside to choose what to write.
                        case "guzhangdaima":
                            guzhangdaimaCsvFile(mEtSearchFor.getText().toString());
                            break;
                        case "loucengyuzhibiao":
                            loucengyuzhibiaoCsvFile(mEtSearchFor.getText().toString());
                            break;
                        case "guzhangjilu":
                            guzhangdaimaCsvFile(mEtSearchFor.getText().toString());
                            break;
                        // Writes no file, saves no row and leaves the screen open. It emits
                        // pfileId and the name joined by a comma, so pfileId 7 and name log give
                        // "7,log".
                        case "duquFlash":
                            //意思是把文件名字传回去
                            Apollo.emit("BaoCun_DuFlash",pfileId+","+mEtSearchFor.getText().toString());
                            break;
                    }

                } else {
                    // Shown for an empty name; the screen stays open so the user can type one.
                    ToastUtils.showToast("请输入文件名字！");
                }
            }
        });
    }

    /**
     * 故障代码、故障记录保存为csv文件
     */
    private void guzhangdaimaCsvFile(String filename) {
        //数据库拿文件名进行查找，如果有，重复次数累加
        List<Integer> repeatNoList = new ArrayList<>();
        // The list starts empty. It gathers the repeatNo of every row that matches both the name
        // and pfileId, and its maximum is used below.
        repeatNoList.clear();
        // The lookup is limited to fileName and pfileId but not to the user, because the file path
        // does not hold the user, so all users share one suffix sequence for the same name.
        List<LocalFolderBean> localFolderBeans = SQLite.select(). from(LocalFolderBean.class)
                .where(LocalFolderBean_Table.fileName.eq(filename))
                .and(LocalFolderBean_Table.pfileId.eq(pfileId))
                .queryList();
        // Any matching row means this name was saved before under this pfileId, so this branch
        // writes name(n).csv. The lookup ignores fileType, so txt and csv saves of one name share
        // a single number sequence.
        if (localFolderBeans.size() > 0) {
            for (int j = 0; j < localFolderBeans.size(); j++) {
                int repeatNo=localFolderBeans.get(j).getRepeatNo();
                repeatNoList.add(repeatNo);
            }
            //比较返回那个数最大
            Integer arrMax = repeatNoList.get(0);
            // A linear scan for the largest stored repeatNo; the list is non-empty here because
            // the size check above passed.
            for (int t = 0; t < repeatNoList.size(); t++) {
                if(repeatNoList.get(t)>arrMax){
                    arrMax = repeatNoList.get(t);
                }
            }

            // Worked example: rows with repeatNo 1 and 2 give arrMax 2, so the new file is
            // name(3).csv. The suffix follows the largest stored number, not the number of rows.
            arrMax = arrMax + 1;

            // new FileOutputStream truncates any file already at this path. It throws
            // FileNotFoundException, an IOException, if the folder is missing, and that ends in
            // the failure toast.
            File file = new File(HttpApi.LuJing + "/" + filename + "(" + arrMax + ")" + ".csv");
            // try-with-resources closes the writer, and with it the stream, on both success and
            // IOException. The CSVPrinters built on this writer are not closed separately.
            try (BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF-8"))) {
                // Checked again because both guzhangdaima and guzhangjilu reach this method. Any
                // other type would write an empty file and still save a row.
                if(type.equals("guzhangdaima")){
                    // Commons CSV prints the header when the printer is built, so this single
                    // header line comes before the rows of all three lists. Each row holds code,
                    // name, variable, level and type of one FaultCodeBean.
                    CSVPrinter csvPrinter = new CSVPrinter(writer, CSVFormat.DEFAULT.withHeader("控制实时", "控制历史", "管理实时"));
                    for (int i = 0; i < kongzhishihsi.size(); i++) {
                        csvPrinter.printRecord(kongzhishihsi.get(i).getFaultCode(),kongzhishihsi.get(i).getFaultName(),kongzhishihsi.get(i).getVariable(),kongzhishihsi.get(i).getFaultLevel(),kongzhishihsi.get(i).getFaultType());
                    }
                    for (int i = 0; i < kongzhilishi.size(); i++) {
                        csvPrinter.printRecord(kongzhilishi.get(i).getFaultCode(),kongzhilishi.get(i).getFaultName(),kongzhilishi.get(i).getVariable(),kongzhilishi.get(i).getFaultLevel(),kongzhilishi.get(i).getFaultType());
                    }
                    for (int i = 0; i < guanlishihsi.size(); i++) {
                        csvPrinter.printRecord(guanlishihsi.get(i).getFaultCode(),guanlishihsi.get(i).getFaultName(),guanlishihsi.get(i).getVariable(),guanlishihsi.get(i).getFaultLevel(),guanlishihsi.get(i).getFaultType());
                    }
                    // printRecord with no values ends an empty record, which adds a blank last
                    // line. flush pushes the text through the BufferedWriter to the file so
                    // file.length() below counts it before the writer closes.
                    csvPrinter.printRecord();
                    csvPrinter.flush();
                }else if(type.equals("guzhangjilu")){
                    // The four lists come from DataHolder, replacing whatever the Intent supplied.
                    // Each may be null, which is why every section below checks first.
                    controlAlertRecordBeans  = DataHolder.getInstance().getControlAlertRecordBeans();
                    controlSolveRecordBeans = DataHolder.getInstance().getControlSolveRecordBeans();
                    faultMaintainRecordBeans = DataHolder.getInstance().getFaultMaintainRecordBeans();
                    faultManageRecordBeanss = DataHolder.getInstance().getFaultManageRecordBeanss();
                    // Four printers share one writer, and each prints its one-name header when it
                    // is built. The file therefore holds four sections in build order: control
                    // solve, control alert, manage, maintain, each header followed by its rows.
                    CSVPrinter csvPrinter = new CSVPrinter(writer, CSVFormat.DEFAULT.withHeader("控制诊断履历"));
                    if(controlSolveRecordBeans!=null){
                        for(int i = 0;i<controlSolveRecordBeans.size(); i++){
                            csvPrinter.printRecord(controlSolveRecordBeans.get(i).getCheckContent(),
                                    controlSolveRecordBeans.get(i).getCode(),
                                    controlSolveRecordBeans.get(i).getTime(),
                                    controlSolveRecordBeans.get(i).getValue());
                        }
                    }
                    // Built only after the control-solve rows are written, which is why this
                    // header falls between the two sections. Building all printers earlier would
                    // put every header together at the top.
                    CSVPrinter csvPrinter1 = new CSVPrinter(writer, CSVFormat.DEFAULT.withHeader("控制故障履历"));
                    if(controlAlertRecordBeans!=null){
                        for(int i = 0;i<controlAlertRecordBeans.size(); i++){
                            csvPrinter1.printRecord(controlAlertRecordBeans.get(i).getCheckContent(),
                                    controlAlertRecordBeans.get(i).getClassification(),
                                    controlAlertRecordBeans.get(i).getCode(),
                                    controlAlertRecordBeans.get(i).getAction(),
                                    controlAlertRecordBeans.get(i).getStatus(),
                                    controlAlertRecordBeans.get(i).getTime(),
                                    controlAlertRecordBeans.get(i).getValue());
                        }
                    }
                    // Manage section; a null list leaves only the header line.
                    CSVPrinter csvPrinter2 = new CSVPrinter(writer, CSVFormat.DEFAULT.withHeader("管理诊断履历"));
                    if(faultManageRecordBeanss!=null){
                        for(int i = 0;i<faultManageRecordBeanss.size(); i++){
                            // Each manage row has 22 values. Nothing but this argument order fixes
                            // the columns, since the header names the section and not the columns.
                            csvPrinter2.printRecord(  faultManageRecordBeanss.get(i).getbCallNum(),
                                    faultManageRecordBeanss.get(i).getfOpenCondition(),
                                    faultManageRecordBeanss.get(i).getbOpenCondition(),
                                    faultManageRecordBeanss.get(i).getbOpenStatus(),
                                    faultManageRecordBeanss.get(i).getbOrderNum(),
                                    faultManageRecordBeanss.get(i).getbRate(),
                                    faultManageRecordBeanss.get(i).getCode(),
                                    faultManageRecordBeanss.get(i).getControlSync(),
                                    faultManageRecordBeanss.get(i).getfOpenStatus(),
                                    faultManageRecordBeanss.get(i).getTime(),
                                    faultManageRecordBeanss.get(i).getbPosition(),
                                    faultManageRecordBeanss.get(i).getStartPosition(),
                                    faultManageRecordBeanss.get(i).getServiceDirection(),
                                    faultManageRecordBeanss.get(i).getRunStatus(),
                                    faultManageRecordBeanss.get(i).getfPosition(),
                                    faultManageRecordBeanss.get(i).getPositionStatus(),
                                    faultManageRecordBeanss.get(i).getLoad(),
                                    faultManageRecordBeanss.get(i).getfRate(),
                                    faultManageRecordBeanss.get(i).getRunMode(),
                                    faultManageRecordBeanss.get(i).getfOrderNum(),
                                    faultManageRecordBeanss.get(i).getfCallNum(),
                                    faultManageRecordBeanss.get(i).getStartCondition());
                        }
                    }
                    // Maintain section; its header follows the manage rows.
                    CSVPrinter csvPrinter3 = new CSVPrinter(writer, CSVFormat.DEFAULT.withHeader("故障诊断履历"));
                    if(faultMaintainRecordBeans!=null){
                        for(int i = 0;i<faultMaintainRecordBeans.size(); i++){
                            // Each maintain row has 44 values: version, time and main code, then
                            // ten code/interval pairs, then Tv25 through Tv45.
                            csvPrinter3.printRecord(faultMaintainRecordBeans.get(i).getVersion(),
                                    faultMaintainRecordBeans.get(i).getTime(),
                                    faultMaintainRecordBeans.get(i).getMainCode(),
                                    faultMaintainRecordBeans.get(i).getCode1(),
                                    faultMaintainRecordBeans.get(i).getInterval1(),
                                    faultMaintainRecordBeans.get(i).getCode2(),
                                    faultMaintainRecordBeans.get(i).getInterval2(),
                                    faultMaintainRecordBeans.get(i).getCode3(),
                                    faultMaintainRecordBeans.get(i).getInterval3(),
                                    faultMaintainRecordBeans.get(i).getCode4(),
                                    faultMaintainRecordBeans.get(i).getInterval4(),
                                    faultMaintainRecordBeans.get(i).getCode5(),
                                    faultMaintainRecordBeans.get(i).getInterval5(),
                                    faultMaintainRecordBeans.get(i).getCode6(),
                                    faultMaintainRecordBeans.get(i).getInterval6(),
                                    faultMaintainRecordBeans.get(i).getCode7(),
                                    faultMaintainRecordBeans.get(i).getInterval7(),
                                    faultMaintainRecordBeans.get(i).getCode8(),
                                    faultMaintainRecordBeans.get(i).getInterval8(),
                                    faultMaintainRecordBeans.get(i).getCode9(),
                                    faultMaintainRecordBeans.get(i).getInterval9(),
                                    faultMaintainRecordBeans.get(i).getCode10(),
                                    faultMaintainRecordBeans.get(i).getInterval10(),
                                    faultMaintainRecordBeans.get(i).getTv25(),
                                    faultMaintainRecordBeans.get(i).getTv26(),
                                    faultMaintainRecordBeans.get(i).getTv27(),
                                    faultMaintainRecordBeans.get(i).getTv28(),
                                    faultMaintainRecordBeans.get(i).getTv29(),
                                    faultMaintainRecordBeans.get(i).getTv30(),
                                    faultMaintainRecordBeans.get(i).getTv31(),
                                    faultMaintainRecordBeans.get(i).getTv32(),
                                    faultMaintainRecordBeans.get(i).getTv33(),
                                    faultMaintainRecordBeans.get(i).getTv34(),
                                    faultMaintainRecordBeans.get(i).getTv35(),
                                    faultMaintainRecordBeans.get(i).getTv36(),
                                    faultMaintainRecordBeans.get(i).getTv37(),
                                    faultMaintainRecordBeans.get(i).getTv38(),
                                    faultMaintainRecordBeans.get(i).getTv39(),
                                    faultMaintainRecordBeans.get(i).getTv40(),
                                    faultMaintainRecordBeans.get(i).getTv41(),
                                    faultMaintainRecordBeans.get(i).getTv42(),
                                    faultMaintainRecordBeans.get(i).getTv43(),
                                    faultMaintainRecordBeans.get(i).getTv44(),
                                    faultMaintainRecordBeans.get(i).getTv45());
                        }
                    }
                    // Each printer adds one blank line, but all of them run after the last
                    // section, so the four blank lines end up together at the end of the file and
                    // not between sections.
                    csvPrinter.printRecord();
                    csvPrinter.flush();
                    csvPrinter1.printRecord();
                    csvPrinter1.flush();
                    csvPrinter2.printRecord();
                    csvPrinter2.flush();
                    csvPrinter3.printRecord();
                    csvPrinter3.flush();
                }

                // Built from the same parts as the File path above, and stored as the row's page.
                String path = HttpApi.LuJing + "/" + filename + "(" + arrMax + ")" + ".csv";
                DecimalFormat df = new DecimalFormat("0.00");
                double filesize = file.length();
                // The size is in mebibytes with two decimals. A 52,429-byte file gives 52429 /
                // 1048576 ≈ 0.0500, shown as "0.05". Files under about 5,243 bytes show "0.00".
                String fileSize = df.format(filesize / (1024 * 1024));
                // This row makes the name visible to later lookups. Its repeatNo is arrMax, so the
                // next save of this name and pfileId gets arrMax + 1.
                LocalFolderBean fileRow = new LocalFolderBean();
                fileRow.setFileName(filename);
                fileRow.setFileType("csv");
                fileRow.setRepeatNo(arrMax);
                fileRow.setPfileId(pfileId);
                fileRow.setPage(path);
                // The user id is turned into a String by concatenation. This and save() run after
                // the file is complete, and only IOException is caught, so another exception here
                // would leave the file without a row.
                fileRow.setUser(""+UserStorage.getInstance().getUser().getManagerInfo().getUserId());
                fileRow.setPageSize(fileSize);
                fileRow.setCreationDate(TimeUtil.Time());
                // DBFlow insert; it has to happen before SetTime is emitted and the screen closes.
                fileRow.save();

                //提示保存成功
                ToastUtils.showToast("保存成功");
                // Emitted only after a successful write and insert. The keyboard is hidden before
                // finish so it does not linger over the previous screen.
                Apollo.emit("SetTime");
                HideKeyBoard.hideKeyBoard(StatisticalSDataSavingActivity.this);

                // finish runs only on success. After an IOException the screen stays open with the
                // name still typed, so the user can try again.
                finish();
            } catch (IOException e) {
                // Reached on any I/O failure before save(), so no row is stored for the failed
                // file.
                e.printStackTrace();
                //提示保存失败
                ToastUtils.showToast("保存失败");
            }

        } else {
            // No row exists for this name and pfileId, so the plain name is used without a suffix.
            File file = null;
            file = new File(HttpApi.LuJing + "/" + filename + ".csv");
            try (BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF-8"))) {

                // Same content as the suffixed branch; a change to the columns has to be made in
                // both branches.
                if(type.equals("guzhangdaima")){
                    CSVPrinter csvPrinter = new CSVPrinter(writer, CSVFormat.DEFAULT.withHeader("控制实时", "控制历史", "管理实时"));
                    for (int i = 0; i < kongzhishihsi.size(); i++) {
                        csvPrinter.printRecord(kongzhishihsi.get(i).getFaultCode(),kongzhishihsi.get(i).getFaultName(),kongzhishihsi.get(i).getVariable(),kongzhishihsi.get(i).getFaultLevel(),kongzhishihsi.get(i).getFaultType());
                    }
                    for (int i = 0; i < kongzhilishi.size(); i++) {
                        csvPrinter.printRecord(kongzhilishi.get(i).getFaultCode(),kongzhilishi.get(i).getFaultName(),kongzhilishi.get(i).getVariable(),kongzhilishi.get(i).getFaultLevel(),kongzhilishi.get(i).getFaultType());
                    }
                    for (int i = 0; i < guanlishihsi.size(); i++) {
                        csvPrinter.printRecord(guanlishihsi.get(i).getFaultCode(),guanlishihsi.get(i).getFaultName(),guanlishihsi.get(i).getVariable(),guanlishihsi.get(i).getFaultLevel(),guanlishihsi.get(i).getFaultType());
                    }
                    csvPrinter.printRecord();
                    csvPrinter.flush();
                }else if(type.equals("guzhangjilu")){
                    // Reloaded from DataHolder in the same way, with each list null-checked below.
                    controlAlertRecordBeans  = DataHolder.getInstance().getControlAlertRecordBeans();
                    controlSolveRecordBeans = DataHolder.getInstance().getControlSolveRecordBeans();
                    faultMaintainRecordBeans = DataHolder.getInstance().getFaultMaintainRecordBeans();
                    faultManageRecordBeanss = DataHolder.getInstance().getFaultManageRecordBeanss();
                    // The headers go between sections as in the suffixed branch: each is printed
                    // when its printer is built.
                    CSVPrinter csvPrinter = new CSVPrinter(writer, CSVFormat.DEFAULT.withHeader("控制诊断履历"));
                    if(controlSolveRecordBeans!=null){
                        for(int i = 0;i<controlSolveRecordBeans.size(); i++){
                            csvPrinter.printRecord(controlSolveRecordBeans.get(i).getCheckContent(),
                                    controlSolveRecordBeans.get(i).getCode(),
                                    controlSolveRecordBeans.get(i).getTime(),
                                    controlSolveRecordBeans.get(i).getValue());
                        }
                    }
                    CSVPrinter csvPrinter1 = new CSVPrinter(writer, CSVFormat.DEFAULT.withHeader("控制故障履历"));
                    if(controlAlertRecordBeans!=null){
                        for(int i = 0;i<controlAlertRecordBeans.size(); i++){
                            csvPrinter1.printRecord(controlAlertRecordBeans.get(i).getCheckContent(),
                                    controlAlertRecordBeans.get(i).getClassification(),
                                    controlAlertRecordBeans.get(i).getCode(),
                                    controlAlertRecordBeans.get(i).getAction(),
                                    controlAlertRecordBeans.get(i).getStatus(),
                                    controlAlertRecordBeans.get(i).getTime(),
                                    controlAlertRecordBeans.get(i).getValue());
                        }
                    }
                    CSVPrinter csvPrinter2 = new CSVPrinter(writer, CSVFormat.DEFAULT.withHeader("管理诊断履历"));
                    if(faultManageRecordBeanss!=null){
                        for(int i = 0;i<faultManageRecordBeanss.size(); i++){
                            csvPrinter2.printRecord(  faultManageRecordBeanss.get(i).getbCallNum(),
                                    faultManageRecordBeanss.get(i).getfOpenCondition(),
                                    faultManageRecordBeanss.get(i).getbOpenCondition(),
                                    faultManageRecordBeanss.get(i).getbOpenStatus(),
                                    faultManageRecordBeanss.get(i).getbOrderNum(),
                                    faultManageRecordBeanss.get(i).getbRate(),
                                    faultManageRecordBeanss.get(i).getCode(),
                                    faultManageRecordBeanss.get(i).getControlSync(),
                                    faultManageRecordBeanss.get(i).getfOpenStatus(),
                                    faultManageRecordBeanss.get(i).getTime(),
                                    faultManageRecordBeanss.get(i).getbPosition(),
                                    faultManageRecordBeanss.get(i).getStartPosition(),
                                    faultManageRecordBeanss.get(i).getServiceDirection(),
                                    faultManageRecordBeanss.get(i).getRunStatus(),
                                    faultManageRecordBeanss.get(i).getfPosition(),
                                    faultManageRecordBeanss.get(i).getPositionStatus(),
                                    faultManageRecordBeanss.get(i).getLoad(),
                                    faultManageRecordBeanss.get(i).getfRate(),
                                    faultManageRecordBeanss.get(i).getRunMode(),
                                    faultManageRecordBeanss.get(i).getfOrderNum(),
                                    faultManageRecordBeanss.get(i).getfCallNum(),
                                    faultManageRecordBeanss.get(i).getStartCondition());
                        }
                    }
                    CSVPrinter csvPrinter3 = new CSVPrinter(writer, CSVFormat.DEFAULT.withHeader("故障诊断履历"));
                    if(faultMaintainRecordBeans!=null){
                        for(int i = 0;i<faultMaintainRecordBeans.size(); i++){
                            csvPrinter3.printRecord(faultMaintainRecordBeans.get(i).getVersion(),
                                    faultMaintainRecordBeans.get(i).getTime(),
                                    faultMaintainRecordBeans.get(i).getMainCode(),
                                    faultMaintainRecordBeans.get(i).getCode1(),
                                    faultMaintainRecordBeans.get(i).getInterval1(),
                                    faultMaintainRecordBeans.get(i).getCode2(),
                                    faultMaintainRecordBeans.get(i).getInterval2(),
                                    faultMaintainRecordBeans.get(i).getCode3(),
                                    faultMaintainRecordBeans.get(i).getInterval3(),
                                    faultMaintainRecordBeans.get(i).getCode4(),
                                    faultMaintainRecordBeans.get(i).getInterval4(),
                                    faultMaintainRecordBeans.get(i).getCode5(),
                                    faultMaintainRecordBeans.get(i).getInterval5(),
                                    faultMaintainRecordBeans.get(i).getCode6(),
                                    faultMaintainRecordBeans.get(i).getInterval6(),
                                    faultMaintainRecordBeans.get(i).getCode7(),
                                    faultMaintainRecordBeans.get(i).getInterval7(),
                                    faultMaintainRecordBeans.get(i).getCode8(),
                                    faultMaintainRecordBeans.get(i).getInterval8(),
                                    faultMaintainRecordBeans.get(i).getCode9(),
                                    faultMaintainRecordBeans.get(i).getInterval9(),
                                    faultMaintainRecordBeans.get(i).getCode10(),
                                    faultMaintainRecordBeans.get(i).getInterval10(),
                                    faultMaintainRecordBeans.get(i).getTv25(),
                                    faultMaintainRecordBeans.get(i).getTv26(),
                                    faultMaintainRecordBeans.get(i).getTv27(),
                                    faultMaintainRecordBeans.get(i).getTv28(),
                                    faultMaintainRecordBeans.get(i).getTv29(),
                                    faultMaintainRecordBeans.get(i).getTv30(),
                                    faultMaintainRecordBeans.get(i).getTv31(),
                                    faultMaintainRecordBeans.get(i).getTv32(),
                                    faultMaintainRecordBeans.get(i).getTv33(),
                                    faultMaintainRecordBeans.get(i).getTv34(),
                                    faultMaintainRecordBeans.get(i).getTv35(),
                                    faultMaintainRecordBeans.get(i).getTv36(),
                                    faultMaintainRecordBeans.get(i).getTv37(),
                                    faultMaintainRecordBeans.get(i).getTv38(),
                                    faultMaintainRecordBeans.get(i).getTv39(),
                                    faultMaintainRecordBeans.get(i).getTv40(),
                                    faultMaintainRecordBeans.get(i).getTv41(),
                                    faultMaintainRecordBeans.get(i).getTv42(),
                                    faultMaintainRecordBeans.get(i).getTv43(),
                                    faultMaintainRecordBeans.get(i).getTv44(),
                                    faultMaintainRecordBeans.get(i).getTv45());
                        }
                    }

                    csvPrinter.printRecord();
                    csvPrinter.flush();
                    csvPrinter1.printRecord();
                    csvPrinter1.flush();
                    csvPrinter2.printRecord();
                    csvPrinter2.flush();
                    csvPrinter3.printRecord();
                    csvPrinter3.flush();
                }

                // No "(n)" here, matching the File created for this branch.
                String path = HttpApi.LuJing + "/" + filename + ".csv";
                DecimalFormat df = new DecimalFormat("0.00");
                double filesize = file.length();
                String fileSize = df.format(filesize / (1024 * 1024));

                // Unlike the suffixed branch, repeatNo is never set, so this row keeps the bean's
                // default. Later saves include that value when they take the maximum.
                LocalFolderBean fileRow = new LocalFolderBean();
                fileRow.setFileName(filename);
                fileRow.setFileType("csv");
                fileRow.setPfileId(pfileId);
                fileRow.setPage(path);
                fileRow.setPageSize(fileSize);
                fileRow.setUser(""+UserStorage.getInstance().getUser().getManagerInfo().getUserId());
                fileRow.setCreationDate(TimeUtil.Time());
                fileRow.save();


                //提示保存成功
                ToastUtils.showToast("保存成功");

                // As in the suffixed branch, the event, the hidden keyboard and finish happen only
                // on success.
                Apollo.emit("SetTime");
                HideKeyBoard.hideKeyBoard(StatisticalSDataSavingActivity.this);
                finish();
            } catch (IOException e) {
                e.printStackTrace();
                //提示保存失败

                ToastUtils.showToast("保存失败");
            }

        }
    }

    /**
     * Writes the statistics table: one row per name with its frequency and the overall total,
     * using the same suffix scheme as the fault export.
     */
    private void tongjishujuCsvFile(String filename) {
        //数据库拿文件名进行查找，如果有，重复次数累加
        List<Integer> repeatNoList = new ArrayList<>();
        repeatNoList.clear();
        // Like the fault and floor-table exports, this lookup does not filter by user. The
        // suffix therefore counts the saves of every user under this pfileId, although the new row
        // still stores the current user.
        List<LocalFolderBean> localFolderBeans = SQLite.select(). from(LocalFolderBean.class)
                .where(LocalFolderBean_Table.fileName.eq(filename))
                .and(LocalFolderBean_Table.pfileId.eq(pfileId))
                .queryList();
        // The existing comment above covers the user scope. The rest follows the fault export: max
        // repeatNo plus one, or the plain name when no row matches.
        if (localFolderBeans.size() > 0) {
            for (int j = 0; j < localFolderBeans.size(); j++) {
                int repeatNo=localFolderBeans.get(j).getRepeatNo();
                repeatNoList.add(repeatNo);
            }
            //比较返回那个数最大
            Integer arrMax = repeatNoList.get(0);
            for (int t = 0; t < repeatNoList.size(); t++) {
                if(repeatNoList.get(t)>arrMax){
                    arrMax = repeatNoList.get(t);
                }
            }

            arrMax = arrMax + 1;

            // FileOutputStream replaces any file already at this path; a missing folder ends in
            // the failure toast.
            File file = new File(HttpApi.LuJing + "/" + filename + "(" + arrMax + ")" + ".csv");
            try (BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF-8"))) {
                // The header is written when the printer is created, before any data row.
                CSVPrinter csvPrinter = new CSVPrinter(writer, CSVFormat.DEFAULT.withHeader("tongjiName", "tongjiCiShu", "quanbu"));
                //写数据
                for (int i = 0; i < shuJunameList.size(); i++) {
                    // Example: names [A, B], frequencies [3, 5] and quanbu 8 give rows A,3,8 and
                    // B,5,8. frequencyList needs at least as many entries as shuJunameList, or
                    // get(i) throws IndexOutOfBoundsException, which the IOException handler does
                    // not catch.
                    csvPrinter.printRecord(shuJunameList.get(i), frequencyList.get(i), quanbu);
                }
                // Adds a blank last line, then flushes so the size read next includes every row.
                csvPrinter.printRecord();
                csvPrinter.flush();

                String path = HttpApi.LuJing + "/" + filename + "(" + arrMax + ")" + ".csv";
                DecimalFormat df = new DecimalFormat("0.00");
                double filesize = file.length();
                String fileSize = df.format(filesize / (1024 * 1024));
                LocalFolderBean fileRow = new LocalFolderBean();
                fileRow.setFileName(filename);
                fileRow.setFileType("csv");
                // Storing arrMax lets the next save of this name find it as the new maximum.
                fileRow.setRepeatNo(arrMax);
                fileRow.setPfileId(pfileId);
                fileRow.setPage(path);
                fileRow.setUser(""+UserStorage.getInstance().getUser().getManagerInfo().getUserId());
                fileRow.setPageSize(fileSize);
                fileRow.setCreationDate(TimeUtil.Time());
                fileRow.save();

                //提示保存成功
                ToastUtils.showToast("保存成功");
                Apollo.emit("SetTime");
                HideKeyBoard.hideKeyBoard(StatisticalSDataSavingActivity.this);
                finish();
            } catch (IOException e) {
                e.printStackTrace();
                //提示保存失败
                ToastUtils.showToast("保存失败");
            }

        } else {
            File file = null;
            file = new File(HttpApi.LuJing + "/" + filename + ".csv");
            // Same content as the suffixed branch, written to name.csv.
            try (BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF-8"))) {
                CSVPrinter csvPrinter = new CSVPrinter(writer, CSVFormat.DEFAULT.withHeader("tongjiName", "tongjiCiShu", "quanbu"));
                //写数据
                for (int i = 0; i < shuJunameList.size(); i++) {
                    // The same index rule holds: frequencyList must be at least as long as
                    // shuJunameList.
                    csvPrinter.printRecord(shuJunameList.get(i), frequencyList.get(i), quanbu);
                }

                csvPrinter.printRecord();
                csvPrinter.flush();

                String path = HttpApi.LuJing + "/" + filename + ".csv";
                DecimalFormat df = new DecimalFormat("0.00");
                double filesize = file.length();
                String fileSize = df.format(filesize / (1024 * 1024));

                LocalFolderBean fileRow = new LocalFolderBean();
                fileRow.setFileName(filename);
                fileRow.setFileType("csv");
                // repeatNo is left unset, as in every first save.
                fileRow.setPfileId(pfileId);
                fileRow.setUser(""+UserStorage.getInstance().getUser().getManagerInfo().getUserId());
                fileRow.setPage(path);
                fileRow.setPageSize(fileSize);
                fileRow.setCreationDate(TimeUtil.Time());
                fileRow.save();


                //提示保存成功
                ToastUtils.showToast("保存成功");

                Apollo.emit("SetTime");
                HideKeyBoard.hideKeyBoard(StatisticalSDataSavingActivity.this);
                finish();
            } catch (IOException e) {
                e.printStackTrace();
                //提示保存失败

                ToastUtils.showToast("保存失败");
            }

        }

    }

    /**
     * Writes the floor table as three columns, taken from stringTongBuCeng, stringLouCengWeiZhi
     * and stringKaiMenWeiZhi at the same index. It uses the same suffix scheme.
     */
    private void loucengyuzhibiaoCsvFile(String filename) {
        //数据库拿文件名进行查找，如果有，重复次数累加
        List<Integer> repeatNoList = new ArrayList<>();
        repeatNoList.clear();
        List<LocalFolderBean> localFolderBeans = SQLite.select(). from(LocalFolderBean.class)
                .where(LocalFolderBean_Table.fileName.eq(filename))
                .and(LocalFolderBean_Table.pfileId.eq(pfileId))
                .queryList();
        // Matches on name and pfileId only, so floor-table, statistics and fault exports of one
        // name share the suffix numbers.
        if (localFolderBeans.size() > 0) {
            for (int j = 0; j < localFolderBeans.size(); j++) {
                int repeatNo=localFolderBeans.get(j).getRepeatNo();
                repeatNoList.add(repeatNo);
            }
            //比较返回那个数最大
            Integer arrMax = repeatNoList.get(0);
            for (int t = 0; t < repeatNoList.size(); t++) {
                if(repeatNoList.get(t)>arrMax){
                    arrMax = repeatNoList.get(t);
                }
            }

            arrMax = arrMax + 1;

            File file = new File(HttpApi.LuJing + "/" + filename + "(" + arrMax + ")" + ".csv");
            try (BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF-8"))) {
                // The header names these three columns; one data row follows per index.
                CSVPrinter csvPrinter = new CSVPrinter(writer, CSVFormat.DEFAULT.withHeader("tongbuceng", "loucengweizhi", "kaimenweizhi"));

                //写数据
                for (int i = 0; i < stringKaiMenWeiZhi.size(); i++) {
                    // stringKaiMenWeiZhi sets the loop length. The other two lists need at least
                    // that many entries, and any extra entries in them are not written.
                    csvPrinter.printRecord(stringTongBuCeng.get(i), stringLouCengWeiZhi.get(i), stringKaiMenWeiZhi.get(i));
                }

                // Blank last line, then a flush so file.length() sees all the data.
                csvPrinter.printRecord();
                csvPrinter.flush();

                String path = HttpApi.LuJing + "/" + filename + "(" + arrMax + ")" + ".csv";
                DecimalFormat df = new DecimalFormat("0.00");
                double filesize = file.length();
                String fileSize = df.format(filesize / (1024 * 1024));

                LocalFolderBean fileRow = new LocalFolderBean();
                fileRow.setFileName(filename);
                fileRow.setFileType("csv");
                fileRow.setRepeatNo(arrMax);
                fileRow.setPfileId(pfileId);
                fileRow.setPage(path);
                fileRow.setPageSize(fileSize);
                fileRow.setUser(""+UserStorage.getInstance().getUser().getManagerInfo().getUserId());
                fileRow.setCreationDate(TimeUtil.Time());
                fileRow.save();

                //提示保存成功
                ToastUtils.showToast("保存成功");
                Apollo.emit("SetTime");
                HideKeyBoard.hideKeyBoard(StatisticalSDataSavingActivity.this);
                finish();
            } catch (IOException e) {
                e.printStackTrace();
                //提示保存失败
                ToastUtils.showToast("保存失败");
            }
        } else {
            // First save of this name under this pfileId, written without a suffix.
            File file = null;
            file = new File(HttpApi.LuJing + "/" + filename + ".csv");
            try (BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF-8"))) {
                CSVPrinter csvPrinter = new CSVPrinter(writer, CSVFormat.DEFAULT.withHeader("tongbuceng", "loucengweizhi", "kaimenweizhi"));

                //写数据
                for (int i = 0; i < stringKaiMenWeiZhi.size(); i++) {
                    // Same length rule as the suffixed branch.
                    csvPrinter.printRecord(stringTongBuCeng.get(i), stringLouCengWeiZhi.get(i), stringKaiMenWeiZhi.get(i));
                }

                csvPrinter.printRecord();
                csvPrinter.flush();

                String path = HttpApi.LuJing + "/" + filename + ".csv";
                DecimalFormat df = new DecimalFormat("0.00");
                double filesize = file.length();
                String fileSize = df.format(filesize / (1024 * 1024));

                LocalFolderBean fileRow = new LocalFolderBean();
                fileRow.setFileName(filename);
                fileRow.setFileType("csv");
                fileRow.setPfileId(pfileId);
                fileRow.setPage(path);
                fileRow.setPageSize(fileSize);
                fileRow.setUser(""+UserStorage.getInstance().getUser().getManagerInfo().getUserId());
                fileRow.setCreationDate(TimeUtil.Time());
                fileRow.save();


                //提示保存成功
                ToastUtils.showToast("保存成功");

                Apollo.emit("SetTime");
                HideKeyBoard.hideKeyBoard(StatisticalSDataSavingActivity.this);
              finish();
            } catch (IOException e) {
                e.printStackTrace();
                //提示保存失败
                ToastUtils.showToast("保存失败");
            }

        }

    }

    /**
     * Saves the memory read as one line of text: duandizhi, a comma, then bianyidizhi joined with
     * ",". The file gets the ".txt" extension and the same suffix scheme as the CSV exports.
     */
    private void duQuNeiCunTxT(String filename) {
        //数据库拿文件名进行查找，如果有，重复次数累加
        List<Integer> repeatNoList = new ArrayList<>();
        repeatNoList.clear();
        List<LocalFolderBean> localFolderBeans = SQLite.select(). from(LocalFolderBean.class)
                .where(LocalFolderBean_Table.fileName.eq(filename))
                .and(LocalFolderBean_Table.pfileId.eq(pfileId))
                .queryList();
        // The suffix is chosen as in the CSV writers, and the lookup ignores file type.
        if (localFolderBeans.size() > 0) {
            for (int j = 0; j < localFolderBeans.size(); j++) {
                int repeatNo=localFolderBeans.get(j).getRepeatNo();
                repeatNoList.add(repeatNo);
            }
            //比较返回那个数最大
            Integer arrMax = repeatNoList.get(0);
            for (int t = 0; t < repeatNoList.size(); t++) {
                if(repeatNoList.get(t)>arrMax){
                    arrMax = repeatNoList.get(t);
                }
            }
            // Example: stored repeatNo values 1 and 4 give 5, so the file is name(5).txt.
            arrMax = arrMax + 1;

            // writeTxtToFile reports success as a boolean instead of throwing. The directory and
            // name passed here must match the path built below, because the size and the row are
            // based on that separately built string.
            boolean written = SaveDeviceMessageInfo.writeTxtToFile(duandizhi+","+ StringUtil.listToString(bianyidizhi,","), HttpApi.LuJing + "/", filename + "("+arrMax+")" + ".txt");
            // When written is false nothing else happens: no row, no toast, and the screen stays
            // open.
            if (written) {
                String path = HttpApi.LuJing + "/" + filename + "("+arrMax+")" + ".txt";
                // A new File on the same path; length() reads the size of what writeTxtToFile left
                // on disk.
                File file = new File(path);
                DecimalFormat df = new DecimalFormat("0.00");
                double filesize = file.length();
                String fileSize = df.format(filesize / (1024 * 1024));

                LocalFolderBean fileRow = new LocalFolderBean();
                fileRow.setFileName(filename);
                // The txt type marks these rows apart from the CSV exports, though the suffix
                // lookup does not use it.
                fileRow.setFileType("txt");
                fileRow.setRepeatNo(arrMax);
                fileRow.setPfileId(pfileId);
                fileRow.setPage(path);
                fileRow.setUser(""+UserStorage.getInstance().getUser().getManagerInfo().getUserId());
                fileRow.setPageSize(fileSize);
                fileRow.setCreationDate(TimeUtil.Time());
                fileRow.save();

                //提示保存成功
                ToastUtils.showToast("保存成功");
                Apollo.emit("SetTime");
                HideKeyBoard.hideKeyBoard(StatisticalSDataSavingActivity.this);
                finish();
            }
        } else {
            // First save of this name under this pfileId, written to name.txt without a suffix.
            boolean written = SaveDeviceMessageInfo.writeTxtToFile(duandizhi + "," + StringUtil.listToString(bianyidizhi, ","), HttpApi.LuJing + "/", filename + ".txt");
            // As in the suffixed branch, a false result skips the row, the toast and finish.
            if (written) {
                String path = HttpApi.LuJing + "/" + filename + ".txt";
                File file = new File(path);
                DecimalFormat df = new DecimalFormat("0.00");
                double filesize = file.length();
                String fileSize = df.format(filesize / (1024 * 1024));
                LocalFolderBean fileRow = new LocalFolderBean();
                fileRow.setFileName(filename);
                fileRow.setFileType("txt");
                // repeatNo is left unset, so this row keeps the bean's default for later maximum
                // checks.
                fileRow.setPfileId(pfileId);
                fileRow.setPage(path);
                fileRow.setPageSize(fileSize);
                fileRow.setUser(""+UserStorage.getInstance().getUser().getManagerInfo().getUserId());
                fileRow.setCreationDate(TimeUtil.Time());
                fileRow.save();
                //提示保存成功
                ToastUtils.showToast("保存成功");
                Apollo.emit("SetTime");
                HideKeyBoard.hideKeyBoard(StatisticalSDataSavingActivity.this);
                // Reached only after a successful write and a saved row.
                finish();
            }
        }
    }

    /**
     * 自定义自己布局
     */
    private void initCustomView() {
        //给标题设置为 “保存文件”
        mTitle.setText("保存文件");
    }
}
