package com.vallerix.ykqjlds.wiget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import app.ui.widget.EditTextFocusListener;

/**
 * An edit text that shows its clear icon only while it has focus and text.
 */
public class XEditText extends AppCompatEditText {
    public boolean focused;

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnFocusChangeListener(new EditTextFocusListener(this));
    }

    public static void refresh(XEditText editText) {
        boolean show = editText.focused && editText.length() > 0;
        editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, show ? android.R.drawable.ic_menu_close_clear_cancel : 0, 0);
    }
}
