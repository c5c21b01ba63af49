/*
 * Manages a 16-row table where the user enters hex offsets and new values, reads each offset's
 * current value and writes the new values through JniBluetoothManager.getData. Rows are revealed
 * one at a time: accepting an offset (a multiple of the byte width, padded to four digits) shows
 * the next row and enables its own value field, while the host activity's buttons are toggled to
 * match. Reading is a chain: readData sends one request for the row at currentReading, and the
 * reply handed to onReceiveReadDataResult fills that row and triggers the next, ending with a
 * READ_OVER event. Writing sends one row per writeData call. Each recorded table change pushes a
 * snapshot of all 32 texts onto operationList, which lastOperation pops to undo, and
 * insertOperation saves completed rows as ParamsBean records.
 */
package com.dranerel.intelligent.elevator.connect.mvp.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.minedex.art.ble.JniBluetoothManager;
import com.lorsalix.apollo.core.Apollo;
import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.mvp.activity.WriteParamsActivity;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ParamsBean;
import com.dranerel.intelligent.elevator.connect.util.HideKeyBoard;
import com.dranerel.intelligent.elevator.connect.util.TimeUtil;
import com.dranerel.intelligent.elevator.connect.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.mvp.IPresenter;

/**
 * Must be hosted by WriteParamsActivity: the listeners and several public methods cast
 * getActivity() to it to toggle the one-click, last, read and write buttons.
 */
public class WriteParamsFragment extends BaseFragment{

    /**
     * Widths in hex digits. If one is passed as hexDigits, 2, 4 and 8 digits mean 1, 2 and 4
     * bytes, which the read and write requests encode as size codes 0, 1 and 2.
     */
    public static int BYTE = 2;
    public static int WORD = 4;
    public static int DOUBLE = 8;
    private List<ParamsBean> paramsBeans = new ArrayList<>();

    /**
     * Value width in hex digits, taken from the "type" argument. hexDigits / 2 is the width in
     * bytes, which is both the offset alignment and the step used by one-click fill.
     */
    private int hexDigits;
    /**
     * Row layouts in display order, filled by initCustomView; every loop below assumes it holds 16
     * entries.
     */
    private List<LinearLayout> items = new ArrayList<>();
    private LinearLayout segmentAddress;
    /**
     * Row ids in order, so linearLayoutIds[i] and items.get(i) are the same row, and the listeners
     * use finalI + 1 here to reach the row below.
     */
    private int[] linearLayoutIds = {R.id.ll_item_1, R.id.ll_item_2, R.id.ll_item_3, R.id.ll_item_4, R.id.ll_item_5, R.id.ll_item_6, R.id.ll_item_7,
            R.id.ll_item_8, R.id.ll_item_9, R.id.ll_item_10, R.id.ll_item_11, R.id.ll_item_12, R.id.ll_item_13, R.id.ll_item_14, R.id.ll_item_15, R.id.ll_item_16};

    /**
     * 储存用户的输入操作，用于lastOperation方法，
     * 该栈的大小与用户在编辑框中的变化有关，每输入一值就进栈。
     */
    private Stack<List<String>> operationList = new Stack<>();

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The "type" argument must be an Integer of at least 2, because hexDigits / 2 is used as a
        // divisor when offsets are checked.
        hexDigits = (int) getArguments().get("type");
        return inflater.inflate(R.layout.fragment_writeparams, null);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Order matters: the rows must be in items before outputOperation reads them. That first
        // snapshot, of the empty table, is the one lastOperation stops at by disabling the Last
        // button.
        initCustomView();
        outputOperation();
        initCustomEvent();
    }

    @Override
    public IPresenter obtainPresenter() {
        // No presenter is used; the fragment calls JniBluetoothManager and Apollo directly.
        return null;
    }

    @Override
    public void setData(Object data) {

    }

    private void initCustomView(){
        segmentAddress = getView().findViewById(R.id.ll1);
        segmentAddress.setVisibility(View.GONE);
        // All 16 rows are wired the same way; only row 0 also gets the watchers that turn the read
        // and write buttons off again.
        for (int i=0;i<16;i++){

            LinearLayout item = getView().findViewById(linearLayoutIds[i]);
            EditText eOffset = item.findViewById(R.id.et_offset);
            EditText eEditing = item.findViewById(R.id.et_edit);
            // Offsets are at most four hex digits, matching the four-digit padding applied once an
            // offset is accepted.
            eOffset.setFilters(new InputFilter[] { new InputFilter.LengthFilter(4) });//4为最大输入在
            // Copy of the loop index for use inside the listeners.
            int finalI = i;
            eOffset.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {

                    TextView v = (TextView) view;
                    // Only checked when the field loses focus with text in it; an empty offset
                    // leaves the row as it is.
                    if (!hasFocus && !v.getText().toString().equals("")){
                        //偏移量应能被hexDigits的一半整除
                        if (Integer.parseInt(v.getText().toString(), 16) % (hexDigits / 2) != 0){
                            // The hex offset must be a multiple of the byte width. For example,
                            // with hexDigits 4 the offset 0003 is rejected and cleared, while 0004
                            // is accepted.
                            ToastUtils.showToast("需要整除" + hexDigits / 2);
                            v.setText("");
                        }else {
                            //autofill
                            eOffset.setText(autoFill(v.getText().toString(), 4));
                            //增加一个空行
                            if (finalI < 15){
                                // Reveals and enables the next row's offset, so the table grows by
                                // one row per accepted offset; row 15 has no row below.
                                LinearLayout next = getView().findViewById(linearLayoutIds[finalI + 1]);
                                next.setVisibility(View.VISIBLE);
                                EditText nextOffset = next.findViewById(R.id.et_offset);

                                nextOffset.setEnabled(true);
                                nextOffset.setHint(R.string.please_input);
                            }
                            //赋值编辑框可写
                            eEditing.setEnabled(true);
                            eEditing.setHint(R.string.please_input);

                            // 使一键填写、上步、读取按钮可点击
                            ((WriteParamsActivity)getActivity()).changeOneClick(true);
                            ((WriteParamsActivity)getActivity()).changeLastOperation(true);
                            ((WriteParamsActivity)getActivity()).changeRead(true);
                            // 记录操作
                            outputOperation();
                        }

                    }
                }
            });
            // Same check as on losing focus, run when the keyboard's Done key is pressed.
            eOffset.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE){

                        HideKeyBoard.hideKeyBoard(getActivity());
                        if (!v.getText().toString().equals("")){                            
                            if (Integer.parseInt(v.getText().toString(), 16) % (hexDigits / 2) != 0){
                                ToastUtils.showToast("需要整除" + hexDigits / 2);
                                v.setText("");
                            }else {
                                //autofill
                                eOffset.setText(autoFill(v.getText().toString(), 4));

                                //增加一个空行
                                if (finalI < 15){
                                    LinearLayout next = getView().findViewById(linearLayoutIds[finalI + 1]);
                                    next.setVisibility(View.VISIBLE);
                                    EditText nextOffset = next.findViewById(R.id.et_offset);

                                    nextOffset.setEnabled(true);
                                    nextOffset.setFocusable(true);
                                    nextOffset.setFocusableInTouchMode(true);
                                    // Moving focus makes this row lose focus, so its focus
                                    // listener validates again and records the snapshot. The
                                    // snapshot below is only taken when focus stayed in this
                                    // field, as on the last row, so the same state is not pushed
                                    // twice.
                                    nextOffset.requestFocus();
                                    nextOffset.setHint(R.string.please_input);
                                }
                                //赋值编辑框可写
                                eEditing.setEnabled(true);
                                eEditing.setHint(R.string.please_input);

                                // 使一键填写、上步、读取按钮可点击
                                ((WriteParamsActivity)getActivity()).changeOneClick(true);
                                ((WriteParamsActivity)getActivity()).changeLastOperation(true);
                                ((WriteParamsActivity)getActivity()).changeRead(true);
                                // 记录操作
                                if (eOffset.hasFocus()) outputOperation();
                            }

                        }
                    }
                    // Returning true consumes every editor action here, so the keyboard does no
                    // default handling of its own.
                    return true;
                }
            });

            // Values are limited to hexDigits hex digits and stay disabled until their row's offset
            // is accepted.
            eEditing.setFilters(new InputFilter[] { new InputFilter.LengthFilter(hexDigits) });
            eEditing.setEnabled(false);
            // This runs on both gaining and losing focus, and pads any non-empty value to hexDigits
            // digits.
            eEditing.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    TextView v = (TextView) view;
                    if (!v.getText().toString().equals("")){
                        // The two value listeners are the only places that turn the Write button
                        // on; it stays on until row 0's value is cleared while row 1 is still
                        // disabled.
                        eEditing.setText(autoFill(v.getText().toString(), hexDigits));
                        ((WriteParamsActivity)getActivity()).changeWrite(true);
                    }
                }
            });
            // Done on a value pads it the same way but does not move focus.
            eEditing.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE){
                        HideKeyBoard.hideKeyBoard(getActivity());
                        if (!v.getText().toString().equals("")){
                            eEditing.setText(autoFill(v.getText().toString(), hexDigits));
                            ((WriteParamsActivity)getActivity()).changeWrite(true);
                        }
                    }

                    return true;
                }
            });


            // Rows 1 to 15 start hidden with disabled offsets; accepting the offset above reveals
            // them one by one.
            if (i != 0){
                //排除首行的所有对应项，实现转移
                eOffset.setEnabled(false);
                item.setVisibility(View.GONE);
            }else {
                eOffset.setHint(getString(R.string.please_input));
                eOffset.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // An enabled offset in row 1 shows that more than one row is in use, so
                        // clearing row 0 turns Read off only when it is the sole row.
                        EditText nextOffset = getView().findViewById(linearLayoutIds[1]).findViewById(R.id.et_offset);
                        //读取写入按钮的可用性
                        if (s.toString().equals("") && !nextOffset.isEnabled()){
                            ((WriteParamsActivity)getActivity()).changeRead(false);
                        }
                    }
                });
                eEditing.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Same rule for Write, using row 1's value field, which is enabled only
                        // after row 1's offset is accepted or by one-click fill.
                        EditText nextEditing = getView().findViewById(linearLayoutIds[1]).findViewById(R.id.et_edit);
                        //读取写入按钮的可用性
                        if (s.toString().equals("") && !nextEditing.isEnabled()){
                            ((WriteParamsActivity)getActivity()).changeWrite(false);
                        }
                    }
                });
            }
            items.add(item);
        }
    }

    /**
     * Left-pads with zeros up to width characters, so "1A" with 4 gives "001A". Longer text is
     * returned unchanged.
     */
    private String autoFill(String text, int width){
        if(text.length() < width){
            StringBuffer sb = new StringBuffer();
            for(int i=0; i<width-text.length(); i++){
                sb.append("0");
            }
            sb.append(text);
            return sb.toString();
            }
        // Text already at or over the width, e.g. five characters with width 4, is returned
        // untouched, so nothing is cut.
        return text;
    }

    private void initCustomEvent(){

    }

    /**
     * 初始化读取每项
     */
    private int currentReading = 0;
    /**
     * Starts a read pass from row 0; each later step is driven by onReceiveReadDataResult, so only
     * one request is outstanding at a time.
     */
    public void initReadData(){
        currentReading = 0;
        readData();

    }
    public void readData(){
        // Past the last row: the index is reset to 0 before READ_OVER is emitted, so
        // getCurrentReading then refers to row 0.
        if (currentReading == 16){
            currentReading = 0;
            Apollo.emit("READ_OVER");
            return;
        }
        LinearLayout item = items.get(currentReading);
        EditText offset = item.findViewById(R.id.et_offset);
        TextView view = item.findViewById(R.id.tv_current);

        // The request is "offset,log2(bytes)". For example, hexDigits 4 gives 2 bytes and the size
        // code 1, so "0010,1".
        if (!offset.getText().toString().equals("")) {
            //读取串内容
            String data = offset.getText().toString() + "," + (int)(Math.log(hexDigits / 2d) / Math.log(2));
            Log.e(TAG, "readData: " + data);
            //读取串
            JniBluetoothManager.getInstance().getData(1341, data ,new String("NULL").getBytes());
            // The same request string is also emitted as a CANSHU event.
            Apollo.emit("CANSHU",data);
        }else {
            //不用处理空行
            currentReading++;
            // Blank rows are skipped by recursion, at most 16 calls deep; e.g. with offsets only
            // in rows 0 and 3, rows 1 and 2 are passed over straight to row 3.
            readData();
        }
    }
    //获取读取的地址
    public String getCurrentReading(){
        // Offset text of the row currently being read, or of row 0 after a pass has finished.
        return ((EditText) items.get(currentReading).findViewById(R.id.et_offset)).getText().toString();
    }
    //读取返回数据填充参数
    public void onReceiveReadDataResult(String result){
        // The result goes into row currentReading, the row the pending request was sent for, and
        // the chain then moves to the next row.
        TextView origin = items.get(currentReading).findViewById(R.id.tv_current);
        origin.setText(result);
        currentReading++;
        readData();
    }

    /**
     * 写入信息
     * @param i：要写入的数据的行索引
     */
    public void writeData(int i){
        // The caller picks the row; this method sends only row i and reports the end once i passes
        // 15.
        if (i > 15){
            Log.d("发送第" , "结束");
            //告知Activity
            Apollo.emit("Writtentotheend");
            return;
        }
        LinearLayout item = items.get(i);
        EditText offset = item.findViewById(R.id.et_offset);
        EditText edited = item.findViewById(R.id.et_edit);

        // Unlike reading and saving, writing stops at the first row missing an offset or a value,
        // so rows below a gap are never sent.
        if (offset.getText().toString().equals("") || edited.getText().toString().equals("")){
            /** TODO 如果还发那写入数据，则新增提醒， */
            Log.d("发送第" , "结束");
            //告知Activity
            Apollo.emit("Writtentotheend");
            return;
        }
        //补位
        edited.setText(autoFill(edited.getText().toString(), hexDigits));
        // Write format is "offset,sizeCode,value", for example "0010,1,00FF" with hexDigits 4.
        String data = offset.getText().toString() + "," + (int)(Math.log(hexDigits / 2d) / Math.log(2)) + ","
                + edited.getText().toString();
        //向蓝牙发送数据
        Apollo.emit("CANSHU", data);
        Log.d("发送第" + i + "条数据", data + "");
        // getData is called with 1321 and the full offset, size code and value string.
        JniBluetoothManager.getInstance().getData(1321,data,new String("NULL").getBytes());
    }

    /**
     * 将表格中已填写的每一行记录保存到数据库
     */
    public void insertOperation(String eleContact){
        // Every row is checked; incomplete rows are skipped rather than ending the loop.
        for (int i=0;i<16;i++){
            LinearLayout linearLayout = items.get(i);
            EditText offset = linearLayout.findViewById(R.id.et_offset);
            EditText edited = linearLayout.findViewById(R.id.et_edit);
            TextView origin = linearLayout.findViewById(R.id.tv_current);
            // 若是当前行没有偏移或修改值则跳过该行
            if(offset.getText().toString().equals("") || edited.getText().toString().equals("")) continue;
            ParamsBean params = new ParamsBean();
            params.setOffset(offset.getText().toString());
            // Origin is the value last read into that row, which is empty if the row was never
            // read.
            params.setOrigin(origin.getText().toString());
            params.setEdited(edited.getText().toString());
            params.setOperationDate(TimeUtil.Time());
            params.setEleContact(eleContact);
            params.setParams(true);
            /** 插入数据库 */
            params.save();
        }
    }

    /**
     * 传入地址列表，并放入到对应位置
     * @param s：地址列表
     */
    public void setAddress(JSONObject s){
        for(int i=0; i<16; i++){
            // items holds fewer than 16 rows only before initCustomView has run; then the rows are
            // fetched from the view here.
            if (items.size() <= i){
                LinearLayout next = getView().findViewById(linearLayoutIds[i]);
                items.add(next);
            }
            items.get(i).setVisibility(View.VISIBLE);

            EditText editText = items.get(i).findViewById(R.id.et_offset);
            editText.setEnabled(true);
            // Keys are offsetAddress1 to offsetAddress16; a missing key becomes the text "null"
            // through string concatenation. Setting text fires no focus listener, so these offsets
            // are neither checked nor padded, and no snapshot is pushed.
            editText.setText(s.get("offsetAddress" + (i + 1)) + "");
        }
    }
    /**
     * 传入值列表，并放入到对应位置
     * @param s：值列表
     */
    public void setValues(JSONObject s){
        for(int i=0; i<16; i++){
            if (items.size() <= i){
                LinearLayout item = getView().findViewById(linearLayoutIds[i]);
                items.add(item);
            }
            ((EditText) items.get(i).findViewById(R.id.et_edit)).setText(s.get("offsetAddress" + (i + 1)) + "");
        }
    }

    /**
     * 一键填写，得到已有地址的最后一项，并加上步长得到偏移，线性填充
     */
    public void onClickFill(){
        //得到最高有效行
        String lastText = "";
        int index = 0;
        // Stops at i = 14 because it looks at row i + 1. The match is the first filled offset
        // followed by a blank one; e.g. offsets in rows 0 to 2 give index 2.
        for (int i=0;i<15;i++){
            if (!((EditText) items.get(i).findViewById(R.id.et_offset)).getText().toString().equals("") &&
                    ((EditText) items.get(i + 1).findViewById(R.id.et_offset)).getText().toString().equals("")){
                lastText = ((EditText) items.get(i).findViewById(R.id.et_offset)).getText().toString();
                index = i;
                break;
            }
        }
        // The activity runs lastOperation right after a fill; it drops this copy.
        if (lastText.equals("")) { outputOperation(); return; }
        // Reaching here means a filled row with a blank one below it; when row 0 is blank or all
        // 16 offsets are filled, lastText stays empty and the early return above is taken.
        Integer offset = Integer.parseInt(lastText,16);
        //手动补齐
        int cons = hexDigits / 2;
        List<Integer> addressRecord = new ArrayList<>();
        // Fills every row below the last filled one and enables both of its fields; values are
        // left as they are.
        for (int i=index + 1;i<16;i++){
            items.get(i).setVisibility(View.VISIBLE);
            ((EditText) items.get(i).findViewById(R.id.et_offset)).setEnabled(true);
            ((EditText) items.get(i).findViewById(R.id.et_edit)).setEnabled(true);

            // Each following row gets the previous offset plus hexDigits / 2. For example, 00FE
            // with hexDigits 4 gives 0100, 0102 and so on.
            offset += cons;
            // toHexString gives lowercase digits, so 0x10A is shown as 010a.
            String hex = Integer.toHexString(offset);
            StringBuffer sb = new StringBuffer();//新建空的缓冲区
            if(hex.length()<4){
                for(int ii=0; ii < 4 - hex.length(); ii++){
                    sb.append("0");//实现空补位
                }
                sb.append(hex);
            }else if(hex.length() == 4){
                sb.append(hex);
            }else if(hex.length() > 4){
                // Only the low four digits are kept, so the offset wraps: FFFE plus 2 is 10000,
                // shown as 0000.
                sb.append(hex.substring(hex.length()-4));
            }
            ((EditText) items.get(i).findViewById(R.id.et_offset)).setText(sb.toString());
        }
        // The filled table is recorded twice: the activity runs lastOperation right after a fill,
        // which drops one copy and reloads the filled table; the other stays for a later undo.
        outputOperation();
        outputOperation();
    }

    /**
     * 上一步按钮，将当前显示内容置空，并弹出一个显示
     * 注意：只有输入框中产生变化时产生效果
     */
    public void lastOperation(){

        //得到上一次操作形成的列表
        operationList.pop();
        // pop drops the snapshot of what is shown now and peek leaves the previous one on top, so
        // the stack's top keeps matching the table. This needs at least two snapshots, since
        // Stack.pop and peek throw EmptyStackException on an empty stack.
        List<String> operation = operationList.peek();

        if (operation != null){
            // Snapshots hold each row's offset at 2i and value at 2i+1. Only texts are restored:
            // visibility and enabled states stay as they are, read values are cleared in every
            // row, and restoring row 0 runs its watchers, which may turn Read or Write off.
            for (int i=0;i<16;i++){
                //清空当前读取到的值
                ((TextView) items.get(i).findViewById(R.id.tv_current)).setText("");
                //将其他信息还原
                ((EditText) items.get(i).findViewById(R.id.et_offset)).setText(operation.get( i * 2));
                ((EditText) items.get(i).findViewById(R.id.et_edit)).setText(operation.get(i * 2 + 1));
            }
        }
        // Once only the initial snapshot is left there is nothing to undo, so the Last button is
        // turned off.
        if (operationList.size() <= 1){
            ((WriteParamsActivity)getActivity()).changeLastOperation(false);
            ((WriteParamsActivity)getActivity()).changeOneClick(false);
        }

    }

    /**
     * 清空当前
     */
    public void cleanData(){
        ((EditText) items.get(0).findViewById(R.id.et_offset)).setText("");
        ((EditText) items.get(0).findViewById(R.id.et_edit)).setText("");
        ((TextView) items.get(0).findViewById(R.id.tv_current)).setText("");
        // Row 0 is cleared but stays visible and editable, while rows 1 to 15 return to their
        // hidden, disabled start state; clearing row 0 also runs its watchers.
        for(int i=1;i<16;i++){
            items.get(i).setVisibility(View.GONE);
            EditText offset = items.get(i).findViewById(R.id.et_offset);
            EditText editing = items.get(i).findViewById(R.id.et_edit);
            TextView origin = items.get(i).findViewById(R.id.tv_current);
            offset.setText("");
            offset.setEnabled(false);
            editing.setText("");
            editing.setEnabled(false);
            origin.setEnabled(false);
            origin.setText("");
        }
        //修改按钮可点状态
        ((WriteParamsActivity)getActivity()).changeOneClick(false);
        ((WriteParamsActivity)getActivity()).changeRead(false);
        ((WriteParamsActivity)getActivity()).changeWrite(false);
        // Pushes the empty table as the new top, so a following lastOperation restores the texts
        // from before the clear.
        outputOperation();

    }



    private void outputOperation(){
        // Snapshot of 32 strings, offset then value for each row, so all 16 rows must be in items.
        // The stack is never trimmed and grows by one entry per recorded change.
        List<String> operation = new ArrayList<>();
        for (int i=0;i<16;i++){
            operation.add(((EditText) items.get(i).findViewById(R.id.et_offset)).getText().toString());
            operation.add(((EditText) items.get(i).findViewById(R.id.et_edit)).getText().toString());
        }
        operationList.push(operation);
    }
}
