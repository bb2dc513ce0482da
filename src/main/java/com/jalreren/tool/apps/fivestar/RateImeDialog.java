/*
 * Shows a five-star rating dialog and reports the user's choice to a RateDialogListener. create
 * inflates the layout, stores the listener and calls bindViews, which looks up the views and wires
 * the close, later and star-row touch handlers. Touching the star row maps the touch x to a rating
 * from 1 to 5, repaints the stars through updateStars, shows the buttons and installs a new click
 * handler on the rate button. The rating field is shared by the touch handler and those click
 * handlers, so a click reports the star last touched.
 */
package com.jalreren.tool.apps.fivestar;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.airbnb.lottie.LottieAnimationView;

public class RateImeDialog extends Dialog {

    private ImageView closeIcon;
    private ImageView rateArrowIcon;
    private ImageView trophyIcon;
    /**
     * Holds 0 until the star row is first touched, then 1 to 5; the rate button handlers read it
     * when clicked, not when they were installed.
     */
    private int rating = 0;
    private LottieAnimationView successAnimation;
    private LinearLayout starLayout;
    private RelativeLayout titleLayout;
    private RelativeLayout buttonsLayout;
    private TextView tipText;
    private TextView titleText;
    private TextView subtitleText;
    private TextView star1;
    private TextView star2;
    private TextView star3;
    private TextView star4;
    private TextView star5;
    private TextView googlePlayText;
    private TextView laterText;
    private TextView rateText;
    /**
     * Last x position seen by the star-row touch handler, in the star row's own coordinates.
     */
    private float touchX;
    /**
     * Package-private and possibly null; every callback site checks for null before calling it.
     */
    RateDialogListener listener;

    public RateImeDialog(@NonNull Context context) {
        super(context);
        // Only this constructor clears the window background; create uses it, while the themed
        // constructor leaves the theme's background in place.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public RateImeDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    /**
     * Views are inflated with a null root, so attributes from the layout's root element are
     * dropped; the explicit WRAP_CONTENT params passed here size the content instead.
     */
    public static RateImeDialog create(Context context,RateDialogListener listener) {
        LayoutInflater inflater = LayoutInflater.from(context);
        RateImeDialog dialog = new RateImeDialog(context);

        // Android requires window features to be requested before setContentView, so this call
        // cannot move below it.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(
                inflater.inflate(R.layout.wf_rate_dialog, null),
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.listener=listener;
        // Must run after setContentView, because findViewById searches the content that call
        // installed; before it, each lookup would find nothing and the later setText and listener
        // calls would fail.
        dialog.bindViews();
        return dialog;
    }

    /**
     * Swaps the initial title for the subtitle line, then lights the first i stars and sets the
     * matching subtitle. For example, i = 3 turns stars 1 to 3 on and 4 to 5 off. Any value
     * outside 1 to 5 changes only the two texts' visibility.
     */
    private void updateStars(int i) {
        titleText.setVisibility(View.GONE);
        subtitleText.setVisibility(View.VISIBLE);
        switch (i) {
            case 1:
                star1.setBackgroundResource(R.drawable.rate_dialog_star_on);
                star2.setBackgroundResource(R.drawable.rate_dialog_star_off);
                star3.setBackgroundResource(R.drawable.rate_dialog_star_off);
                star4.setBackgroundResource(R.drawable.rate_dialog_star_off);
                star5.setBackgroundResource(R.drawable.rate_dialog_star_off);
                subtitleText.setText(getContext().getResources().getText(R.string.rate_dialog_1_stars_txt));
                break;
            case 2:
                star1.setBackgroundResource(R.drawable.rate_dialog_star_on);
                star2.setBackgroundResource(R.drawable.rate_dialog_star_on);
                star3.setBackgroundResource(R.drawable.rate_dialog_star_off);
                star4.setBackgroundResource(R.drawable.rate_dialog_star_off);
                star5.setBackgroundResource(R.drawable.rate_dialog_star_off);
                subtitleText.setText(getContext().getResources().getText(R.string.rate_dialog_2_stars_txt));
                break;
            case 3:
                star1.setBackgroundResource(R.drawable.rate_dialog_star_on);
                star2.setBackgroundResource(R.drawable.rate_dialog_star_on);
                star3.setBackgroundResource(R.drawable.rate_dialog_star_on);
                star4.setBackgroundResource(R.drawable.rate_dialog_star_off);
                star5.setBackgroundResource(R.drawable.rate_dialog_star_off);
                subtitleText.setText(getContext().getResources().getText(R.string.rate_dialog_3_stars_txt));
                break;
            case 4:
                star1.setBackgroundResource(R.drawable.rate_dialog_star_on);
                star2.setBackgroundResource(R.drawable.rate_dialog_star_on);
                star3.setBackgroundResource(R.drawable.rate_dialog_star_on);
                star4.setBackgroundResource(R.drawable.rate_dialog_star_on);
                star5.setBackgroundResource(R.drawable.rate_dialog_star_off);
                subtitleText.setText(getContext().getResources().getText(R.string.rate_dialog_4_stars_txt));
                break;
            case 5:
                star1.setBackgroundResource(R.drawable.rate_dialog_star_on);
                star2.setBackgroundResource(R.drawable.rate_dialog_star_on);
                star3.setBackgroundResource(R.drawable.rate_dialog_star_on);
                star4.setBackgroundResource(R.drawable.rate_dialog_star_on);
                star5.setBackgroundResource(R.drawable.rate_dialog_star_on);
                subtitleText.setText(getContext().getResources().getText(R.string.rate_dialog_5_stars_txt));
                break;
        }
    }

    private void onStarsChosen() {

    }
    /**
     * Public, but it only works once the dialog's content view is set, as create arranges.
     */
    public void bindViews() {
        titleLayout = findViewById(R.id.rate_dialog_title_layout);
        buttonsLayout = findViewById(R.id.rl_buttons);
        starLayout = (LinearLayout) findViewById(R.id.rate_dialog_star_layout);
        tipText = (TextView) findViewById(R.id.tv_tip);
        rateArrowIcon = (ImageView) findViewById(R.id.iv_rate_arrow);
        closeIcon = (ImageView) findViewById(R.id.iv_close_rate);
        trophyIcon = (ImageView) findViewById(R.id.iv_icon_xunzhang);
        successAnimation = (LottieAnimationView) findViewById(R.id.lottie_success);
        titleText = (TextView) findViewById(R.id.rate_dialog_title1);
        subtitleText = (TextView) findViewById(R.id.rate_dialog_title2);
        star1 = (TextView) findViewById(R.id.rate_dialog_star_1);
        star2 = (TextView) findViewById(R.id.rate_dialog_star_2);
        star3 = (TextView) findViewById(R.id.rate_dialog_star_3);
        star4 = (TextView) findViewById(R.id.rate_dialog_star_4);
        star5 = (TextView) findViewById(R.id.rate_dialog_star_5);
        googlePlayText = (TextView) findViewById(R.id.tv_rate_google_play);
        laterText = (TextView) findViewById(R.id.rate_dialog_later);
        rateText = (TextView) findViewById(R.id.rate_dialog_rate);

        // The title string is parsed as HTML, so markup in the resource is rendered as formatting
        // rather than shown as text.
        titleText.setText(Html.fromHtml(getContext().getResources().getString(R.string.fourth_dialog_title)));

        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is not dismissed here; it stays open unless the listener closes it,
                // and disabling the icon keeps a second tap from sending onLaterClick again.
                view.setEnabled(false);
                if(listener!=null){
                    listener.onLaterClick();
                }
            }
        });

        laterText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setEnabled(false);
                if(listener!=null){
                    listener.onLaterClick();
                }
            }
        });
        // The rating follows the star under the touch position.
        starLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // After a 5 rating the row is hidden, and this guard keeps any late event from
                // changing the rating.
                if (starLayout.getVisibility() != View.VISIBLE) {
                    return true;
                }
                touchX = motionEvent.getX();
                float x1 = star1.getX();
                float x2 = star2.getX();
                float x3 = star3.getX();
                float x4 = star4.getX();
                float x5 = star5.getX();
                // Each star's left edge marks where the next rating starts. With stars at x = 0,
                // 60, 120, 180 and 240, a touch at x = 130 is not below 60 or 120 but is below
                // 180, so the rating is 3; any touch at 240 or beyond gives 5.
                if (touchX < x2) {
                    updateStars(1);
                    rating = 1;
                    trophyIcon.setVisibility(View.VISIBLE);
                    rateText.setText(getContext().getResources().getString(R.string.five_star_feedback));
                    googlePlayText.setVisibility(View.GONE);
                    starLayout.setVisibility(View.VISIBLE);
                    // Each touch event replaces the rate button's handler; bindViews itself
                    // attaches none, so the button does nothing until a star has been touched.
                    rateText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Disabling after the first click keeps onRated from firing twice for
                            // the same choice.
                            if(rating > 0){
                                view.setEnabled(false);
                            }
                            if(listener != null) {
                                listener.onRated(rating);
                            }
                        }
                    });
                } else if (touchX < x3) {
                    updateStars(2);
                    rating = 2;
                    trophyIcon.setVisibility(View.VISIBLE);
                    rateText.setText(getContext().getResources().getString(R.string.five_star_feedback));
                    googlePlayText.setVisibility(View.GONE);
                    starLayout.setVisibility(View.VISIBLE);
                    rateText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(rating > 0){
                                view.setEnabled(false);
                            }
                            if(listener != null) {
                                listener.onRated(rating);
                            }
                        }
                    });
                } else if (touchX < x4) {
                    updateStars(3);
                    rating = 3;
                    trophyIcon.setVisibility(View.VISIBLE);
                    rateText.setText(getContext().getResources().getString(R.string.five_star_feedback));
                    googlePlayText.setVisibility(View.GONE);
                    starLayout.setVisibility(View.VISIBLE);
                    rateText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(rating > 0){
                                view.setEnabled(false);
                            }
                            if(listener !=null) {
                                listener.onRated(rating);
                            }
                            // The 3 and 4 star handlers call onStarsChosen after reporting; the 1
                            // and 2 star handlers do not.
                            onStarsChosen();
                        }
                    });
                } else if (touchX < x5) {
                    updateStars(4);
                    rating = 4;
                    trophyIcon.setVisibility(View.VISIBLE);
                    rateText.setText(getContext().getResources().getString(R.string.five_star_feedback));
                    googlePlayText.setVisibility(View.GONE);
                    starLayout.setVisibility(View.VISIBLE);
                    rateText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(rating > 0){
                                view.setEnabled(false);
                            }
                            if(listener != null) {
                                listener.onRated(rating);
                            }
                            onStarsChosen();
                        }
                    });
                } else {
                    // updateStars must run before the next line, because it writes a subtitle that
                    // the thank-you text then overwrites.
                    updateStars(5);
                    rating = 5;
                    subtitleText.setText(getContext().getResources().getString(R.string.thanks));
                    subtitleText.setTextColor(getContext().getResources().getColor(R.color.rate_us_green));
                    googlePlayText.setVisibility(View.VISIBLE);
                    starLayout.setVisibility(View.GONE);
                    trophyIcon.setVisibility(View.GONE);
                    successAnimation.setVisibility(View.VISIBLE);
                    // The animation is loaded from an asset path each time this branch runs, then
                    // played.
                    successAnimation.setAnimation("anim/ratesuccess.json");
                    successAnimation.playAnimation();
                    rateText.setText(getContext().getResources().getString(R.string.confirm));
                    // This handler leaves the button enabled and dismisses the dialog itself after
                    // reporting the rating.
                    rateText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(listener != null) {
                                listener.onRated(rating);
                            }
                            dismiss();
                        }
                    });
                }

                // These run for every rating, revealing the buttons and hiding the hint text and
                // arrow that pointed at the stars.
                buttonsLayout.setVisibility(View.VISIBLE);
                tipText.setVisibility(View.GONE);
                rateArrowIcon.setVisibility(View.GONE);
                return true;
            }
        });
    }

    /**
     * onLaterClick comes from the close icon and the later text, and onRated from the rate button.
     * onNoThanksClick is declared but has no caller in this class.
     */
    public interface RateDialogListener{
        void onLaterClick();
        void onRated(int rate);
        void onNoThanksClick();
    }
}
