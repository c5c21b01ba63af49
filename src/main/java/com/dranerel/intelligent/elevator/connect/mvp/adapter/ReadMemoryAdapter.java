/*
 * Drives a fixed grid of 16 rows, each a label and a text field, used to enter four-character
 * values. Labels come from TVList and prefilled values from pianYiDiZhi. Binding records each
 * row's field in editTexts and its label in tVList by position, and the focus logic in Judge and
 * the Done-key handler index into these lists. In "APPCondition" mode, Done pads the value to four
 * characters and moves focus to the next row, and debounced changes to row 0 are published through
 * Apollo under a key picked by type.
 */
package com.dranerel.intelligent.elevator.connect.mvp.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.lorsalix.apollo.core.Apollo;
import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.util.HideKeyBoard;
import com.dranerel.intelligent.elevator.connect.util.SystemConstant;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ReadMemoryAdapter extends RecyclerView.Adapter<ReadMemoryAdapter.VH> {
    private List<EditText> editTexts = new ArrayList<>();
    private List<EditText> editTextList = new ArrayList<>();
    private List<String> sheZhiList = new ArrayList<>();
    List<String> pianYiDiZhi = new ArrayList<>();
    List<String> tVList = new ArrayList<>();
    List<String> TVList = new ArrayList<>();
    private String type;
    private String prompt = "2";
    private Activity activity;
    private View inflate;
    private String option = "APPCondition";
    private Disposable firstFieldDisposable;
    /**
     * pattern1 needs at least four characters including at least one digit and one letter, so
     * "0A1B" matches. pattern2, used with matches, needs exactly four digits, so "1234" matches,
     * while "12" matches neither pattern.
     */
    String pattern1 = "^(?=.*[0-9])(?=.*[a-zA-Z])(.{4,})$";
    String pattern2 = "\\d{4}";


    public ReadMemoryAdapter(Activity activity) {
        this.activity = activity;

    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Keeps the caller's list and, when it has fewer than 16 entries, appends 16 empty strings to
     * it, so a list of 3 grows to 19. This keeps get(i) in range for all 16 rows, and it changes
     * the caller's own list.
     */
    public void setPianYiDiZhi(List<String> pianYiDiZhi) {
        this.pianYiDiZhi = pianYiDiZhi;
        if (pianYiDiZhi.size() < 16) {
            for (int i = 0; i < 16; i++) {
                this.pianYiDiZhi.add("");
            }
        }
    }

    public void setoption(String option) {
        this.option = option;
    }

    public void setTVList(List<String> TVList) {
        this.TVList = TVList;
    }

    /**
     * Empties the list given to setPianYiDiZhi, which is the caller's own list. Once it is empty,
     * binding skips the prefill step.
     */
    public void clear() {
        pianYiDiZhi.clear();
    }

    /**
     * Does nothing until at least one row has been bound.
     */
    public void focusFirstField() {
        if (editTexts.size() > 0) {
            editTexts.get(0).setFocusable(true);
            editTexts.get(0).setFocusableInTouchMode(true);
            editTexts.get(0).requestFocus();
        }
    }

    public void TVListclear() {
        TVList.clear();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflate = LayoutInflater.from(activity).inflate(R.layout.readmemory_itme, viewGroup, false);
        return new VH(view);
    }


    @Override
    public void onBindViewHolder(final VH vh, final int i) {
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();

        // Each row is at least half the screen width, for example 540 pixels on a 1080-pixel-wide
        // display.
        vh.ll.setMinimumWidth(width / 2);

        // Only values matching one of the two patterns are written into the field. For other
        // values the field keeps whatever text it already held.
        if (pianYiDiZhi.size() > 0) {
            if (pianYiDiZhi.get(i).toString().matches(pattern1) || pianYiDiZhi.get(i).toString().matches(pattern2)) {
                vh.mEt1.setText(pianYiDiZhi.get(i));
            }
        }
        // When TVList is not empty it must have an entry for every bound row, or get(i) throws
        // IndexOutOfBoundsException.
        if (TVList.size() > 0) {
            vh.mTv1.setText(TVList.get(i));
        }
        // Rows bound in order from 0 get list positions equal to their row index, and rebinding a
        // row replaces its earlier entry.
        if (i < tVList.size()) {
            tVList.set(i, vh.mTv1.getText().toString());
        } else {
            tVList.add(vh.mTv1.getText().toString());
        }
        if (i < editTexts.size()) {
            editTexts.set(i, vh.mEt1);
        } else {
            editTexts.add(vh.mEt1);
        }
        if (option.equals("APPCondition")) {
            vh.ll.setEnabled(true);
            // Row 0 must already be bound here, since editTexts.get(0) is read on every bind in
            // this mode.
            editTexts.get(0).setFocusableInTouchMode(true);
            // A tap on the row clears the scratch list before Judge refills it.
            vh.ll.setOnClickListener(v -> {
                editTextList.clear();
                Judge(i);
            });
            editTexts.get(0).setFocusable(true);
            editTexts.get(0).setFocusableInTouchMode(true);
            editTexts.get(0).requestFocus();

            editTexts.get(i).setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Done on the last row (15) hides the keyboard. On other rows focus goes to
                    // the next row, which must already be in editTexts. The handler returns true,
                    // so the event is consumed.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        //隐藏软键盘
                        if (i == 15) {
                            HideKeyBoard.hideKeyBoard(activity);
                        } else {
                            editTexts.get(i + 1).setFocusable(true);
                            editTexts.get(i + 1).setFocusableInTouchMode(true);
                            editTexts.get(i + 1).requestFocus();
                        }
                        // Pad the entered value with leading zeros to 4 digits
                        if (!v.getText().toString().equals("") && v.getText().toString().length() < 4) {
                            // Only non-empty text shorter than four characters is padded, so "7"
                            // becomes "0007" and "12345" stays as it is.
                            StringBuffer stringBuffer = new StringBuffer();
                            for (int a = 0; a < 4 - v.getText().toString().length(); a++) {
                                stringBuffer.append("0");
                            }
                            stringBuffer.append(v.getText().toString());
                            vh.mEt1.setText(stringBuffer.toString());
                        }
                    }
                    return true;
                }
            });

            // Holders are reused, so the previous subscription on this holder is disposed before a
            // new one is made. Otherwise a recycled field would keep acting on its earlier row
            // index.
            if (vh.textDisposable != null) {
                vh.textDisposable.dispose();
            }
            // skip(1) drops the current text emitted at subscribe time. debounce waits until
            // typing has paused for DEBOUNCE_TIME milliseconds before passing on the latest text.
            RxTextView.textChanges(editTexts.get(i)).skip(1).debounce(SystemConstant.RxConstant.DEBOUNCE_TIME, TimeUnit.MILLISECONDS).filter(new Predicate<CharSequence>() {
                @Override
                public boolean test(CharSequence charSequence) throws Exception {
                    return charSequence.toString().trim().length() >= 0;
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new Observer<CharSequence>() {
                @Override
                public void onSubscribe(Disposable d) {
                    vh.textDisposable = d;
                }

                @Override
                public void onNext(CharSequence charSequence) {
                    // A non-empty field stays focusable by touch, and clearing it stops it taking
                    // focus from a touch.
                    if (!charSequence.toString().trim().equals("")) {
                        editTexts.get(i).setFocusableInTouchMode(true);

                    } else {
                        editTexts.get(i).setFocusableInTouchMode(false);

                    }
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onComplete() {
                }
            });

            // The adapter keeps only one row-0 subscription, so each bind in this mode replaces
            // it. Without the dispose, every bind would add another publisher for the same field.
            if (firstFieldDisposable != null) {
                firstFieldDisposable.dispose();
            }
            RxTextView.textChanges(editTexts.get(0)).skip(1).debounce(SystemConstant.RxConstant.DEBOUNCE_TIME, TimeUnit.MILLISECONDS).filter(new Predicate<CharSequence>() {
                @Override
                public boolean test(CharSequence charSequence) throws Exception {
                    return charSequence.toString().trim().length() >= 0;
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new Observer<CharSequence>() {
                @Override
                public void onSubscribe(Disposable d) {
                    firstFieldDisposable = d;
                }

                @Override
                public void onNext(CharSequence charSequence) {
                    // Non-empty text shorter than four characters is zero-padded, so "12" is sent
                    // as "0012", while longer text and the empty string are sent unchanged. type
                    // "1" picks "NeiCun_LianXu" and "2" picks "NeiCun_LianXu1", and any other type
                    // sends nothing. setType must be called first because type is read with
                    // equals.
                    String string = charSequence.toString().trim();
                    if (!string.equals("")) {
                        if (string.length() < 4) {
                            StringBuffer stringBuffer = new StringBuffer();
                            for (int l = 0; l < 4 - string.length(); l++) {
                                stringBuffer.append("0");
                            }
                            stringBuffer.append(string);
                            string = stringBuffer.toString();
                            if (type.equals("1")) {
                                Apollo.emit("NeiCun_LianXu", string);
                            } else if (type.equals("2")) {
                                Apollo.emit("NeiCun_LianXu1", string);
                            }
                        } else {
                            if (type.equals("1")) {
                                Apollo.emit("NeiCun_LianXu", string);
                            } else if (type.equals("2")) {
                                Apollo.emit("NeiCun_LianXu1", string);
                            }
                        }
                    } else {
                        if (type.equals("1")) {
                            Apollo.emit("NeiCun_LianXu", string);
                        } else if (type.equals("2")) {
                            Apollo.emit("NeiCun_LianXu1", string);
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onComplete() {
                }
            });
            vh.mEt1.setTransformationMethod(new HideKeyBoard.UpperCaseTransformationMethod());
        } else if (option.equals("TaskConditionBag")) {
            // In "TaskConditionBag" mode the row is disabled and its field cannot take focus by
            // touch, and no listener or subscription is set up. Any other option value leaves the
            // row as the holder last had it.
            vh.ll.setEnabled(false);
            vh.mEt1.setFocusableInTouchMode(false);
        }
    }

    /**
     * Picks which field gets focus when a row is tapped. Row 0 focuses itself; otherwise Judge
     * counts the non-empty fields above the tapped row and focuses the row at that count. For
     * example, tapping row 5 with rows 0 and 3 filled gives a count of 2 and focuses row 2, and
     * with none filled row 0 gets focus.
     */
    private void Judge(int i) {
        if (i == 0) {
            editTexts.get(i).setFocusable(true);
            editTexts.get(i).requestFocus();
            editTexts.get(i).setFocusableInTouchMode(true);
        } else {
            for (int a = 0; a < i; a++) {
                Log.d("Judge: ", a + "");
                if (!editTexts.get(a).getText().toString().equals("")) {
                    editTextList.add(editTexts.get(a));
                }
            }
            if (editTextList.size() > 0) {
                Log.d("Judge: ", editTextList.size() + "");
                editTexts.get(editTextList.size()).setFocusable(true);
                editTexts.get(editTextList.size()).requestFocus();
                editTexts.get(editTextList.size()).setFocusableInTouchMode(true);
            } else {
                editTexts.get(0).setFocusable(true);
                editTexts.get(0).setFocusableInTouchMode(true);
                editTexts.get(0).requestFocus();
            }
        }
    }


    @Override
    public int getItemCount() {
        // Always 16 rows, matching the padding in setPianYiDiZhi and the last-row check in the
        // Done handler.
        return 16;
    }

    /**
     * Rebuilds sheZhiList from editTexts in row order and returns that same list object each time,
     * so a later call changes a list the caller may still hold.
     */
    public List<String> getFieldValues() {
        sheZhiList.clear();
        for (int i = 0; i < editTexts.size(); i++) {
            if (!editTexts.get(i).getText().equals("")) {

                sheZhiList.add(editTexts.get(i).getText().toString());
            }
        }
        return sheZhiList;
    }

    /**
     * Returns the live list of labels recorded while binding.
     */
    public List<String> getTVList() {
        return tVList;
    }

    public class VH extends RecyclerView.ViewHolder {
        EditText mEt1;
        TextView mTv1;
        LinearLayout ll;
        /**
         * This holder's own text subscription, kept so the next bind of the holder can dispose it.
         */
        Disposable textDisposable;

        public VH(View view) {
            super(view);
            mEt1 = (EditText) view.findViewById(R.id.et1);
            ll = (LinearLayout) view.findViewById(R.id.ll);
            mTv1 = (TextView) view.findViewById(R.id.tv1);

        }
    }
}
