/*
 * Centred dialog for entering a device's model name. Callers chain setTitle, setTeam and
 * setListener, then call display(), which copies those fields into the views before showing. Save
 * calls the listener and then dismisses. Close only calls onCancel, so the listener must dismiss
 * the dialog itself. getName reads whatever is in the edit field at that moment.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

import com.wywl.yaokongqi.jingling.R;

import app.common.ApiCaller;
import app.util.DisplayUtils;

public class SaveDeviceDialog extends Dialog implements View.OnClickListener {
    public Context context;
    public OnSaveListener listener;
    public String title;
    public String name;
    public String team;
    public AppCompatEditText nameEdit;
    public TextView titleView;
    public TextView teamView;

    public SaveDeviceDialog(@NonNull Context c) {
        super(c, R.style.dialog);
        this.context = c;
        this.setContentView(R.layout.dialog_save_new);
        // Touching outside does not close the dialog, so the only ways out are the two buttons or
        // the back key.
        setCanceledOnTouchOutside(false);

        WindowManager.LayoutParams params = null;
        Window window = this.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            params = window.getAttributes();
        }

        if (params != null) {
            // The width is 90% of the screen; for example, a 1080-pixel-wide screen gives 972
            // pixels, and the height wraps the content.
            params.width = (int) (DisplayUtils.getScreenWidth(context) * 0.9);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }

        findViewById(R.id.ivClose).setOnClickListener(this);
        findViewById(R.id.cardSave).setOnClickListener(this);
        teamView = findViewById(R.id.tvCurrentTeam);
        nameEdit = findViewById(R.id.etSaveName);
        titleView = findViewById(R.id.tvName);
        // The hint shows ApiCaller.getDefaultModel() as the default model.
        nameEdit.setHint(String.format("请输入电器的型号(默认:%s)", ApiCaller.getDefaultModel()));
        nameEdit.requestFocus();
        // The keyboard is raised by ShowKeyboardListener when the dialog shows, with the name
        // field already focused.
        this.setOnShowListener(new ShowKeyboardListener(this));
    }

    public void display() {
        // The title is set even when it is null, while the name and team are copied only when
        // non-empty, so an empty team keeps the layout's text.
        this.titleView.setText(this.title);
        if (!TextUtils.isEmpty(name)) {
            this.nameEdit.setText(this.name);
            // The cursor goes after the pre-filled name, so typing adds to it.
            this.nameEdit.setSelection(this.name.length());
        }
        if (!TextUtils.isEmpty(team)) {
            this.teamView.setText(this.team);
        }
        show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClose:
                // Close does not dismiss; only save calls dismiss.
                if (listener != null) {
                    listener.onCancel();
                }
                break;
            case R.id.cardSave:
                if (listener != null) {
                    // onSave runs before dismiss, so getName still reads the live edit field.
                    listener.onSave();
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    public SaveDeviceDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public SaveDeviceDialog setTeam(String team) {
        this.team = team;
        return this;
    }

    public SaveDeviceDialog setListener(OnSaveListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The name as typed now, not the pre-filled one.
     */
    public String getName() {
        return nameEdit.getText().toString();
    }

    public interface OnSaveListener {

        void onSave();

        void onCancel();
    }
}
