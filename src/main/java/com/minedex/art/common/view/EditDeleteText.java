/*
 * Provides a text field with a leading image and a clear icon, inflated from a layout and wired by
 * ButterKnife. The icon shows while the field holds text and is hidden when the field is empty.
 * When focus changes, the icon stays only if the field is focused and non-empty. Clicking the icon
 * reaches onViewClicked through the generated binding, which empties the field and hides the icon.
 * Most of the other public methods pass straight through to the inner EditText.
 */
package com.minedex.art.common.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.minedex.art.common.util.HddInterface;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.dranerel.intelligent.elevator.connect.R;

public class EditDeleteText extends ConstraintLayout {
    /**
     * Package-private so that the generated binding class can assign these views directly.
     */
    ImageView mainimg;
    EditText etViewDelete;
    ImageView ivCodepwdDelete;
    private Context mContext;
    private HddInterface hddInterface;
    public EditDeleteText(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_edittext_delete,this);
        // Must run before init(), because init() reads etViewDelete and ivCodepwdDelete, which are
        // set during binding.
        ButterKnife.bind(this);
        mContext = context;

        init();
    }
    public void setHddInterface(HddInterface hddInterface) {
        this.hddInterface = hddInterface;
    }

    private void init() {
        // RxTextView emits the current text as soon as it is subscribed, so the icon's initial
        // visibility is set here as well as on each later edit.
        RxTextView.textChangeEvents(etViewDelete)
                .subscribe(textViewTextChangeEvent ->
                {
                    if (textViewTextChangeEvent.text().length() > 0) {
                        ivCodepwdDelete.setVisibility(VISIBLE);
                    } else {
                        ivCodepwdDelete.setVisibility(View.GONE);
                    }

                });
        etViewDelete.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus gain the icon shows whenever the text is non-empty, the same rule as
                // the text watcher.
                if (hasFocus && etViewDelete.getText().toString().length()>0 ) {
                    ivCodepwdDelete.setVisibility(VISIBLE);
                } else {
                    ivCodepwdDelete.setVisibility(View.GONE);
                }
            }
        });

    }
    @Override
    protected void finalize() throws Throwable {
        super.finalize();

    }

    /**
     * Called by the binding's click listener on the clear icon.
     */
    public void onViewClicked() {
        etViewDelete.setText("");
        ivCodepwdDelete.setVisibility(View.GONE);
    }
    public String getText() {
        return etViewDelete.getText().toString();
    }
    public void setText(String str){
        etViewDelete.setText(str);
    }

    public void setEditTextSize(float size) {
        etViewDelete.setTextSize(size);
    }
    public void setHint(String str){
        etViewDelete.setHint(str);
    }
    /**
     * Clears the text first so that the new hint becomes visible.
     */
    public void setEditTextHint(int hintResId){
        etViewDelete.setText("");
        etViewDelete.setHint(hintResId);
    }
    /**
     * Copies this container's background onto the inner EditText.
     */
    public void setline(){etViewDelete.setBackground(getBackground());}

    public void setTransformationMethod(PasswordTransformationMethod t){
        etViewDelete.setTransformationMethod(t);
    }
    public void setInputType(int t){
        etViewDelete.setInputType(t);
    }
    public void setFilters(InputFilter[] filters){
        etViewDelete.setFilters(filters);
    }
    public void setimage(Drawable dr){
        mainimg.setImageDrawable(dr);
    }

    /**
     * Takes a colour resource id, not an ARGB value, and resolves it through the resources.
     */
    public void setHintColor(int color){
        etViewDelete.setHintTextColor(getResources().getColor(color));
    }
    public void setTextColor(int color){
        etViewDelete.setTextColor(getResources().getColor(color));
    }
    /**
     * Makes the field non-editable and hides the icon; a later setText with non-empty text would
     * still show the icon through the text watcher.
     */
    public void setNoclick(){
        ivCodepwdDelete.setVisibility(GONE);
        etViewDelete.setCursorVisible(false);
        etViewDelete.setFocusable(false);
        etViewDelete.setFocusableInTouchMode(false);
    }
    public EditText getEditText (){
        return this.etViewDelete;
    }
}
