/*
 * Pulses a view by scaling it up to 1.1 and back on both axes together, either once or repeating
 * forever. setTarget must be called before start. Each start builds a new AnimatorSet, which
 * replaces the one that stop and isRunning look at.
 */
package adsdk.internal.core.base.common.anim;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

/** The ad button's pulse animation. */
public class DeviceInfoJson {
    private final boolean once;
    private View target;
    private AnimatorSet animator;

    /** A pulse of the target's scale, once or over and over. */
    public DeviceInfoJson(boolean once) {
        this.once = once;
    }

    public void setTarget(View target) {
        this.target = target;
    }

    public void start() {
        ObjectAnimator x = ObjectAnimator.ofFloat(target, View.SCALE_X, 1f, 1.1f, 1f);
        ObjectAnimator y = ObjectAnimator.ofFloat(target, View.SCALE_Y, 1f, 1.1f, 1f);
        int repeat = once ? 0 : ValueAnimator.INFINITE;
        x.setRepeatCount(repeat);
        y.setRepeatCount(repeat);
        animator = new AnimatorSet();
        // On an AnimatorSet this duration applies to each child, so one pulse takes 1000 ms.
        animator.setDuration(1000);
        animator.playTogether(x, y);
        animator.start();
    }

    public boolean isRunning() {
        return animator != null && animator.isRunning();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
        }
    }
}
