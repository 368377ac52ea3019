/*
 * Click handler that forwards any click to the activity's onBackPressed, so a view acts like the
 * back action.
 */
package app.ui.base;

import android.view.View;

import com.vallerix.ykqjlds.base.BaseActivity;

public final class BackClickListener implements View.OnClickListener {
    public final BaseActivity activity;

    public BackClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
