/*
 * Collects elevator-list search criteria from five text fields and a two-item spinner, and hands
 * them back to the calling screen as an activity result. initData wires every view. The search
 * button copies each field's text into the launching intent's extras under fixed keys, maps the
 * spinner's current choice to "normal" or "shield", and returns RESULT_OK before finishing. Cancel
 * and back finish without setting a result. The spinner listener keeps maskedState in step with
 * the selection that the search handler reads.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.minedex.art.mvp.BaseActivity;
import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.util.HideKeyBoard;
import com.dranerel.intelligent.elevator.connect.util.JumpTextWatcher;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.IPresenter;

public class SearchListActivity extends BaseActivity {

    ImageView mIvBack;
    TextView mTitle;
    TextView tv_right;
    EditText eleContractNo;
    EditText customerName;
    EditText eleLocalName;
    EditText mntContractNo;
    TextView search;
    TextView cancel;
    Spinner spinner;
    EditText buildingName;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_searchlist;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mIvBack.setOnClickListener(view -> finish());
        // Transformation methods change only how text is displayed, so getText() in the search
        // handler still returns the characters as typed, not upper-cased.
        eleContractNo.setTransformationMethod(new HideKeyBoard.UpperCaseTransformationMethod());
        customerName.setTransformationMethod(new HideKeyBoard.UpperCaseTransformationMethod());
        eleLocalName.setTransformationMethod(new HideKeyBoard.UpperCaseTransformationMethod());
        mntContractNo.setTransformationMethod(new HideKeyBoard.UpperCaseTransformationMethod());
        buildingName.setTransformationMethod(new HideKeyBoard.UpperCaseTransformationMethod());
        mTitle.setText("电梯清单");
        tv_right.setVisibility(View.GONE);
        // Filled before the adapter is built below. These two entries are exactly the values the
        // search handler maps, so maskedState always matches one of its branches.
        maskedStateList.add("正常");
        maskedStateList.add("屏蔽");
        cancel.setOnClickListener(view -> {
            finish();
        });
        search.setOnClickListener(view -> {
            // Reuses the intent that started this activity, so any extras the caller sent go back
            // alongside the criteria.
            Intent intent = getIntent();
            Bundle bundle = intent.getExtras();
            bundle.putString("eleContractNo", eleContractNo.getText().toString());
            bundle.putString("customerName", customerName.getText().toString());
            bundle.putString("eleLocalName",eleLocalName.getText().toString());
            bundle.putString("mntContractNo", mntContractNo.getText().toString());
            bundle.putString("buildingName",buildingName.getText().toString());
            if(maskedState.equals("正常")){
                bundle.putString("maskedState","normal");
            }else if(maskedState.equals("屏蔽")){
                bundle.putString("maskedState","shield");
            }
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        });
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, maskedStateList);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // i is the selected position, and it indexes maskedStateList directly because the
                // adapter was built over that same list.
                maskedState = maskedStateList.get(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Each watcher gets a field and its successor, which chains the five fields in a ring: the
        // last one, buildingName, points back to eleContractNo.
        eleContractNo.addTextChangedListener(new JumpTextWatcher(eleContractNo,customerName));
        customerName.addTextChangedListener(new JumpTextWatcher(customerName,eleLocalName));
        eleLocalName.addTextChangedListener(new JumpTextWatcher(eleLocalName,mntContractNo));
        mntContractNo.addTextChangedListener(new JumpTextWatcher(mntContractNo,buildingName));
        buildingName.addTextChangedListener(new JumpTextWatcher(buildingName,eleContractNo));
    }

    @Override
    public IPresenter obtainPresenter() {
        // No presenter: this screen makes no requests and only returns its input.
        return null;
    }

    /**
     * Starts at the first spinner entry, so a search made without touching the spinner still sends
     * "normal".
     */
    private String maskedState = "正常";
    List<String> maskedStateList = new ArrayList<>();

}
