/*
 * Names a file and saves it locally, with behaviour chosen by the type extra. For "Flash" it only
 * emits the typed name with pfileId on Apollo and closes. For "time" it writes a .txt under
 * HttpApi.LuJing, records a LocalFolderBean row and emits SetTime. initData reads every extra
 * before initCustomView and initCustomEvent, which both branch on type; any other type leaves
 * confirm with no listener.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.minedex.art.mvp.BaseActivity;
import com.lorsalix.apollo.core.Apollo;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.api.HttpApi;
import com.dranerel.intelligent.elevator.connect.mvp.bean.LocalFolderBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.LocalFolderBean_Table;
import com.dranerel.intelligent.elevator.connect.storage.UserStorage;
import com.dranerel.intelligent.elevator.connect.util.SaveDeviceMessageInfo;
import com.dranerel.intelligent.elevator.connect.util.TimeUtil;
import com.dranerel.intelligent.elevator.connect.util.ToastUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.IPresenter;

//保存文件到本地
public class SaveDocumentActivity extends BaseActivity {
    ImageView mIvBack;
    TextView mTitle;
    Button mBtnConfirm;
    EditText mEtSearchFor;

    /**
     * fileName holds the passed text for the time branch and then the typed name; name is the
     * prefill for the Flash branch.
     */
    private String fileName, name;
    private String type;
    private String miaoshu;
    private String pfileId;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_savedocument;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        fileName = getIntent().getStringExtra("fileName");
        miaoshu = getIntent().getStringExtra("miaoshu");
        pfileId = getIntent().getStringExtra("pfileId");
        //当保存的文件为flash文档的时候传递的文件名字
        name = getIntent().getStringExtra("name");

        type = getIntent().getStringExtra("type");
        Log.d("initData: ", "" + name);
        initCustomView();
        initCustomEvent();
    }

    @Override
    public IPresenter obtainPresenter() {
        return null;
    }

    private void initCustomEvent() {
        mIvBack.setOnClickListener(v -> finish());
        // type must be non-null here because equals is called on it directly.
        if (type.equals("Flash")) {
            mBtnConfirm.setOnClickListener(v -> {
                if (!mEtSearchFor.getText().toString().equals("")) {
                    // Packs name and id into one string, e.g. name "abc" with pfileId "7" becomes
                    // "abc,7".
                    Apollo.emit("Flash_Name", mEtSearchFor.getText().toString() + "," + pfileId);
                    finish();
                } else {
                    ToastUtils.showToast("请输入文件名字");
                }
            });
        }
        // Filled by the time branch with the repeatNo of each matching row, and the maximum over
        // it gives the next number.
        List<Integer> RepeatNo = new ArrayList<>();
        RepeatNo.clear();
        if (type.equals("time")) {
            mBtnConfirm.setOnClickListener(v -> {
                if (mEtSearchFor.getText().toString().equals("")) {
                    ToastUtils.showToast("请输入文件名字");
                    return;
                }
                // The file content is the sign, the first character of the passed gap text, followed
                // by miaoshu. The typed name only names the file, fileName + ".txt" under
                // HttpApi.LuJing.
                String sign = getIntent().getStringExtra("fileName").substring(0, 1);
                fileName = mEtSearchFor.getText().toString();
                // A row is recorded only when the write reports success; otherwise nothing is
                // saved and the screen stays open.
                if (SaveDeviceMessageInfo.writeTxtToFile(sign + miaoshu, HttpApi.LuJing + "/", fileName + ".txt")) {
                    String path = HttpApi.LuJing + "/" + fileName + ".txt";
                    File file = new File(path);
                    //获取本地文件大小
                    DecimalFormat df = new DecimalFormat("0.00");//格式化小数
                    // Size in MB to two decimals, e.g. 524288 bytes / 1048576 gives 0.50.
                    String fileSize = df.format((double) file.length() / 1048576);//字节数换算为MB
                    // Rows with the same fileName under the same pfileId decide the repeat number.
                    List<LocalFolderBean> localFolderBeans = SQLite.select()
                            .from(LocalFolderBean.class)
                            .where(LocalFolderBean_Table.fileName.eq(fileName), LocalFolderBean_Table.pfileId.eq(pfileId))
                            .queryList();
                    if (localFolderBeans.size() > 0) {

                        for (int j = 0; j < localFolderBeans.size(); j++) {
                            int repeatNo = localFolderBeans.get(j).getRepeatNo();

                            RepeatNo.add(repeatNo);
                        }
                        // The next repeat number is one above the largest existing one, e.g. rows
                        // with 0 and 2 give 3. With no match, the else branch uses 0.
                        Integer arrMax = RepeatNo.get(0);
                        for (int t = 0; t < RepeatNo.size(); t++) {
                            if (RepeatNo.get(t) > arrMax) {
                                arrMax = RepeatNo.get(t);
                            }
                        }
                        Integer repeatNo = arrMax + 1;
                        //插入一条本地数据
                        LocalFolderBean fileRow = new LocalFolderBean();
                        fileRow.setFileName(fileName);
                        fileRow.setFileType("txt");
                        fileRow.setRepeatNo(repeatNo);
                        fileRow.setUser("" + UserStorage.getInstance().getUser().getManagerInfo().getUserId());

                        fileRow.setPfileId(pfileId);
                        fileRow.setPage(path);
                        fileRow.setPageSize(fileSize);
                        fileRow.setCreationDate(TimeUtil.Time());
                        // Both branches save the row first, then show the toast, emit SetTime and
                        // finish, in the same order.
                        fileRow.save();
                        ToastUtils.showToast("保存成功");
                        Apollo.emit("SetTime");
                        finish();
                    } else {
                        //插入一条本地数据
                        LocalFolderBean fileRow = new LocalFolderBean();
                        fileRow.setFileName(fileName);
                        fileRow.setFileType("txt");
                        fileRow.setRepeatNo(0);
                        fileRow.setPfileId(pfileId);
                        fileRow.setPage(path);
                        fileRow.setUser("" + UserStorage.getInstance().getUser().getManagerInfo().getUserId());
                        fileRow.setPageSize(fileSize);
                        fileRow.setCreationDate(TimeUtil.Time());
                        fileRow.save();
                        ToastUtils.showToast("保存成功");
                        Apollo.emit("SetTime");
                        finish();
                    }
                }
            });

        }
    }


    private void initCustomView() {
        mTitle.setText("保存文件");
        // The prefill with the cursor at the end depends on type: time uses fileName and Flash
        // uses name. Any other type leaves the box empty, and the chosen string must be non-null
        // for its length call.
        switch (type) {
            case "time":
                mEtSearchFor.setText(fileName);
                mEtSearchFor.setSelection(fileName.length());
                break;
            case "Flash":
                mEtSearchFor.setText(name);
                mEtSearchFor.setSelection(name.length());
                break;
        }
    }


}
