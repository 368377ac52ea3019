package app.listener;

import android.view.View;


import com.google.android.material.snackbar.Snackbar;
import com.vallerix.ykqjlds.activity.AboutActivity;

public final class AboutUpdateListener implements View.OnClickListener {
    public final AboutActivity activity;

    public AboutUpdateListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // No update check is made here; a fixed message is shown briefly, anchored to the version
        // text.
        Snackbar.make(this.activity.binding.tvVersion, "\u5f53\u524d\u5df2\u662f\u6700\u65b0\u7248\u672c", Snackbar.LENGTH_SHORT).show();
    }
}
