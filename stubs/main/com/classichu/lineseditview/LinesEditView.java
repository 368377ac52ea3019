/*
 * Stand-in for the LinesEditView widget (not served by any registry here): a small working
 * multi-line text field.
 */
package com.classichu.lineseditview;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

public class LinesEditView extends LinearLayout {
    public final EditText editText;

    public LinesEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        editText.setGravity(Gravity.TOP | Gravity.START);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setHintText(String hint) {
        editText.setHint(hint);
    }

    public String getContentText() {
        return editText.getText().toString();
    }
}
