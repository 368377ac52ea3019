/*
 * Copies the view's focus changes into the XEditText's focused field, then calls XEditText.refresh
 * on it so the refresh sees the new focus state.
 */
package app.ui.widget;

import android.view.View;

import com.vallerix.ykqjlds.wiget.XEditText;

public class EditTextFocusListener implements View.OnFocusChangeListener {

    public final XEditText editText;

    public EditTextFocusListener(XEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        this.editText.focused = hasFocus;
        XEditText.refresh(this.editText);
    }
}
