/*
 * Click handler on the button-test screen that opens the help screen on top of it, leaving the
 * test screen in the back stack.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.vallerix.ykqjlds.activity.HelpActivity;
import com.vallerix.ykqjlds.activity.TestButtonActivity;

public final class HelpClickListener implements View.OnClickListener {
    public final TestButtonActivity activity;

    public HelpClickListener(TestButtonActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TestButtonActivity source = this.activity;
        source.startActivity(new Intent(source, HelpActivity.class));
    }
}
