package com.welmetix.im.anim;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Highlight of a located chat message: the message body blinks twice. The caller sets the
 * duration and interpolator and starts each animator.
 */
public class LocalChatMsgAnimation {

    /**
     * The animators for {@code view}; none when the view is null (the row is not laid out).
     */
    public Animator[] getAnimators(View view) {
        if (view == null) {
            return new Animator[0];
        }
        return new Animator[]{ObjectAnimator.ofFloat(view, "alpha", 1f, 0.3f, 1f, 0.3f, 1f)};
    }
}
