/*
 * Collects a code in one of two fixed formats and passes it on to ReadFloorPresetTableActivity.
 * The code can be typed, restored through getSP, scanned with CaptureActivity, or delivered by an
 * event. Every accepting path stores it in smecno, records its source in smecnotype and enables
 * the next-step button. When type is "type" the screen runs on its own; any other type makes it
 * one step of a task, so initData loads the task's full step list into quanBuList. In that mode
 * the floating menu can end the task, show details, or move to the parent or child step through
 * openStep, which maps a step code to the activity that runs it and finishes this one.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.minedex.art.mvp.BaseActivity;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.lorsalix.apollo.core.annotations.Receive;
import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.api.HttpApi;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ReWuBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.RemakingHistoryBean;
import com.dranerel.intelligent.elevator.connect.mvp.presenter.FlooPreseTablePresenter;
import com.dranerel.intelligent.elevator.connect.util.GsonUtil;
import com.dranerel.intelligent.elevator.connect.util.HideKeyBoard;
import com.dranerel.intelligent.elevator.connect.util.SPutil;
import com.dranerel.intelligent.elevator.connect.util.Singleton;
import com.dranerel.intelligent.elevator.connect.util.SingletonRenWu;
import com.dranerel.intelligent.elevator.connect.util.StringUtil;
import com.dranerel.intelligent.elevator.connect.util.SystemConstant;
import com.dranerel.intelligent.elevator.connect.util.ToastUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.yzq.zxinglibrary.android.CaptureActivity;

import butterknife.BindView;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.art.utils.ArtUtils;

/**
 * Implements TextView.OnEditorActionListener so that initData can register this activity on
 * mEtSearchFor to handle the keyboard Done action.
 */
public class FloorPresetTableActivity extends BaseActivity<FlooPreseTablePresenter> implements TextView.OnEditorActionListener {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.title)
    TextView mTitle;

    @BindView(R.id.img_saoyisao)
    ImageView mImgSaoyisao;
    @BindView(R.id.et_search_for)
    EditText mEtSearchFor;
    @BindView(R.id.but)
    Button mBut;

    @BindView(R.id.fab1)
    FloatingActionButton mFab1;
    @BindView(R.id.fab2)
    FloatingActionButton mFab2;
    @BindView(R.id.fab3)
    FloatingActionButton mFab3;
    @BindView(R.id.fab4)
    FloatingActionButton mFab4;
    @BindView(R.id.fab_menu)
    FloatingActionsMenu mFabMenu;
    @BindView(R.id.ll)
    LinearLayout mLl;
    /**
     * Stays null until a code is accepted. The typed and restored paths store it upper-cased,
     * while the scan and event paths store it as received. The button check at the end of initData
     * and the extra sent to ReadFloorPresetTableActivity both read it.
     */
    private String smecno;
    /**
     * Records where smecno came from: "输入" on the restored, typed and Done paths, and "扫一扫" on the
     * scan-result and scan-event paths. It is sent as an extra next to smecno.
     */
    private String smecnotype;
    /**
     * Checked with String.matches, so the whole string must fit. \w also accepts digits and
     * underscore. For example, "12ABC34-XYZ-5" matches, but "12ABC34-XYZ-123" does not, because
     * the last group allows only one or two digits.
     */
    String pattern = "\\d{2}\\w{3}\\d{2}-\\w{3}-\\d{1,2}";
    /**
     * Second accepted format, for example "12ABC-3456-7". The middle group needs exactly four
     * digits, so "12ABC-345-7" fails both patterns.
     */
    String pattern2 = "\\d{2}\\w{3}-\\d{4}-\\d{1,2}";

    @Override
    public int initView(Bundle savedInstanceState) {
        // The views bound with @BindView above must exist in this layout.
        return R.layout.activity_floorpresettable;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // "type" selects standalone mode. When this screen is relaunched by openStep, the extra is
        // the step code, for example "ADJUST_FLOOR_DATA", and that code is what onKeyDown compares
        // against.
        type = getIntent().getStringExtra("type");
        // Read under the same key that openStep writes. Element 0 is treated as the current step
        // by the title, the JSON check and the previous/next buttons.
        taskProcedureList = (List<ReWuBean.DataBean.TaskProcedureListBean>) getIntent().getSerializableExtra("taskProcedureList_xia");
        // A non-empty saved value is shown in the field even when it fails both patterns. Only a
        // match sets smecno and enables the button.
        String sp = getSP(this);
        if (!sp.equals("")) {
            mEtSearchFor.setText(sp);
            if (sp.matches(pattern) || sp.matches(pattern2)) {
                // Stored upper-cased, so a restored "12abc34-xyz-5" becomes "12ABC34-XYZ-5" in
                // smecno.
                smecno = sp.toUpperCase();
                mEtSearchFor.setSelection(sp.length());
                mBut.setEnabled(true);
                mBut.setBackgroundResource(R.drawable.btn);
                smecnotype = "输入";
            }
        }

        // Standalone mode shows the fixed title and hides the floating task menu. Task mode below
        // loads the step data first and then makes the menu visible.
        if (type.equals("type")) {
            mTitle.setText(R.string.floorpresettable);
            initCustomEvent();
            mFabMenu.setVisibility(View.GONE);

        } else {
            // The value stored in SPutil names both the folder and the file:
            // HttpApi.LuJing/ZipName/ZipName.txt. The current field value, still null here, is the
            // default.
            ZipName = SPutil.getString(this, "ZipName", ZipName);
            SingletonRenWu.getInstance().get("list");
            StringBuffer sb = new StringBuffer();
            try {

                // The file is read one char at a time into sb as UTF-8. If an IOException occurs,
                // sb keeps whatever was read, possibly nothing, and parsing still runs.
                FileInputStream fis = new FileInputStream(HttpApi.LuJing + "/" + ZipName + "/" + ZipName + ".txt");
                InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
                Reader in = new BufferedReader(isr);
                int i;
                while ((i = in.read()) > -1) {
                    sb.append((char) i);
                }
                in.close();

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Partial or empty text can yield null, which the next check guards against. When that
            // happens, quanBuList stays empty and the previous/next buttons find no steps.
            ReWuBean.DataBean renwuBean = GsonUtil.GsonToBean(sb.toString(), ReWuBean.DataBean.class);
            if (renwuBean != null) {
                // quanBuList is the whole step tree of the task. The previous/next buttons and the
                // HIGH_JUDGE case in openStep search it by nodeCode and parentCode.
                quanBuList.addAll(renwuBean.getTaskProcedureList());
            }


            // Needs taskProcedureList to have at least one element in task mode. The parsed JSON
            // is null-checked before its "option" value is switched on.
            JSONObject jsonObject = JSONObject.parseObject(taskProcedureList.get(0).getDataJSON());
            if (jsonObject != null) {
                switch (jsonObject.get("option") + "") {
                    default:
                        break;

                    case "APPCondition":

                        break;

                    case "TaskConditionBag":

                        break;
                }
            }

            // In task mode, the title is the current step's name rather than the fixed string.
            mTitle.setText(taskProcedureList.get(0).getStepName());
            initCustomEvent();
            mFabMenu.setVisibility(View.VISIBLE);

        }

        // This runs after the saved-value check, so the button starts disabled unless a valid
        // number was restored. Otherwise only a later text change, editor Done, or scan enables it.
        mBut.setEnabled(smecno != null);
        mBut.setBackgroundResource(smecno != null ? R.drawable.btn : R.drawable.btn_hui);
        // Registered after the button state is set, so the first Done press is handled by
        // onEditorAction.
        mEtSearchFor.setOnEditorActionListener(this);


        //隐藏EditText中输入的内容
        mEtSearchFor.setTransformationMethod(new HideKeyBoard.UpperCaseTransformationMethod());

    }

    /**
     * Event receiver for the "loucengyuzhibiao" tag. The message "finish" closes this screen, and
     * any other message is ignored.
     */
    @Receive("loucengyuzhibiao")
    public void loucengyuzhibiao(String msg) {
        if (msg.equals("finish")) {
            finish();
        }
    }

    /**
     * Starts as "" and is replaced in initData. Every back, click and key handler compares it
     * against "type" or a step code.
     */
    private String type = "";
    List<String> strings = new ArrayList<>();

    @Receive("FLOORPRESETABLE")
    public void onEvent2(List<RemakingHistoryBean> remakingHistoryBeans) {
        // The list is rebuilt on each event. An empty event list leaves strings empty.
        strings.clear();
        if (remakingHistoryBeans.size() > 0) {
            for (int i = 0; i < remakingHistoryBeans.size(); i++) {
                strings.add(remakingHistoryBeans.get(i).getGztno());
            }
        }

    }




    @Override
    public FlooPreseTablePresenter obtainPresenter() {
        // The presenter is built from the app component obtained for this context.
        return new FlooPreseTablePresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Done action is acted on. Any other action falls through to the unconditional
        // return true.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // The raw text is tested without trim, unlike onNext in the text-change stream, so
            // surrounding spaces make the Done path reject a code.
            if (v.getText().toString().matches(pattern) || v.getText().toString().matches(pattern2)) {
                smecno = v.getText().toString().toUpperCase();
                mEtSearchFor.setSelection(v.getText().toString().length());
                mBut.setEnabled(true);
                mBut.setBackgroundResource(R.drawable.btn);
                // The keyboard is hidden only on success. On a mismatch it stays open with the
                // toast.
                HideKeyBoard.hideKeyBoard(this);
                smecnotype = "输入";
                // A matching code is saved through setSP, which is what getSP in initData can hand
                // back on the next start.
                setSP(this, smecno);
            } else {
                ToastUtils.showToast("请输入正确的合同号梯号");
            }
        }
        // Returning true consumes every editor action, so the default IME handling never runs for
        // this field.
        return true;
    }

    /**
     * Holds the step or steps handed to the next activity. It is cleared before each navigation
     * from the menu; the HIGH_JUDGE branch in openStep clears it and refills it while walking up.
     */
    private List<ReWuBean.DataBean.TaskProcedureListBean> taskProcedureList_xia = new ArrayList<>();

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key always returns true, so the system never handles it here. Standalone mode
        // closes directly; the three floor-table step types ask for confirmation first.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (type.equals("type")) {
                finish();
            } else {
                if (type.equals("ADJUST_FLOOR_DATA")) {
                    creatDialog(getString(R.string.renwu_fanhui));
                } else if (type.equals("EXPORT_FLOOR_EXCEL")) {
                    creatDialog(getString(R.string.renwu_fanhui));
                } else if (type.equals("IMPORT_FLOOR_EXCEL")) {
                    // For any other type value, back is consumed and nothing happens.
                    creatDialog(getString(R.string.renwu_fanhui));
                }

            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private String TaskDescribe;
    private String ZipName;
    /**
     * The steps this screen was started with. Element 0 is the current step.
     */
    private List<ReWuBean.DataBean.TaskProcedureListBean> taskProcedureList = new ArrayList<>();
    /**
     * The full step list parsed from the task file in initData.
     */
    private List<ReWuBean.DataBean.TaskProcedureListBean> quanBuList = new ArrayList<>();

    private void initCustomEvent() {
        // skip(1) drops the first emission, which is the text already present when subscribing
        // (the restored value). A match enables the button and saves the number; a later
        // non-matching edit disables it again.
        RxTextView.textChanges(mEtSearchFor).skip(1)
                .debounce(SystemConstant.RxConstant.DEBOUNCE_TIME, TimeUnit.MILLISECONDS)
                .filter(new Predicate<CharSequence>() {
                    @Override
                    public boolean test(CharSequence charSequence) throws Exception {
                        return charSequence.toString().trim().length() >= 0;
                    }

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<CharSequence>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CharSequence charSequence) {
                        // Runs on the main thread because of observeOn; debounce without a
                        // scheduler emits on RxJava's computation scheduler. The text is trimmed,
                        // so " 12ABC34-XYZ-5 " is accepted.
                        String trim = charSequence.toString().trim();
                        if (trim.matches(pattern) || trim.matches(pattern2)) {
                            smecno = trim.toUpperCase();
                            mEtSearchFor.setSelection(trim.length());
                            mBut.setEnabled(true);
                            mBut.setBackgroundResource(R.drawable.btn);
                            smecnotype = "输入";
                            // Each accepted edit overwrites the saved value, so the latest valid
                            // code is the one restored next time.
                            setSP(FloorPresetTableActivity.this, smecno);
                        } else {
                            // A non-matching edit only disables the button. smecno keeps its last
                            // accepted value until a new code replaces it.
                            mBut.setEnabled(false);
                            mBut.setBackgroundResource(R.drawable.btn_hui);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

        // 返回时,提示是否返回
        mIvBack.setOnClickListener(v -> {
            // Mirrors onKeyDown: standalone mode closes directly, and any other type asks through
            // creatDialog, whose confirm button finishes the screen.
            if (type.equals("type")) {
                finish();
            } else {
                creatDialog(getString(R.string.renwu_fanhui));
            }
        });


        //扫一扫
        RxView.clicks(mImgSaoyisao)
                .debounce(SystemConstant.RxConstant.DEBOUNCE_TIME, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(o -> {
                    //扫一扫
                    Intent intent = new Intent(this, CaptureActivity.class);
                    // The result comes back in onActivityResult. REQUEST_CODE_SCAN is passed here,
                    // but the handler there checks only the result code.
                    startActivityForResult(intent, REQUEST_CODE_SCAN);
                });


        //下一步
        RxView.clicks(mBut)
                .debounce(SystemConstant.RxConstant.DEBOUNCE_TIME, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(o -> {
                    // In task mode this screen closes before the next one opens. finish() only
                    // schedules the close, so the startActivity below still launches.
                    if (!type.equals("type")) {
                        finish();
                    }
                    // Carries the mode, the full step list, the chosen code, its source tag and
                    // the current steps to ReadFloorPresetTableActivity.
                    startActivity(new Intent(this, ReadFloorPresetTableActivity.class).putExtra("type", type)
                            .putExtra("quanBuList", (Serializable) quanBuList)
                            .putExtra("smecno", smecno)
                            .putExtra("smecnotype", smecnotype)
                            .putExtra("taskProcedureList", (Serializable) taskProcedureList));
                });


        mFabMenu.setOnFloatingActionsMenuUpdateListener(new FloatingActionsMenu.OnFloatingActionsMenuUpdateListener() {
            @Override
            public void onMenuExpanded() {
                // mLl acts as an overlay behind the expanded menu, and tapping it (see below)
                // collapses the menu again.
                mLl.setVisibility(View.VISIBLE);
            }

            @Override
            public void onMenuCollapsed() {
                mLl.setVisibility(View.GONE);
            }
        });

        mLl.setOnClickListener(v -> mFabMenu.collapse());

        mFab1.setOnClickListener(v -> {
            // Ending the task uses the same confirm dialog as back: confirming finishes the
            // screen, and cancelling only collapses the menu.
            creatDialog(getString(R.string.renwu_jieshu));
        });

        mFab2.setOnClickListener(v -> {
            // Fetches the task description from the singleton store and opens the details screen.
            // This activity stays open underneath.
            TaskDescribe = Singleton.getInstance().get("TaskDescribe");
            startActivity(new Intent(this, MissionDetailsActivity.class));
            mFabMenu.collapse();
        });

        mFab3.setOnClickListener(v -> {
            // A step whose nodeSeq is "1" has no previous step, so only a toast is shown.
            if (taskProcedureList.get(0).getNodeSeq().equals("1")) {
                ToastUtils.showToast(getString(R.string.diyibu));
            } else {
                taskProcedureList_xia.clear();
                for (int i = 0; i < quanBuList.size(); i++) {
                    // The previous step is the entry in quanBuList whose nodeCode equals the
                    // current step's parentCode.
                    if (taskProcedureList.get(0).getParentCode().equals((quanBuList.get(i).getNodeCode()))) {
                        taskProcedureList_xia.add(quanBuList.get(i));
                        // openStep usually finishes this activity once it has started the matched
                        // step's screen with the "shang" direction.
                        openStep(quanBuList.get(i).getStepCode(), "shang");
                    }
                }
            }
            mFabMenu.collapse();
        });

        mFab4.setOnClickListener(v -> {
                    taskProcedureList_xia.clear();
                    for (int i = 0; i < quanBuList.size(); i++) {
                        // The next steps are the entries whose parentCode equals the current
                        // step's nodeCode.
                        if (taskProcedureList.get(0).getNodeCode().equals((quanBuList.get(i).getParentCode()))) {
                            if (quanBuList.get(i).getStepCode() != null) {
                                taskProcedureList_xia.add(quanBuList.get(i));
                                openStep(quanBuList.get(i).getStepCode(), "xia");
                            } else {
                                // A child with a null stepCode stops the search at once with the
                                // "no next step" dialog.
                                creatDialog(getString(R.string.renwu_meixiayibu));
                                mFabMenu.collapse();
                                return;


                            }
                        }

                    }
                    // Reached when no child matched, or when openStep did not launch anything; the
                    // same dialog is then shown.
                    if (taskProcedureList_xia.size() <= 0 || taskProcedureList_xia == null) {
                        creatDialog(getString(R.string.renwu_meixiayibu));
                    }
                    mFabMenu.collapse();
                }
        );
    }

    /**
     * Maps a step code to the activity that performs it and passes three extras: the code as
     * "type", the direction ("shang" for previous, "xia" for next) as "step", and
     * taskProcedureList_xia. In most cases it then finishes this activity. An unknown code does
     * nothing, and several codes share one screen, for example the three run-duration codes.
     */
    private void openStep(String stepCode, String direction) {

        switch (stepCode) {
            default:
                break;
            case "DESCRIBE_PROCEDURE":
                startActivity(new Intent(this, BluetoothConnectionActivity.class).putExtra("type", stepCode)
                        .putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "APPLICATION_PROCEDURE":
                startActivity(new Intent(this, ApplicationProceduresActivity.class).putExtra("type", stepCode)
                        .putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "READ_MEMORY":
                startActivity(new Intent(this, ReadMemoryActivity.class).putExtra("type", stepCode)
                        .putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "WRITE_MEMORY":
                startActivity(new Intent(this, WriteMemoryActivity.class).putExtra("type", stepCode)
                        .putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "READ_FAULT_CODE":
                startActivity(new Intent(this, ErrorCodeActivity.class).putExtra("type", stepCode)
                        .putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "USER_FEEDBACK":
                startActivity(new Intent(this, FeedbackActivity.class).putExtra("type", stepCode)
                        .putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "FEEDBACK_PICS":
                startActivity(new Intent(this, Feedback1Activity.class).putExtra("type", stepCode)
                        .putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "FAULT_RECORD":
                startActivity(new Intent(this, FaultRecordActivity.class).putExtra("type", stepCode)
                        .putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "READ_ELE200_STATUS":
                startActivity(new Intent(this, ELE200StatusActivity.class).putExtra("type", stepCode)
                        .putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "SETUP_CLOCK":
                startActivity(new Intent(this, SetTimeActivity.class).putExtra("type", stepCode)
                        .putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            // The three floor-table codes relaunch this same activity with the code as type, which
            // puts initData in task mode and gives onKeyDown its confirm-on-back cases.
            case "ADJUST_FLOOR_DATA":
                startActivity(new Intent(this, FloorPresetTableActivity.class).putExtra("type", stepCode)
                        .putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "EXPORT_FLOOR_EXCEL":
                startActivity(new Intent(this, FloorPresetTableActivity.class).putExtra("type", stepCode)
                        .putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "IMPORT_FLOOR_EXCEL":
                startActivity(new Intent(this, FloorPresetTableActivity.class).putExtra("type", stepCode)
                        .putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "WRITE_FLASH":
                startActivity(new Intent(this, ReadWriteFlashActivity.class).putExtra("type", stepCode)
                        .putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "READ_RUN_DURATION":
                startActivity(new Intent(this, RunningstatisticsActivity.class).putExtra("type", stepCode)
                        .putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "EMPTY_RUN_DURATION":
                startActivity(new Intent(this, RunningstatisticsActivity.class).putExtra("type", stepCode)
                        .putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "WRITE_RUN_DURATION":
                startActivity(new Intent(this, RunningstatisticsActivity.class).putExtra("type", stepCode)
                        .putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "READ_PARAM":
            case "WRITE_PARAM":
                startActivity(new Intent(this, WriteParamsActivity.class).putExtra("type", stepCode)
                        .putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "READ_FLASH":
                startActivity(new Intent(this, ReadWriteFlashActivity.class).putExtra("type", stepCode)
                        .putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "READ_APPLICATION_INFO":
                startActivity(new Intent(this, ProgramInformationActivity.class).putExtra("type", stepCode)
                        .putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "JUDGE_BRANCH":
                startActivity(new Intent(this, OrdinaryJudgmentActivity.class).putExtra("type", stepCode)
                        .putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "WRITE_PLATE_CODE":
                startActivity(new Intent(this, PlateVerificationActivity.class).putExtra("type", stepCode)
                        .putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            // HIGH_JUDGE has no screen of its own. Going back skips over it to its parent, and
            // going forward is refused.
            case "HIGH_JUDGE":

                switch (direction) {
                    default:
                        break;
                    case "shang":
                        if (taskProcedureList_xia.get(0).getNodeSeq().equals("1")) {
                            ToastUtils.showToast(getString(R.string.diyibu));
                        } else {
                            // Walks one level up: the entry whose nodeCode equals this step's
                            // parentCode replaces the list contents, and openStep is called again.
                            // A chain of HIGH_JUDGE steps is therefore climbed until a step with a
                            // screen, or the first step, is reached.
                            for (int i = 0; i < quanBuList.size(); i++) {
                                if (taskProcedureList_xia.get(0).getParentCode().equals((quanBuList.get(i).getNodeCode()))) {
                                    taskProcedureList_xia.clear();
                                    taskProcedureList_xia.add(quanBuList.get(i));
                                    openStep(quanBuList.get(i).getStepCode(), "shang");
                                    break;
                                }
                            }
                        }
                        break;
                    case "xia":
                        // Moving forward past this kind of step is refused with a toast, and no
                        // screen is opened.
                        ToastUtils.showToast("请先执行完当前步骤");
                        break;
                }

                break;
            case "READ_ELE_FUNC_LIST":
                // The screen depends on the "option" value in the step's dataJSON: "APPCondition"
                // opens ElevatorFunctionActivity, "TaskConditionBag" opens
                // ElevatorFunctionSweepListActivity, and any other value, or a missing one, opens
                // nothing.
                JSONObject jsonObject = JSONObject.parseObject(taskProcedureList_xia.get(0).getDataJSON());
                if (jsonObject.get("option") != null) {
                    switch (jsonObject.get("option") + "") {
                        default:
                            break;

                        case "APPCondition":
                            startActivity(new Intent(this, ElevatorFunctionActivity.class).putExtra("type", stepCode)
                                    .putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                            finish();
                            break;

                        case "TaskConditionBag":
                            startActivity(new Intent(this, ElevatorFunctionSweepListActivity.class).putExtra("type", stepCode)
                                    .putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                            finish();
                            break;
                    }
                }
                break;

        }
    }


    /**
     * Request code passed when starting CaptureActivity.
     */
    private int REQUEST_CODE_SCAN = 111;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理扫描结果（在界面上显示）
        if (resultCode == RESULT_OK) {
            // Any RESULT_OK result is read as a scan, and the code is taken from the
            // "codedContent" extra. An empty string is ignored without a toast.
            String scanResult = data.getExtras().getString("codedContent");

            if (!scanResult.equals("")) {

                if (scanResult.contains(":")) {
                    List<String> strings2 = StringUtil.parseStringToList1(scanResult, ":");
                    // With a colon present, the second element of the list that
                    // StringUtil.parseStringToList1 builds is used, and it must match one of the
                    // patterns. If there is only one element, or no match, a toast is shown.
                    if (strings2.size() > 1 && (strings2.get(1).matches(pattern) || strings2.get(1).matches(pattern2))) {
                        smecno = strings2.get(1);
                        mEtSearchFor.setText(strings2.get(1));
                        mEtSearchFor.setSelection(strings2.get(1).length());
                        smecnotype = "扫一扫";
                        mBut.setEnabled(true);
                        mBut.setBackgroundResource(R.drawable.btn);
                    } else {
                        ToastUtils.showToast("请扫描正确的二维码");
                    }
                } else {
                    // Without a colon, the whole scanned text must match. It is stored as scanned,
                    // without upper-casing.
                    if (scanResult.matches(pattern) || scanResult.matches(pattern2)) {
                        smecno = scanResult;
                        mEtSearchFor.setText(scanResult);
                        mEtSearchFor.setSelection(scanResult.length());
                        smecnotype = "扫一扫";
                        mBut.setEnabled(true);
                        mBut.setBackgroundResource(R.drawable.btn);
                    } else {
                        ToastUtils.showToast("请扫描正确的二维码");
                    }
                }
            }
        }

    }

    @Receive("FLOORPRESETABLE_SAOYISAO")
    public void onEvent(String msg) {
        // Event receiver for the scan tag. It accepts msg without checking it against either
        // pattern, then shows it, tags it as scanned and enables the button.
        smecno = msg;
        mEtSearchFor.setText(msg);
        mEtSearchFor.setSelection(msg.length());
        smecnotype = "扫一扫";
        mBut.setEnabled(true);
        mBut.setBackgroundResource(R.drawable.btn);
    }


    /**
     * Shared confirm dialog with the given message, used for back confirmation, for ending the
     * task and for "no next step". Confirming always finishes this activity; cancelling only
     * collapses the menu.
     */
    protected void creatDialog(String string) {
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setMessage(string);
        b.setTitle(getString(R.string.prompt));
        // 确认后关闭当前页面
        b.setPositiveButton(getString(R.string.confirm), (dialog, which) -> {
            // The menu is collapsed and the dialog dismissed after finish(), because finish() only
            // schedules the close.
            finish();
            mFabMenu.collapse();
            dialog.dismiss();
        });
        // 取消
        b.setNegativeButton(getString(R.string.cancel), (dialog, which) -> {
            mFabMenu.collapse();
            dialog.dismiss();
        });
        b.create().show();
    }


    private void initCustomView() {
        // Sets the same fixed title that standalone mode sets in initData.
        mTitle.setText(R.string.floorpresettable);
    }
}
