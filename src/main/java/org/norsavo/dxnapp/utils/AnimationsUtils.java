/*
 * Static helpers that start view, list and color animations. Most of them load an XML animation
 * from resources, override its duration and attach listeners that change visibility when the
 * animation ends. Three mechanisms are used: ViewPropertyAnimator for the translation slides, view
 * Animation objects with setFillAfter so the last frame stays drawn, and property animators for
 * flips, pulses and background tint colors. Hiding helpers set a view GONE or INVISIBLE only after
 * its animation ends, and some forward that end event to a caller listener so the caller can
 * continue, for example to remove a list item.
 */
package org.norsavo.dxnapp.utils;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.norsavo.dxnapp.R;

/**
 * Utility class for useful animation methods.
 */
public class AnimationsUtils {

    /**
     * Durations in milliseconds; inside this class only durationMiddle is used, by the slide-in
     * and slide-out helpers. The fields are public, static and not final, so a caller changing
     * durationMiddle alters every later slide.
     */
    public static int durationVeryLong = 1500, durationLong = 1000, durationMiddle = 400, durationShort = 100;

    /**
     * Moves the view to translationY over the given duration and sets it GONE at the end; the
     * animation starts on its own without a start call. The listener stays on the view's single
     * ViewPropertyAnimator, so a later animate() on the same view without its own setListener
     * would still hide it at the end.
     */
    public static void slideDownViewFromBottom(final View view, float translationY, int duration) {
        view.animate().translationY(translationY).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.setVisibility(View.GONE);
            }
        }).setDuration(duration);
    }

    /**
     * The view becomes VISIBLE only when the slide ends, so a view that starts GONE is not drawn
     * while it moves and appears at its end position.
     */
    public static void slideUpViewFromBottom(final View view, float translationY, int duration) {
        view.animate().translationY(translationY).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.setVisibility(View.VISIBLE);
            }
        }).setDuration(duration);
    }

    /**
     * The duration given here replaces the one in the pulse_large or pulse_small resource.
     */
    public static void pulceAnimation(View v, int duration, boolean big) {

        Animation a;

        if (big)
            a = AnimationUtils.loadAnimation(v.getContext(), R.anim.pulse_large);
        else
            a = AnimationUtils.loadAnimation(v.getContext(), R.anim.pulse_small);

        a.setDuration(duration);
        v.startAnimation(a);

    }

    /**
     * The view is set VISIBLE before the animation starts, so it is drawn during the whole
     * slide_in_left, and setFillAfter keeps the final frame after the end.
     */
    public static void slideInFromLeftAnimation(final View v) {
        Animation a = AnimationUtils.loadAnimation(v.getContext(), R.anim.slide_in_left);
        a.setFillAfter(true);
        a.setDuration(durationMiddle);
        // Stops any animation still running on the view, so the new one starts from its first
        // frame.
        v.clearAnimation();
        v.setVisibility(View.VISIBLE);
        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        v.startAnimation(a);
    }

    /**
     * Plays slide_out_right and sets the view GONE at the end only if it is still VISIBLE, so a
     * view hidden during the slide is left as it is. Clearing the animation first drops the kept
     * end frame.
     */
    public static void slideOutRightAnimation(final View v) {


        Animation a = AnimationUtils.loadAnimation(v.getContext(), R.anim.slide_out_right);

        a.setFillAfter(true);
        a.setDuration(durationMiddle);
        v.clearAnimation();
        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (v.getVisibility() == View.VISIBLE) {
                    v.clearAnimation();
                    v.setVisibility(View.GONE);
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        v.startAnimation(a);
    }

    /**
     * Same as slideOutRightAnimation but uses slide_out_left.
     */
    public static void slideOutLeftAnimation(final View v) {

        Animation a = AnimationUtils.loadAnimation(v.getContext(), R.anim.slide_out_left);

        a.setFillAfter(true);
        a.setDuration(durationMiddle);
        v.clearAnimation();
        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (v.getVisibility() == View.VISIBLE) {
                    v.clearAnimation();
                    v.setVisibility(View.GONE);
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        v.startAnimation(a);
    }

    /**
     * Variant for list items: the view ends INVISIBLE rather than GONE, so it keeps its space, and
     * the given listener's onAnimationEnd is then called with a null Animator, so the listener
     * must not use its argument. The callback runs only if the view was still VISIBLE at the end;
     * otherwise the listener is never called.
     */
    public static void slideOutRightAnimationForRecycleItem(final View v, final Animator.AnimatorListener animatorListener) {


        Animation a = AnimationUtils.loadAnimation(v.getContext(), R.anim.slide_out_right);

        a.setFillAfter(true);
        a.setDuration(durationMiddle);
        v.clearAnimation();
        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (v.getVisibility() == View.VISIBLE) {
                    v.clearAnimation();
                    v.setVisibility(View.INVISIBLE);
                    if (animatorListener != null)
                        animatorListener.onAnimationEnd(null);
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        v.startAnimation(a);
    }

    /**
     * Same as slideOutRightAnimationForRecycleItem but uses slide_out_left.
     */
    public static void slideOutLeftAnimationForRecycleItem(final View v, final Animator.AnimatorListener animatorListener) {

        Animation a = AnimationUtils.loadAnimation(v.getContext(), R.anim.slide_out_left);

        a.setFillAfter(true);
        a.setDuration(durationMiddle);
        v.clearAnimation();
        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (v.getVisibility() == View.VISIBLE) {
                    v.clearAnimation();
                    v.setVisibility(View.INVISIBLE);
                    if (animatorListener != null)
                        animatorListener.onAnimationEnd(null);
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        v.startAnimation(a);
    }

    /**
     * The cast needs the root of in_vertical_flip_animation to be a set element; setting the
     * target before start applies every child animator to this view.
     */
    public static void flipViewAnimation(View flippingView) {
        AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(flippingView.getContext(), R.animator.in_vertical_flip_animation);
        set.setTarget(flippingView);
        set.start();
    }

    /**
     * The layout animation is only installed here and plays the next time the RecyclerView lays
     * out its children, for example after an adapter is set. The duration applies to each child's
     * animation, while the delay between children comes from the XML.
     */
    public static void fallDownListAnimation(Context context, RecyclerView rcv, int duration) {

        LayoutAnimationController layoutAnimationController = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_fall_down);
        layoutAnimationController.getAnimation().setDuration(duration);
        rcv.setLayoutAnimation(layoutAnimationController);
    }

    /**
     * Same as fallDownListAnimation but with layout_animation_fade_in.
     */
    public static void fadeInListAnimation(Context context, RecyclerView rcv, int duration) {
        LayoutAnimationController layoutAnimationController = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_fade_in);
        layoutAnimationController.getAnimation().setDuration(duration);
        rcv.setLayoutAnimation(layoutAnimationController);
    }

    public static void fadeOutListAnimation(Context context, RecyclerView rcv, int duration) {


        // loadLayoutAnimation requires fade_out to be a layoutAnimation resource, not a plain
        // animation.
        LayoutAnimationController layoutAnimationController = AnimationUtils.loadLayoutAnimation(context, R.anim.fade_out);
        layoutAnimationController.getAnimation().setDuration(duration);
        rcv.setLayoutAnimation(layoutAnimationController);
    }

    /**
     * Visibility is not changed, so a GONE view stays unseen; fillAfter keeps the view_enter end
     * state.
     */
    public static void fadeInAnimation(View v, int duration) {

        Animation animation = AnimationUtils.loadAnimation(v.getContext(), R.anim.view_enter);
        animation.setFillAfter(true);
        animation.setDuration(duration);
        v.clearAnimation();
        v.startAnimation(animation);

    }

    /**
     * The total time is duration plus 100 ms. During the 100 ms offset the view is drawn at alpha
     * 0, because fillBefore defaults to true, and fillAfter keeps it opaque afterwards.
     */
    public static void alphaAnimation(View v, int duration) {
        AlphaAnimation animation = new AlphaAnimation(0, 1);
        animation.setDuration(duration);
        animation.setStartOffset(100);
        animation.setFillAfter(true);
        v.startAnimation(animation);

    }

    //this method make a list of views to enter one by one
    public static void makeViewsEnterAnimation(int startDelay, List<View> views) {

        // Each view's duration is 100 ms longer than the one before; e.g. startDelay 300 with
        // three views gives 300, 400 and 500 ms, so they start together and finish one after
        // another. startDelay is a local copy, so the caller's value is unchanged.
        for (int i = 0; i < views.size(); i++) {
            Animation animation = AnimationUtils.loadAnimation(views.get(i).getContext(), R.anim.view_enter);
            animation.setFillAfter(true);
            animation.setDuration(startDelay);
            views.get(i).clearAnimation();
            views.get(i).startAnimation(animation);
            startDelay += 100;
        }

    }

    /**
     * When showing, the view is made VISIBLE before slide_up_to_show starts and keeps its last
     * filled frame. When hiding, it stays visible during slide_up_to_hide until the end listener
     * runs.
     */
    public static void slideUpAnimation(final View v, int duration, final boolean shouldShow) {

        Animation animation = null;
        if (shouldShow) {
            v.setVisibility(View.VISIBLE);
            animation = AnimationUtils.loadAnimation(v.getContext(), R.anim.slide_up_to_show);
        } else {
            animation = AnimationUtils.loadAnimation(v.getContext(), R.anim.slide_up_to_hide);
        }
        animation.setFillAfter(true);
        animation.setDuration(duration);
        v.clearAnimation();

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // When hiding, the view turns GONE at the end, once the slide has been drawn.
                if (!shouldShow)
                    v.clearAnimation();

                // The clearAnimation just above drops the filled end frame, so if the view is
                // shown again later it is drawn at its normal position rather than in its hidden
                // end pose.
                if (!shouldShow)
                    v.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        v.startAnimation(animation);

    }

    /**
     * Works like slideUpAnimation with the slide_down resources. It also forwards the end event to
     * an optional caller listener for both show and hide, forwarding only the end, not the start
     * or repeat.
     */
    public static void slideDownAnimation(final View v, int duration, final boolean shouldShow, final Animation.AnimationListener animationListener) {

        Animation animation = null;
        if (shouldShow) {
            v.setVisibility(View.VISIBLE);
            animation = AnimationUtils.loadAnimation(v.getContext(), R.anim.slide_down_to_show);
        } else {
            animation = AnimationUtils.loadAnimation(v.getContext(), R.anim.slide_down_to_hide);
        }
        animation.setFillAfter(true);
        animation.setDuration(duration);
        v.clearAnimation();

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {


            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!shouldShow)
                    v.clearAnimation();

                if (!shouldShow)
                    v.setVisibility(View.GONE);

                // Runs after the visibility change, so when hiding, the caller's listener already
                // sees the view GONE.
                if (animationListener != null)
                    animationListener.onAnimationEnd(animation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        v.startAnimation(animation);

    }

    /**
     * A single target value makes the current scale the start value. Without repeat, the view
     * stays at 1.2 after one 310 ms run. With isRepeated it swings between its current scale and
     * 1.2 indefinitely, because INFINITE with REVERSE never ends on its own.
     */
    public static void pulseAnimation(View view, boolean isRepeated) {
        ObjectAnimator pulseAnimation = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 1.2f),
                PropertyValuesHolder.ofFloat("scaleY", 1.2f));

        pulseAnimation.setDuration(310);
        if (isRepeated) {
            pulseAnimation.setRepeatCount(ObjectAnimator.INFINITE);
            pulseAnimation.setRepeatMode(ObjectAnimator.REVERSE);
        }
        pulseAnimation.start();
    }

    public static void changeColorWithAnimation(final View view, int from, int to, Context context) {
        // ArgbEvaluator blends each color channel separately over 250 ms, from the from value to
        // the to value.
        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), from, to);
        colorAnimation.setDuration(250);
        colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                // setBackgroundTintList needs API 21 or later, and the tint shows only if the view
                // has a background.
                view.setBackgroundTintList(ColorStateList.valueOf((Integer) animator.getAnimatedValue()));
            }
        });
        colorAnimation.start();
    }

    /**
     * 350 ms variant. With returnToOriginalAfterFinish it animates back once at the end, passing
     * false so the return run stops there; e.g. white to red with true runs white to red, then red
     * to white, about 700 ms in all.
     */
    public static void changeColorWithAnimation(final View view, int from, final int to, final boolean returnToOriginalAfterFinish) {
        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), from, to);
        colorAnimation.setDuration(350);
        colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                view.setBackgroundTintList(ColorStateList.valueOf((Integer) animator.getAnimatedValue()));
            }
        });
        colorAnimation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Animator calls onAnimationEnd after a cancel too, so a cancelled forward run
                // still starts the return animation.
                if (returnToOriginalAfterFinish)
                    changeColorWithAnimation(view, to, from, false);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        colorAnimation.start();
    }

}
