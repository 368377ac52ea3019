package app.ui.widget;

import android.view.View;

import com.vallerix.ykqjlds.wiget.XEditText;

public class EditTextFocusListener implements View.OnFocusChangeListener {

    public final XEditText editText;

    public EditTextFocusListener(XEditText xEditText) {
        this.editText = xEditText;
    }

    @Override
    public void onFocusChange(View view, boolean z) {
        XEditText xEditText = this.editText;
        xEditText.focused = z;
        XEditText.refresh(xEditText);
    }
}
