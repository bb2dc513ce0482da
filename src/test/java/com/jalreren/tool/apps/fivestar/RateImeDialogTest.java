/*
 * Robolectric tests that drive RateImeDialog through touch events on its star row and clicks on
 * its buttons. Each listener callback is recorded as a string in calls, so whole sequences can be
 * compared. setUp shows the dialog in a started activity and idles the main looper before any star
 * position is read. The tests check the prompt text per star count, which buttons and rows show,
 * when the dialog closes, and the order of ratings the listener receives.
 */
package com.jalreren.tool.apps.fivestar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RateImeDialogTest {
    private final List<String> calls = new ArrayList<>();
    private RateImeDialog dialog;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        dialog = RateImeDialog.create(activity, new RateImeDialog.RateDialogListener() {
            @Override
            public void onLaterClick() {
                calls.add("later");
            }

            @Override
            public void onRated(int rate) {
                calls.add("rated " + rate);
            }

            @Override
            public void onNoThanksClick() {
                calls.add("no thanks");
            }
        });
        dialog.show();
        // Idling runs the posted layout pass; without it, the star positions and widths read by
        // touchStar could still be zero.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A touch on the star row at the middle of the given star (1..5), or at x when star is 0. */
    private void touchStar(int star, float x) {
        View row = dialog.findViewById(R.id.rate_dialog_star_layout);
        if (star > 0) {
            View target = dialog.findViewById(new int[]{R.id.rate_dialog_star_1, R.id.rate_dialog_star_2,
                    R.id.rate_dialog_star_3, R.id.rate_dialog_star_4, R.id.rate_dialog_star_5}[star - 1]);
            // The touch lands at the middle of the star's horizontal extent; y stays fixed at 10
            // because only x matters for choosing a star.
            x = target.getX() + target.getWidth() / 2f;
        }
        long now = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is sent, with no ACTION_UP, so the rating must follow from the down
        // event alone.
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10f, 0));
    }

    private TextView text(int id) {
        return dialog.findViewById(id);
    }

    @Test
    public void starsChosenByTouchTakeTheirTwoPathsToTheListener() {
        // A first rating of 3 is reported on rate while the dialog stays open, so the same dialog
        // can be rated again below.
        touchStar(3, 0f);
        assertEquals(dialog.getContext().getString(R.string.rate_dialog_3_stars_txt), text(R.id.rate_dialog_title2).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.rl_buttons).getVisibility());
        text(R.id.rate_dialog_rate).performClick();
        assertEquals("[rated 3]", calls.toString());
        assertTrue(dialog.isShowing());

        // Choosing 5 afterwards hides the star row and relabels the rate button as confirm. Its
        // click reports 5 after the earlier 3 and closes the dialog, so calls keeps both ratings
        // in order.
        touchStar(5, 0f);
        assertEquals(dialog.getContext().getString(R.string.confirm), text(R.id.rate_dialog_rate).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.rate_dialog_star_layout).getVisibility());
        text(R.id.rate_dialog_rate).performClick();
        assertEquals("[rated 3, rated 5]", calls.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void fiveStarsStayWhenTheSameGestureSlidesBackLeft() {
        touchStar(5, 0f);
        View star1 = dialog.findViewById(R.id.rate_dialog_star_1);
        long now = SystemClock.uptimeMillis();
        // A MOVE within the same gesture to just right of star 1's left edge. The thanks text and
        // the later "rated 5" show that sliding back does not lower the rating set on DOWN.
        dialog.findViewById(R.id.rate_dialog_star_layout).dispatchTouchEvent(
                MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, star1.getX() + 1f, 10f, 0));
        assertEquals(dialog.getContext().getString(R.string.thanks), text(R.id.rate_dialog_title2).getText().toString());
        text(R.id.rate_dialog_rate).performClick();
        assertEquals("[rated 5]", calls.toString());
    }

    @Test
    public void aTouchLeftOfTheFirstStarGivesOneStarAndLaterDismisses() {
        // x = -4 lies left of the whole row yet still counts as one star. Pressing later reports
        // only later, with no rating call.
        touchStar(0, -4f);
        assertEquals(dialog.getContext().getString(R.string.rate_dialog_1_stars_txt), text(R.id.rate_dialog_title2).getText().toString());
        text(R.id.rate_dialog_later).performClick();
        assertEquals("[later]", calls.toString());
    }
}
