/*
 * Animator listener that ends the container's view transition, clears the fragment's held Animator
 * and, if one was held and the view is no longer the container's child, moves the fragment to its
 * post-animation state.
 */
package androidx.fragment.app;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

public class FragmentManagerImpl$4 extends AnimatorListenerAdapter {

    public final FragmentManagerImpl manager;
    public final ViewGroup container;
    public final View viewToAnimate;
    public final Fragment fragment;

    public FragmentManagerImpl$4(FragmentManagerImpl manager, ViewGroup container, View viewToAnimate, Fragment fragment) {
        this.manager = manager;
        this.container = container;
        this.viewToAnimate = viewToAnimate;
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.container.endViewTransition(this.viewToAnimate);
        Animator heldAnimator = this.fragment.getAnimator();
        // Cleared before the check, so the fragment no longer reports an animator on either
        // branch.
        this.fragment.setAnimator(null);
        if (heldAnimator != null && this.container.indexOfChild(this.viewToAnimate) < 0) {
            this.manager.moveToState(this.fragment, this.fragment.getStateAfterAnimating(), 0, 0, false);
        }
    }
}
