/*
 * Runnable that hides the activity's root container when run. It uses INVISIBLE, so the view keeps
 * its place in the layout, and reads the binding from the activity at run time.
 */
package app.listener;

import android.view.View;

import app.databinding.LoadingBindingBase;

import com.vallerix.ykqjlds.activity.TestButtonActivity;

public class HideViewTask implements Runnable {
    public final TestButtonActivity activity;

    public HideViewTask(TestButtonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LoadingBindingBase binding = activity.binding;
        binding.relativeRoot.setVisibility(View.INVISIBLE);
    }
}
