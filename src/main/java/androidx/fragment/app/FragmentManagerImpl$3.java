/*
 * Once a fragment's view Animation ends, clears the fragment's animating-away mark and has the
 * manager move it to the state it was to reach after animating.
 */
package androidx.fragment.app;

import android.view.ViewGroup;
import android.view.animation.Animation;

public class FragmentManagerImpl$3 implements Animation.AnimationListener {

    public final FragmentManagerImpl manager;
    public final ViewGroup container;
    public final Fragment fragment;

    public FragmentManagerImpl$3(FragmentManagerImpl manager, ViewGroup container, Fragment fragment) {
        this.manager = manager;
        this.container = container;
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Posting defers the state change to a later pass of the container's message queue, after
        // this callback returns; the null check then skips the move if the mark was already
        // cleared.
        this.container.post(new Runnable() {
            @Override
            public void run() {
                if (fragment.getAnimatingAway() != null) {
                    fragment.setAnimatingAway(null);
                    manager.moveToState(fragment, fragment.getStateAfterAnimating(), 0, 0, false);
                }
            }
        });
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
