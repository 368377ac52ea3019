package androidx.fragment.app;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

public class FragmentManagerImpl$4 extends AnimatorListenerAdapter {

    public final FragmentManagerImpl d;
    public final ViewGroup a;
    public final View b;
    public final Fragment c;

    public FragmentManagerImpl$4(FragmentManagerImpl fragmentManagerImpl, ViewGroup viewGroup, View view, Fragment fragment) {
        this.d = fragmentManagerImpl;
        this.a = viewGroup;
        this.b = view;
        this.c = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Ends the transition before the state change, so the view can leave the container.
        this.a.endViewTransition(this.b);
        Animator animator2 = this.c.getAnimator();
        this.c.setAnimator((Animator) null);
        // Moves state only if the fragment still held this animator and the view is no longer a
        // child.
        if (animator2 != null && this.a.indexOfChild(this.b) < 0) {
            FragmentManagerImpl manager = this.d;
            Fragment fragment = this.c;
            manager.moveToState(fragment, fragment.getStateAfterAnimating(), 0, 0, false);
        }
    }
}
