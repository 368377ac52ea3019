/*
 * Runnable that makes the activity's back button clickable again. It reads the binding from the
 * activity when it runs, not when it is created.
 */
package app.listener;

import app.databinding.LoadingBindingBase;

import com.vallerix.ykqjlds.activity.TestButtonActivity;

public class EnableClickTask implements Runnable {

    public final TestButtonActivity activity;

    public EnableClickTask(TestButtonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LoadingBindingBase binding = activity.binding;
        binding.backButton.setClickable(true);
    }
}
