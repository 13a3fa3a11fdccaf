/*
 * Runs each AnimationsUtils helper on a 100 by 100 view in a plain Activity. It advances the
 * main-looper clock until the animation finishes, then reads the view's visibility, translation,
 * rotation, scale or tint. Helpers that only set a view or layout animation are checked by that
 * animation's duration. A shared counter records how many end callbacks fire during a test.
 */
package org.norsavo.dxnapp.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnimationsUtilsTest {

    private Activity activity;
    private View view;
    /**
     * Counts end callbacks from both Animator and Animation listeners; JUnit makes a fresh
     * instance for each test, so it starts at 0.
     */
    private final AtomicInteger ends = new AtomicInteger();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout layout = new LinearLayout(activity);
        view = new View(activity);
        layout.addView(view, 100, 100);
        activity.setContentView(layout);
        // Idles once so the new content is laid out before a test starts.
        run(0);
    }

    /**
     * Moves the paused main looper's clock forward by millis, running every animation frame and
     * callback due by then; the tests use 1000 ms as long enough for these animations to end.
     */
    private static void run(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private Animator.AnimatorListener countEnds() {
        return new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ends.incrementAndGet();
            }
        };
    }

    @Test
    public void slideOutsEndGoneAndTheRowSlideOutsEndInvisible() {
        // Plain slide-outs end GONE. The list-item variants end INVISIBLE, so the row keeps its
        // space, and only they take a listener.
        AnimationsUtils.slideOutRightAnimation(view);
        run(1000);
        assertEquals(View.GONE, view.getVisibility());

        // The view is made visible again before each slide-out, because the previous one hid it.
        view.setVisibility(View.VISIBLE);
        AnimationsUtils.slideOutLeftAnimation(view);
        run(1000);
        assertEquals(View.GONE, view.getVisibility());

        view.setVisibility(View.VISIBLE);
        AnimationsUtils.slideOutRightAnimationForRecycleItem(view, countEnds());
        run(1000);
        assertEquals(View.INVISIBLE, view.getVisibility());

        view.setVisibility(View.VISIBLE);
        AnimationsUtils.slideOutLeftAnimationForRecycleItem(view, countEnds());
        run(1000);
        assertEquals(View.INVISIBLE, view.getVisibility());
        // 2: one end call from each list-item slide-out.
        assertEquals(2, ends.get());
    }

    @Test
    public void slideInsAndShowsEndVisibleAndHidesEndGone() {
        view.setVisibility(View.GONE);
        AnimationsUtils.slideInFromLeftAnimation(view);
        run(1000);
        assertEquals(View.VISIBLE, view.getVisibility());

        // The boolean picks the end state: false ends GONE, true ends VISIBLE.
        AnimationsUtils.slideUpAnimation(view, 100, false);
        run(1000);
        assertEquals(View.GONE, view.getVisibility());
        AnimationsUtils.slideUpAnimation(view, 100, true);
        run(1000);
        assertEquals(View.VISIBLE, view.getVisibility());

        AnimationsUtils.slideDownAnimation(view, 100, false, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ends.incrementAndGet();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        run(1000);
        assertEquals(View.GONE, view.getVisibility());
        // The listener's end fired once; the next call shows that a null listener is also
        // accepted.
        assertEquals(1, ends.get());
        AnimationsUtils.slideDownAnimation(view, 100, true, null);
        run(1000);
        assertEquals(View.VISIBLE, view.getVisibility());

        // slideDownViewFromBottom leaves translationY at its second argument, 50 here, and hides
        // the view; slideUpViewFromBottom with 0 shows it again.
        AnimationsUtils.slideDownViewFromBottom(view, 50, 100);
        run(1000);
        assertEquals(View.GONE, view.getVisibility());
        assertEquals(50, view.getTranslationY(), 0);
        AnimationsUtils.slideUpViewFromBottom(view, 0, 100);
        run(1000);
        assertEquals(View.VISIBLE, view.getVisibility());
    }

    @Test
    public void listAnimationsAreSetOnTheList() {
        RecyclerView list = new RecyclerView(activity);
        AnimationsUtils.fallDownListAnimation(activity, list, 300);
        // Each call replaces the list's layout animation, and that animation's duration is the
        // third argument.
        assertEquals(300, list.getLayoutAnimation().getAnimation().getDuration());
        AnimationsUtils.fadeInListAnimation(activity, list, 200);
        assertEquals(200, list.getLayoutAnimation().getAnimation().getDuration());
        AnimationsUtils.fadeOutListAnimation(activity, list, 100);
        assertEquals(100, list.getLayoutAnimation().getAnimation().getDuration());
    }

    @Test
    public void flipPulseAndEnterAnimationsRun() {
        AnimationsUtils.flipViewAnimation(view);
        // The flip jumps to -180 degrees at once and returns to 0 by the time it ends.
        assertEquals(-180, view.getRotationX(), 0);
        run(1000);
        assertEquals(0, view.getRotationX(), 0);

        AnimationsUtils.pulseAnimation(view, false);
        run(500);
        // After 500 ms, the pulse started with false has reached a scale of 1.2.
        assertEquals(1.2f, view.getScaleX(), 0);

        // These helpers set a view Animation, so each is checked by its duration straight away,
        // with no time passing.
        AnimationsUtils.pulceAnimation(view, 200, true);
        assertEquals(200, view.getAnimation().getDuration());
        AnimationsUtils.pulceAnimation(view, 200, false);
        AnimationsUtils.fadeInAnimation(view, 300);
        assertEquals(300, view.getAnimation().getDuration());
        AnimationsUtils.alphaAnimation(view, 400);
        assertEquals(400, view.getAnimation().getDuration());

        View second = new View(activity);
        AnimationsUtils.makeViewsEnterAnimation(300, Arrays.asList(view, second));
        assertEquals(300, view.getAnimation().getDuration());
        // Each later view gets 100 ms more: 300 for the first, 400 for the second.
        assertEquals(400, second.getAnimation().getDuration());
    }

    @Test
    public void colourAnimationsTintTheBackgroundAndMayReturn() {
        // With an Activity as the fourth argument, the tint ends on the second colour.
        AnimationsUtils.changeColorWithAnimation(view, Color.RED, Color.BLUE, activity);
        run(1000);
        assertEquals(Color.BLUE, view.getBackgroundTintList().getDefaultColor());

        AnimationsUtils.changeColorWithAnimation(view, Color.RED, Color.GREEN, false);
        run(1000);
        assertEquals(Color.GREEN, view.getBackgroundTintList().getDefaultColor());
        // With true, the tint returns to the first colour, red, instead of staying on green.
        AnimationsUtils.changeColorWithAnimation(view, Color.RED, Color.GREEN, true);
        run(1000);
        assertEquals(Color.RED, view.getBackgroundTintList().getDefaultColor());
    }
}
