/*
 * A screen for reading and writing up to 16 memory locations over Bluetooth, where each location
 * is a 4-hex-digit offset inside a 4-hex-digit segment. The user fills rows one at a time: a valid
 * offset unlocks the next row and its value field, and each change pushes a snapshot onto a stack
 * that lastOperation pops for undo. Reads walk the rows in order: readData sends one request, the
 * caller passes the reply to onReceiveReadDataResult, and that moves on to the next row until
 * "READ_OVER" is emitted. Writes are driven one row at a time by the caller through writeData. The
 * host must be a WriteMemoryActivity, whose buttons this fragment turns on and off.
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
import com.dranerel.intelligent.elevator.connect.mvp.activity.WriteMemoryActivity;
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
 * Every row widget is looked up by id inside the LinearLayout at the matching index of items, so
 * the rows must already be in items before most public methods run.
 */
public class WriteMemeryFragment extends BaseFragment {


    /**
     * Two hex digits make one byte, so these give 2, 4 and 8 digits for a byte, a word and a
     * double word.
     */
    public static  int BYTE = 2 ;
    public static  int WORD = 4 ;
    public static int DOUBLE = 8 ;

    /**
     * Kept for the read and write rows of this screen; the shown methods build ParamsBean records
     * locally instead.
     */
    private List<ParamsBean> paramsBeans = new ArrayList<>();
    /**
     * Row containers in screen order: index i is the row with id linearLayoutIds[i].
     * initCustomView adds all 16; setAddress and setValues add rows only if they run before that.
     */
    private List<LinearLayout> items=new ArrayList<>();
    private int[] linearLayoutIds = {R.id.ll_item_1,R.id.ll_item_2,R.id.ll_item_3,R.id.ll_item_4,R.id.ll_item_5,R.id.ll_item_6,
            R.id.ll_item_7,R.id.ll_item_8,R.id.ll_item_9,R.id.ll_item_10,R.id.ll_item_11,R.id.ll_item_12,R.id.ll_item_13,
            R.id.ll_item_14,R.id.ll_item_15,R.id.ll_item_16};
    //数据类型  分别对应字节 字 双字
    private int hexDigits  ;
    /**
     * Segment field; checkRead and checkWrite only change the activity's buttons while it holds
     * text.
     */
    private EditText segmentAddress ;
    /**
     * Undo history. Each entry holds 32 strings: row i's offset at index 2i and its value at 2i+1.
     */
    private Stack<List<String>> operationList = new Stack<>();
    /**
     * Index of the row that the read sequence is waiting on; 16 means the sequence is done.
     */
    private int currentReading = 0 ;

    @Override
    public View initView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The "type" argument must be present before initCustomView runs, because the value length
        // filter and the offset alignment check both read hexDigits. A missing key unboxes null and
        // throws.
        hexDigits = (int) getArguments().get("type");
        return layoutInflater.inflate(R.layout.fragment_writeparams,null);
    }

    @Override
    public void initData(Bundle bundle) {
        // Runs after initView has set hexDigits, which initCustomView uses to build the value
        // length filters.
        initCustomView();
        initCustomEvent();
    }

    @Override
    public IPresenter obtainPresenter() {
        return null;
    }

    @Override
    public void setData(Object o) {

    }

    //设置段位
    public void setSegmentAddress(String address){
        // Sets the text only; the listeners that pad it and recheck the buttons run only on the
        // done key or on focus loss.
        segmentAddress.setText(address);
    }
    //设置偏移量
    public void setAddress(JSONObject json) {
        // Shows and enables every row's offset field and fills it from the JSON keys
        // offsetAddress1 to offsetAddress16.
        for (int i = 0; i < 16; i++) {
            if (items.size()<=i){
                LinearLayout item = getView().findViewById(linearLayoutIds[i]);
                items.add(item);
            }
            items.get(i).setVisibility(View.VISIBLE);
            EditText editText  = items.get(i).findViewById(R.id.et_offset);
            editText.setEnabled(true);
            editText.setText(json.get("offsetAddress" + (i + 1))+"");

        }
    }

    //设置实时当前值
    public void setCurrent(List<String> values) {
        // Needs at least 16 values, where value i goes to row i's current-value label.
        for (int i = 0; i < 16; i++) {
            TextView tv_current = items.get(i).findViewById(R.id.tv_current);
            tv_current.setText(values.get(i));
        }
    }

    //设置待写入的值
    public void setValues(JSONObject json) {
        for (int i = 0; i < 16; i++) {
            if (items.size()<=i){
                LinearLayout item = getView().findViewById(linearLayoutIds[i]);
                items.add(item);
            }
            // The value field takes the third and fourth characters of the text when it is longer
            // than two characters, so "12AB" becomes "AB" and "123" becomes "3"; a text of two
            // characters or fewer is used as it is.
            String top = json.get("offsetAddress" + (i + 1))+"";
            if (top.length() > 2){
                top = top.substring(2, Math.min(4, top.length()));
            }
            EditText editText  = items.get(i).findViewById(R.id.et_edit);
            editText.setText(top);
        }
    }

    private void initCustomView() {
        segmentAddress = getView().findViewById(R.id.et_segment_address);
        //设置段位的监听
        segmentAddress.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // On the done key, a non-empty segment is padded to 4 digits ("10" becomes "0010")
                // and both buttons are rechecked. Returning false lets the default done handling
                // run as well.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    HideKeyBoard.hideKeyBoard(getActivity());
                    if (!textView.getText().toString().equals("")) {
                        textView.setText(autoFill(textView.getText().toString(), 4));
                        checkRead();
                        checkWrite();
                    }
                }
                return false;

            }
        });
        segmentAddress.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                EditText e = (EditText) view;
                // Focus loss does the same padding and rechecks as the done key, so tapping
                // elsewhere gives the same result.
                if (!hasFocus) {
                    if (!e.getText().toString().equals("")) {
                        e.setText(autoFill(e.getText().toString(), 4));
                        checkRead();
                        checkWrite();
                    }
                }
            }
        });
        //初始化16个偏移量条目
        for (int i = 0; i < 16; i++) {
            LinearLayout item = getView().findViewById(linearLayoutIds[i]);
            final EditText eOffset = item.findViewById(R.id.et_offset);
            final EditText eEditing = item.findViewById(R.id.et_edit);
            // Copied into an effectively final local so the listeners below can tell which row
            // they belong to.
            int finalI = i;
            //最大的偏移量不能超过4位数
            eOffset.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(4)});
            eOffset.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    TextView v = (TextView) view;
                    if (!hasFocus) {
                        if (!v.getText().toString().equals("")) {
                            // The offset, read as hex, must be a multiple of hexDigits/2, which is
                            // 1, 2 or 4 for 2, 4 or 8 digits. With hexDigits 4, "0003" gives 3 % 2
                            // = 1, so the field is cleared and a toast names the divisor.
                            if (Integer.parseInt(v.getText().toString(),16)%(hexDigits/2)!=0){
                                ToastUtils.showToast("需要整除"+hexDigits/2);
                                v.setText("");
                            }else{
                                eOffset.setText(autoFill(v.getText().toString(),4));
                                // Row 15 is the last row, so it has no next row to unlock.
                                if (finalI < 15) {
                                    LinearLayout next = getView().findViewById(linearLayoutIds[finalI + 1]);
                                    next.setVisibility(View.VISIBLE);
                                    EditText nextOffset = next.findViewById(R.id.et_offset);
                                    nextOffset.setEnabled(true);
                                    nextOffset.setHint(R.string.please_input);
                                }
                                eEditing.setEnabled(true);
                                eEditing.setHint(R.string.please_input);
                                //解锁一键填充和撤销上一步按钮
                                ((WriteMemoryActivity) getActivity()).changeOneClick(true);
                                ((WriteMemoryActivity) getActivity()).changeLastOperation(true);
                                checkRead();
                                // Each accepted offset pushes a snapshot, which is the state that
                                // a later undo returns to.
                                outputOperation();
                            }
                        }
                    }
                }
            });
            eOffset.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                    Log.d(TAG, "onEditorAction: "+actionId);
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        HideKeyBoard.hideKeyBoard(getActivity());
                        if (!textView.getText().toString().equals("")) {
                            Log.d(TAG, "onEditorAction: "+textView.getText()+","+hexDigits);
                            // Same divisibility rule as on focus loss, so an odd offset in word
                            // mode is cleared here too.
                            if (Integer.parseInt(textView.getText().toString(),16)%(hexDigits/2)!=0){
                                ToastUtils.showToast("需要整除"+hexDigits/2);
                                textView.setText("");
                            }else{
                                eOffset.setText(autoFill(textView.getText().toString(),4));
                                if (finalI < 15) {
                                    LinearLayout next = getView().findViewById(linearLayoutIds[finalI + 1]);
                                    next.setVisibility(View.VISIBLE);
                                    EditText nextOffset = next.findViewById(R.id.et_offset);
                                    nextOffset.setEnabled(true);
                                    nextOffset.setFocusable(true);
                                    nextOffset.setFocusableInTouchMode(true);
                                    // Moving focus to the next row makes this field lose focus, so
                                    // its focus listener runs once more and pushes the snapshot.
                                    nextOffset.requestFocus();
                                    nextOffset.setHint(R.string.please_input);
                                }
                                eEditing.setEnabled(true);
                                eEditing.setHint(R.string.please_input);
                                //解锁一键填充和撤销上一步按钮
                                ((WriteMemoryActivity) getActivity()).changeOneClick(true);
                                ((WriteMemoryActivity) getActivity()).changeLastOperation(true);
                                checkRead();
                                // Only pushes when focus did not move, as for row 15. Otherwise
                                // the focus listener has already pushed, and a second push would
                                // add a duplicate undo step.
                                if (eOffset.hasFocus()) outputOperation();
                            }
                        }
                    }
                    // Returning true consumes the action, so the keyboard does not move focus a
                    // second time.
                    return true;
                }
            });
            //根据数据类型限制写入值的长度
            eEditing.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(hexDigits)});
            // Value fields stay disabled until their row has an accepted offset.
            eEditing.setEnabled(false);

            eEditing.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    TextView v = (TextView) view;
                    // This runs on both focus gain and focus loss, so the value is padded whenever
                    // focus enters or leaves a non-empty field. For example, "F" with hexDigits 4
                    // becomes "000F".
                    if (!v.getText().toString().equals("")) {
                        eEditing.setText(autoFill(v.getText().toString(), hexDigits));
                        checkWrite();
                    }
                }
            });

            eEditing.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        HideKeyBoard.hideKeyBoard(getActivity());
                        if (!textView.getText().toString().equals("")) {
                            eEditing.setText(autoFill(textView.getText().toString(), hexDigits));
                            checkWrite();
                        }
                    }

                    return true;
                }
            });
            // Only row 0 starts visible and editable; rows 1 to 15 appear as earlier offsets are
            // accepted, or when onClickFill fills them.
            if (i != 0) {
                eOffset.setEnabled(false);
                item.setVisibility(View.GONE);
            }else{
                eOffset.setHint(getString(R.string.please_input));
                eOffset.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        LinearLayout item = getView().findViewById(linearLayoutIds[1]);
                        EditText eOffset = item.findViewById(R.id.et_offset);
                        // When row 0's offset is cleared while row 1 is still locked, no offsets
                        // are left, so checkRead runs again and can turn the read button off.
                        if (editable.toString().equals("")&&!eOffset.isEnabled()){
                            checkRead();
                        }
                    }
                });
                eEditing.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        LinearLayout item = getView().findViewById(linearLayoutIds[1]);
                        EditText eEditing = item.findViewById(R.id.et_edit);
                        // Same for values: clearing row 0's value while row 1 is locked lets
                        // checkWrite turn the write button off.
                        if (editable.toString().equals("")&&!eEditing.isEnabled()){
                            checkWrite();
                        }
                    }
                });
            }
            items.add(item);
        }
    }



    private void initCustomEvent() {
    }


    //检查段位是否已填写
    private boolean checkSegmentAddress() {
        // Only an empty segment counts as missing; the text is not checked for length or hex
        // digits here.
        if ("".equals(segmentAddress.getText().toString())) {
            return false;
        } else {
            return true;
        }
    }

    //检查是否启动读取按钮
    public void checkRead() {
        //如果段位有数字
        if (checkSegmentAddress()) {
            //偏移量至少有一项不为空
            boolean isChecked = false;
            // Any one non-empty offset is enough; an empty segment leaves the button as it was,
            // because changeRead is not called.
            for (int i = 0; i < 16; i++) {
                EditText editText = items.get(i).findViewById(R.id.et_offset);
                if (!"".equals(editText.getText().toString())) {
                    isChecked = true;
                }
            }
            //如果没有偏移量  不会解锁读取按钮
            ((WriteMemoryActivity) getActivity()).changeRead(isChecked);

        }
    }

    public EditText getSegmentAddress(){
        return segmentAddress;
    }
    public String getCurrentReading(){
        // The offset of the row that the read sequence is waiting on; it is only meaningful
        // between initReadData and "READ_OVER".
        EditText editText = items.get(currentReading).findViewById(R.id.et_offset);
        return editText.getText().toString();
    }
    //检查是否启动写数据按钮
    public void checkWrite() {
        if (checkSegmentAddress()) {
            boolean isChecked = false;
            // Any one non-empty value enables writing; the matching offset is not checked here.
            for (int i = 0; i < 16; i++) {
                EditText editText = items.get(i).findViewById(R.id.et_edit);
                if (!"".equals(editText.getText().toString())) {
                    isChecked = true;
                }
            }
            ((WriteMemoryActivity) getActivity()).changeWrite(isChecked);
        }
    }
    public void insertOperation(String  eleContact){
        // Saves one ParamsBean for each row that has both an offset and a value, with the label
        // text as the old value, a timestamp, the given contact, and params set to false.
        for (int i = 0; i < 16; i++) {
            LinearLayout linearLayout = items.get(i);
            EditText offset = linearLayout.findViewById(R.id.et_offset);
            EditText edited = linearLayout.findViewById(R.id.et_edit);
            TextView origin = linearLayout.findViewById(R.id.tv_current);
            if (!offset.getText().toString().equals("")&&!edited.getText().toString().equals("")){
                ParamsBean paramsBean = new ParamsBean();
                paramsBean.setOffset(offset.getText().toString());
                paramsBean.setOrigin(origin.getText().toString());
                paramsBean.setEdited(edited.getText().toString());
                paramsBean.setOperationDate(TimeUtil.Time());
                paramsBean.setEleContact(eleContact);
                paramsBean.setParams(false);
                paramsBean.save();
            }
        }
    }

    /**
     * Pads with leading zeros up to len, so ("1A", 4) gives "001A". Strings of len characters or
     * longer come back unchanged and are never cut.
     */
    private   String autoFill(String str,int len){
        if(str.length()<len){
            StringBuffer newstr=new StringBuffer();
            for(int i=0;i<len-str.length();i++ ){
                newstr.append("0");
            }
            newstr.append(str);
            return newstr.toString();
        }
        return str;
    }

    public void initReadData() {
        // Resets the cursor so that a new read sequence starts from row 0.
        currentReading=0;
        readData();
    }
    public void initReadMemory(){
        String content = segmentAddress.getText().toString();
        // Joins the segment and the offsets in order, stopping at the first empty offset, for
        // example "0010,0000,0002".
        for (int j = 0; j < 16; j++) {
            EditText offset  = items.get(j).findViewById(R.id.et_offset);
            if ("".equals(offset.getText().toString())){
                break;
            }
            content = content + ","+ offset.getText().toString();
        }
        Log.d("读取内存传的参数: ",content);

    }
    public void readData(){
        // The sequence ends after row 15: the cursor is reset to 0 and "READ_OVER" is emitted.
        if (currentReading == 16) {
            currentReading = 0 ;
            Apollo.emit("READ_OVER");
            return;
        }
        LinearLayout linearLayout = items.get(currentReading);
        EditText offset = linearLayout.findViewById(R.id.et_offset);
        TextView origin = linearLayout.findViewById(R.id.tv_current);
        String content = segmentAddress.getText().toString();
        Log.e(TAG, "readData: "+content );
        // Rows without an offset are skipped by recursion, at most 16 calls deep. A row with an
        // offset sends "segment,offset" (for example "0010,0002") and then waits for
        // onReceiveReadDataResult, which moves the cursor on.
        if (!offset.getText().toString().equals("")){
            content = content + ","+ offset.getText().toString();
            Log.e(TAG, "readData: "+content );
            Apollo.emit("NEICUN",content);
            //1342  读内存
            JniBluetoothManager.getInstance().getData(1342,content,content.getBytes());
        }else{
            currentReading++;
            readData();
        }
    }

    public void onReceiveReadDataResult(String result){
        // Puts the reply on the row the cursor points at, then moves on. The replies must
        // therefore come back in the same order the requests were sent.
        TextView origin = items.get(currentReading).findViewById(R.id.tv_current);
        origin.setText(result);
        currentReading++;
        readData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void writeData(int position) {
        // Positions above 15 mean every row has been sent. The caller moves through the rows by
        // calling again with position + 1, because this method does not advance on its own.
        if(position>15){
            Log.d("发送第","结束");
            Apollo.emit("Writtentotheend");
            return;
        }
        LinearLayout linearLayout = items.get(position);
        EditText offset = linearLayout.findViewById(R.id.et_offset);
        EditText edited = linearLayout.findViewById(R.id.et_edit);
        String content = segmentAddress.getText().toString();
        // The value is padded to hexDigits before it is sent, so "F" in word mode goes out as
        // "000F", for example "0010,0002,000F". A row missing its offset or its value ends the
        // write sequence there.
        if (!offset.getText().toString().equals("")&&!edited.getText().toString().equals("")){
            edited.setText(autoFill(edited.getText().toString(),hexDigits));
            content = content + ","+ offset.getText().toString()+","+edited.getText().toString();
            Log.d("发送第"+position+"条数据",""+ content);
            Apollo.emit("NEICUN",content);
            JniBluetoothManager.getInstance().getData(1322,content,"NULL".getBytes());
        }else{
            // 结束
            Apollo.emit("Writtentotheend");
        }
    }

    public void onClickFill() {
        String text  = "";
        int end = 0;
        //查找最后一个已填写的偏移量
        for (int i = 0; i < 15; i++) {
            //当前不为空  下一个为空
            if (!((EditText)items.get(i).findViewById(R.id.et_offset)).getText().toString().equals("") && ((EditText)items.get(i+1).findViewById(R.id.et_offset)).getText().toString().equals("")){
                   text = ((EditText)items.get(i).findViewById(R.id.et_offset)).getText().toString();
                   end = i ;
                   break;
            }
        }
        if (text.equals("")){
            // The activity runs lastOperation right after a fill; it drops this copy.
            outputOperation();
            return ;
        }
        // The last offset is parsed as hex; every later row adds one step of hexDigits/2 to it.
        Integer off = Integer.parseInt(text,16);
        //填充剩下的位数  以最后的偏移量为基础  步长根据写数据的类型决定
        int  step = (hexDigits/2) ;
        List<Integer> list = new ArrayList<>();
        for (int i = end+1; i < 16 ; i++) {
            // Filled rows are also shown and unlocked, so they behave as if they had been entered
            // by hand.
            items.get(i).setVisibility(View.VISIBLE);
            items.get(i).findViewById(R.id.et_offset).setEnabled(true);
            items.get(i).findViewById(R.id.et_edit).setEnabled(true);
            off = off + step;
            String offHex = Integer.toHexString(off);
            StringBuffer strHex = new StringBuffer();
            // The result is always four hex digits: short values are zero-padded and longer ones
            // keep their last four digits. In word mode "FFFE" plus 2 gives 0x10000, which becomes
            // "0000".
            if (offHex.length()<4){
                for (int j = 0; j < 4-offHex.length(); j++) {
                    strHex.append("0");
                }
                strHex.append(offHex);
            }else if (offHex.length()==4){
                strHex.append(offHex);
            }else if(offHex.length()>4){
                strHex.append(offHex.substring(offHex.length()-4));
            }
            ((EditText)items.get(i).findViewById(R.id.et_offset)).setText(strHex.toString());
        }
        // Pushed twice: the activity runs lastOperation right after a fill, which drops one copy
        // and reloads the filled rows; the other stays for a later undo.
        outputOperation();
        outputOperation();
    }
    //撤销上一步
    public void lastOperation() {
        //执行这一步后 如果操作列表为空  关闭一键填充 和 上一步按钮
        operationList.pop();
        // The new top is the state to go back to; current values are cleared because they belong
        // to the offsets being replaced.
        List<String> operation = operationList.isEmpty() ? null : operationList.peek();
        if (operation!=null){
            // Only the text is restored; row visibility and the enabled state stay as they are.
            for (int i = 0; i < 16; i++) {
                ((TextView)items.get(i).findViewById(R.id.tv_current)).setText("");
                ((EditText)items.get(i).findViewById(R.id.et_offset)).setText(operation.get(i*2));
                ((EditText)items.get(i).findViewById(R.id.et_edit)).setText(operation.get(i*2+1));
            }
        }

        // Once no history is left, undo and fill are locked until a new offset is accepted.
        if (operationList.size()==0){
            ((WriteMemoryActivity) getActivity()).changeLastOperation(false);
            ((WriteMemoryActivity) getActivity()).changeOneClick(false);
        }
    }

    public void cleanData() {

        ((EditText) items.get(0).findViewById(R.id.et_offset)).setText("");
        ((EditText) items.get(0).findViewById(R.id.et_edit)).setText("");
        ((TextView) items.get(0).findViewById(R.id.tv_current)).setText("");
        // Rows 1 to 15 are hidden and locked again, which brings the screen back to its starting
        // state with only row 0 usable.
        for (int i = 1; i < 16; i++) {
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
        ((WriteMemoryActivity) getActivity()).changeOneClick(false);
        ((WriteMemoryActivity) getActivity()).changeRead(false);
        ((WriteMemoryActivity) getActivity()).changeWrite(false);
        // The cleared state is pushed, so an undo right after clearing pops it and brings back the
        // rows from before the clear.
        outputOperation();
    }

    private void outputOperation()  {
        //存储栈
        List<String> operation = new ArrayList<>();
        // Every one of the 16 rows is saved, empty or not, which keeps the 2i and 2i+1 layout that
        // lastOperation reads.
        for (int i = 0; i < 16; i++) {
            operation.add(((EditText)items.get(i).findViewById(R.id.et_offset)).getText().toString());
            operation.add(((EditText)items.get(i).findViewById(R.id.et_edit)).getText().toString());
        }
        operationList.push(operation);
    }
}
