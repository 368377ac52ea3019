package androidx.fragment.app;

import android.view.ViewGroup;
import android.view.animation.Animation;

/**
 * Finishes a fragment's view animation by moving the fragment to the state it was heading for.
 */
public class FragmentManagerImpl$3 implements Animation.AnimationListener {

    public final FragmentManagerImpl c;
    public final ViewGroup a;
    public final Fragment b;

    public FragmentManagerImpl$3(FragmentManagerImpl fragmentManagerImpl, ViewGroup viewGroup, Fragment fragment) {
        this.c = fragmentManagerImpl;
        this.a = viewGroup;
        this.b = fragment;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Posted so the state change runs after the animation callback returns, not inside it.
        this.a.post(new Runnable() {
            @Override
            public void run() {
                // A null value means the move has already been done elsewhere, so it is not
                // repeated.
                if (FragmentManagerImpl$3.this.b.getAnimatingAway() != null) {
                    FragmentManagerImpl$3.this.b.setAnimatingAway(null);
                    FragmentManagerImpl$3 fragmentManagerImpl$3 = FragmentManagerImpl$3.this;
                    FragmentManagerImpl manager = fragmentManagerImpl$3.c;
                    Fragment fragment = fragmentManagerImpl$3.b;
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
