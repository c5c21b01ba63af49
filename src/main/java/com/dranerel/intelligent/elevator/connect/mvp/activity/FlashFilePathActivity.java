/*
 * Lets the user walk a folder tree stored in the local DBFlow table of LocalFolderBean rows, where
 * each row points to its parent through pfileId, and choose a destination folder. initData takes
 * the id and name stacks from the intent, makes the last id the current folder and shows the path
 * label. initCustomView then lists that folder's children. Tapping a row pushes it onto both
 * stacks and reloads the list, back pops them, and confirm opens SaveDocumentActivity with the
 * current folder id. A "Flash_Name" event closes the screen.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minedex.art.mvp.BaseActivity;
import com.lorsalix.apollo.core.annotations.Receive;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.mvp.adapter.MobileLocalAdapter;
import com.dranerel.intelligent.elevator.connect.mvp.bean.LocalFolderBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.LocalFolderBean_Table;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.IPresenter;

public class FlashFilePathActivity extends BaseActivity {


    TextView mTitle;
    TextView mTvBack;
    ImageView mIvBack;
    TextView mTvTitlebarRight;
    EditText mEtSearchFor;
    ImageView mShaixuan;
    LinearLayout mLl;
    TextView mTvLujing;
    TextView mTvQueren;
    TextView mTvNewfile;
    TextView mTvnofile;
    RecyclerView mRvLujing;
    private TextView mNameDesc;
    private TextView mNameAsc;
    private TextView mTimeDesc;
    private TextView mTimeAsc;
    private TextView mSizeAsc;
    private TextView mSizeDesc;
    private List<Integer> RepeatNo = new ArrayList<>();
    /**
     * Stack of folder ids from the intent; its last entry is always the folder being listed, and
     * back pops it only while more than one entry remains.
     */
    private List<String> idList = new ArrayList<>();
    /**
     * Path segments shown after the label; an entry carries a "(n)" suffix when the row's repeatNo
     * is non-zero.
     */
    private List<String> nameList = new ArrayList<>();
    private MobileLocalAdapter mobileLocalAdapter;
    private String mokuai;
    private List<LocalFolderBean> localFolderBeans1 = new ArrayList<>();
    /**
     * Display name of the most recently tapped row, used only to extend the path label.
     */
    private String name = "本地文件夹";
    /**
     * Path suffix rebuilt from nameList, e.g. ["A", "B(2)"] gives "/A/B(2)", shown after the fixed
     * label.
     */
    private String lijingname = "";

    /**
     * Current parent id used by both queries; static, so it keeps its value across instances, and
     * nothing in this class resets it.
     */
    public static String pfileld = "0";

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_flashfilepath;
    }

    /**
     * Any "Flash_Name" event closes this screen; the payload is ignored.
     */
    @Receive("Flash_Name")
    public void onEvent1(String Name) {
        finish();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        idList = getIntent().getStringArrayListExtra("idList");
        nameList = getIntent().getStringArrayListExtra("nameList");
        mokuai = getIntent().getStringExtra("mokuai");
        // The intent must carry a non-empty idList, otherwise get(size - 1) throws
        // IndexOutOfBoundsException.
        pfileld = idList.get(idList.size() - 1);
        for (int i = 0; i < nameList.size(); i++) {
            lijingname = lijingname + "/" + nameList.get(i);
        }
        mTvLujing.setText("本地文件夹" + lijingname);
        initCustomEvent();
        initCustomView();
    }

    private void initCustomEvent() {
        mTvTitlebarRight.setOnClickListener(view -> finish());
        mTvBack.setOnClickListener(view -> {
            //清空路径
            lijingname = "";
            if (idList.size() > 1) {
                nameList.remove(nameList.size() - 1);
                idList.remove(idList.get(idList.size() - 1));
                pfileld = idList.get(idList.size() - 1);
                initCustomView();
                // Once nameList is empty, only the bare label is shown.
                if (nameList.size() > 0) {
                    for (int i = 0; i < nameList.size(); i++) {
                        lijingname = lijingname + "/" + nameList.get(i);
                    }
                    Log.d("initCustomEvent: ", lijingname + "");
                    mTvLujing.setText("本地文件夹" + lijingname);
                } else {
                    mTvLujing.setText("本地文件夹");
                }
            } else {
                finish();
            }
        });
        mTvQueren.setOnClickListener(view -> {
            // Passes the module name as "name" and the folder currently listed as "pfileId", so
            // confirming selects whatever folder the stacks point at now.
            startActivity(new Intent(this, SaveDocumentActivity.class)
                    .putExtra("name", mokuai).putExtra("pfileId", pfileld).putExtra("type", "Flash"));
        });
    }

    /**
     * Builds a new adapter on every call and reloads the children of pfileld, with "pkg" rows
     * first and all other rows after them.
     */
    private void initCustomView() {
        mTitle.setText(R.string.Selectpath);
        mRvLujing.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mobileLocalAdapter = new MobileLocalAdapter(this);
        mobileLocalAdapter.localFolderBeansclear();
        localFolderBeans1.clear();
        List<LocalFolderBean> folders = SQLite.select().from(LocalFolderBean.class).where(LocalFolderBean_Table.pfileId.eq(pfileld), LocalFolderBean_Table.fileType.eq("pkg")).queryList();
        List<LocalFolderBean> files = SQLite.select().from(LocalFolderBean.class).where(LocalFolderBean_Table.pfileId.eq(pfileld), LocalFolderBean_Table.fileType.notEq("pkg")).queryList();
        localFolderBeans1.addAll(folders);
        localFolderBeans1.addAll(files);
        if (localFolderBeans1.size() > 0) {
            mTvnofile.setVisibility(View.GONE);
            mobileLocalAdapter.setLocalFolderBeans(localFolderBeans1);
            mRvLujing.setAdapter(mobileLocalAdapter);
            // The view tag holds the row's position in localFolderBeans1; e.g. a row "Logs" with
            // repeatNo 2 makes pfileld its id, pushes "Logs(2)" and reloads into that folder.
            mobileLocalAdapter.onSetOnclick(view -> {
                Integer index = (Integer) view.getTag();
                //赋值最新的filId
                pfileld = "" + localFolderBeans1.get(index).getId();
                if (localFolderBeans1.get(index).getRepeatNo() != 0) {
                    nameList.add(localFolderBeans1.get(index).getFileName() + "(" + localFolderBeans1.get(index).getRepeatNo() + ")");
                    name = localFolderBeans1.get(index).getFileName() + "(" + localFolderBeans1.get(index).getRepeatNo() + ")";
                } else {
                    name = localFolderBeans1.get(index).getFileName() + "";
                    nameList.add(localFolderBeans1.get(index).getFileName() + "");
                }
                // Extends the visible label directly rather than rebuilding it from nameList.
                mTvLujing.setText(mTvLujing.getText().toString() + "/" + name);
                //保存自己的filId
                idList.add(localFolderBeans1.get(index).getId() + "");
                initCustomView();
            });
        } else {
            // An empty adapter is still attached so rows from the previous folder disappear.
            mobileLocalAdapter.setLocalFolderBeans(localFolderBeans1);
            mRvLujing.setAdapter(mobileLocalAdapter);
            mTvnofile.setVisibility(View.VISIBLE);
        }
        mTvTitlebarRight.setVisibility(View.VISIBLE);
        mTvBack.setVisibility(View.VISIBLE);
        mIvBack.setVisibility(View.GONE);
        mRvLujing.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public IPresenter obtainPresenter() {
        // This screen has no presenter.
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
