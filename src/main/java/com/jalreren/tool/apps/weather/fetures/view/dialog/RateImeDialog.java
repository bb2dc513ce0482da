/*
 * Shows a five-star rating dialog whose stars respond to touch and whose result is reported
 * through RateListener. create inflates the layout into a dialog with no title, stores the
 * listener and calls bindViews, which finds the views and installs the click and touch handlers. A
 * touch on the star row picks a rating from its x position, redraws the stars through showRating
 * and stores the rating. Ratings 1 to 4 make the main button report onRated, while 5 shows a
 * success animation and makes the button open the store page and dismiss. The close and later
 * buttons only notify onDismiss.
 */
package com.jalreren.tool.apps.weather.fetures.view.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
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
import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.common.Analytics;
import com.jalreren.tool.apps.weather.common.AppSettings;
import com.jalreren.tool.apps.weather.common.NetworkUtils;
import com.jalreren.tool.apps.weather.fetures.common.utils.DensityUtils;
import com.jalreren.tool.apps.weather.fetures.base.utils.PrefsHelper;

public class RateImeDialog extends Dialog {

    public RateImeDialog(@NonNull Context context) {
        // Only this constructor clears the window background, so the layout's own shape shows
        // through; the themed constructor keeps the theme's background.
        super(context);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public RateImeDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    private RelativeLayout titleLayout, buttonsLayout;
    private LinearLayout starLayout;
    private TextView tipText, rateText, laterText;
    private TextView title1;
    private ImageView rewardIcon;
    private TextView title2;
    private TextView star1, star2, star3, star4, star5;
    private TextView googlePlayText;
    private ImageView closeIcon;
    private LottieAnimationView successAnimation;
    /**
     * Last x position seen by the star touch handler, measured in the star row's coordinates.
     */
    private float touchX;

    /**
     * Zero until the first touch on the stars and 1 to 5 after that. The rate button's handlers
     * read this field when clicked instead of capturing its value.
     */
    private int rating = 0;

    public static RateImeDialog create(Context context, RateListener listener) {
        LayoutInflater inflater = LayoutInflater.from(context);
        RateImeDialog dialog = new RateImeDialog(context);
        // The no-title feature must be requested before setContentView. bindViews must come after
        // it, because findViewById searches the content that was just set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(inflater.inflate(R.layout.wf_rate_dialog, null),
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        // The listener is assigned before bindViews, but the handlers read the field when clicked,
        // so a later assignment would also take effect.
        dialog.listener = listener;
        dialog.bindViews();
        return dialog;
    }

    public void bindViews() {
        titleLayout = findViewById(R.id.rate_dialog_title_layout);
        buttonsLayout = findViewById(R.id.rl_buttons);
        starLayout = findViewById(R.id.rate_dialog_star_layout);
        tipText = findViewById(R.id.tv_tip);
        closeIcon = findViewById(R.id.iv_close_rate);
        rewardIcon = findViewById(R.id.iv_icon_xunzhang);

        successAnimation = findViewById(R.id.lottie_success);

        title1 = findViewById(R.id.rate_dialog_title1);
        title2 = findViewById(R.id.rate_dialog_title2);
        star1 = findViewById(R.id.rate_dialog_star_1);
        star2 = findViewById(R.id.rate_dialog_star_2);
        star3 = findViewById(R.id.rate_dialog_star_3);
        star4 = findViewById(R.id.rate_dialog_star_4);
        star5 = findViewById(R.id.rate_dialog_star_5);
        googlePlayText = findViewById(R.id.tv_rate_google_play);

        laterText = findViewById(R.id.rate_dialog_later);
        rateText = findViewById(R.id.rate_dialog_rate);

        // Neither close nor later dismisses the dialog. Each one disables itself so a second tap
        // cannot fire onDismiss again, and leaves closing to the listener.
        closeIcon.setOnClickListener(v -> {
            v.setEnabled(false);
            if (listener != null) listener.onDismiss();
        });
        laterText.setOnClickListener(v -> {
            v.setEnabled(false);
            if (listener != null) listener.onDismiss();
        });

        // the star is picked from where the touch falls between the star views
        starLayout.setOnTouchListener((v, event) -> {
            // After a five-star pick hides the row, this guard returns early, so the five-star
            // state stays.
            if (starLayout.getVisibility() != View.VISIBLE) {
                return true;
            }

            // The handler makes no check on the event action, so down, move and up events all set
            // a rating. Dragging along the row therefore updates the stars as the finger moves.
            touchX = event.getX();
            String str = "TouchX=" + touchX;

            float star1X = star1.getX();
            float star2X = star2.getX();
            float star3X = star3.getX();
            float star4X = star4.getX();
            float star5X = star5.getX();

            // Each star's getX is its left edge within its parent, so a touch counts as n stars
            // when it lies before the left edge of star n+1. For example, with star2 at 100 and
            // star3 at 200, a touch at 150 fails the first test and passes the second, giving 2.
            // Any touch at or past star5's left edge gives 5.
            if (touchX < star2X) {

                // 1 star
                showRating(1);
                rating = 1;

                rewardIcon.setVisibility(View.VISIBLE);
                rateText.setText(getContext().getResources().getString(R.string.five_star_feedback));
                googlePlayText.setVisibility(View.GONE);
                starLayout.setVisibility(View.VISIBLE);

                // The rate button's listener is replaced on every touch, so it always matches the
                // latest branch. It reports the rating field as it stands when the button is
                // clicked.
                rateText.setOnClickListener(view -> {
                    if (rating > 0) view.setEnabled(false);
                    if (listener != null) listener.onRated(rating);
                });

                // This flag records that the user touched the stars; the five-star confirm button
                // sets the same key again.
                PrefsHelper.putBoolean(getContext(), "ENTER_CLICK_RATE_DIALOG", true);

            } else if (touchX < star3X) {

                // 2 stars
                showRating(2);
                rating = 2;

                rewardIcon.setVisibility(View.VISIBLE);
                rateText.setText(getContext().getResources().getString(R.string.five_star_feedback));
                googlePlayText.setVisibility(View.GONE);
                starLayout.setVisibility(View.VISIBLE);

                rateText.setOnClickListener(view -> {
                    if (rating > 0) view.setEnabled(false);
                    if (listener != null) listener.onRated(rating);
                });

                PrefsHelper.putBoolean(getContext(), "ENTER_CLICK_RATE_DIALOG", true);

            } else if (touchX < star4X) {

                // 3 stars
                showRating(3);
                rating = 3;

                rewardIcon.setVisibility(View.VISIBLE);
                rateText.setText(getContext().getResources().getString(R.string.five_star_feedback));
                googlePlayText.setVisibility(View.GONE);
                starLayout.setVisibility(View.VISIBLE);

                rateText.setOnClickListener(view -> {
                    if (rating > 0) view.setEnabled(false);
                    if (listener != null) listener.onRated(rating);
                });

                PrefsHelper.putBoolean(getContext(), "ENTER_CLICK_RATE_DIALOG", true);

            } else if (touchX < star5X) {

                // 4 stars
                showRating(4);
                rating = 4;

                rewardIcon.setVisibility(View.VISIBLE);
                rateText.setText(getContext().getResources().getString(R.string.five_star_feedback));
                googlePlayText.setVisibility(View.GONE);
                starLayout.setVisibility(View.VISIBLE);

                rateText.setOnClickListener(view -> {
                    if (rating > 0) view.setEnabled(false);
                    if (listener != null) listener.onRated(rating);
                });

                PrefsHelper.putBoolean(getContext(), "ENTER_CLICK_RATE_DIALOG", true);

            } else {

                // 5 stars
                showRating(5);
                rating = 5;

                // This runs after showRating, so it overwrites the five-star text that showRating
                // just put in title2.
                title2.setText(getContext().getResources().getString(R.string.thanks));
                title2.setTextColor(getContext().getResources().getColor(R.color.rate_us_green));

                googlePlayText.setVisibility(View.VISIBLE);
                // Hiding the row ends star picking, because the visibility guard at the top of
                // this handler rejects any further touches.
                starLayout.setVisibility(View.GONE);

                rewardIcon.setVisibility(View.GONE);
                successAnimation.setVisibility(View.VISIBLE);
                successAnimation.setAnimation("anim/ratesuccess.json");
                successAnimation.playAnimation();

                rateText.setText(getContext().getResources().getString(R.string.confirm));

                // Unlike ratings 1 to 4, five stars never call the listener. Instead the confirm
                // button marks the app as rated, opens the store listing, logs the event and
                // dismisses the dialog itself.
                rateText.setOnClickListener(view -> {
                    AppSettings.Rate.setRated();
                    DensityUtils.openUrl("https://play.google.com/store/apps/details?id=com.jalreren.tool.apps.weather", getContext());
                    Analytics.logEvent("侧边栏去评分");
                    PrefsHelper.putBoolean(getContext(), "ENTER_CLICK_RATE_DIALOG", true);
                    dismiss();
                });

            }

            // This runs for every rating: after the first touch, the buttons are shown and the
            // hint is hidden.
            buttonsLayout.setVisibility(View.VISIBLE);
            tipText.setVisibility(View.GONE);
            return true;
        });
    }

    /**
     * Builds a mailto URI whose encoded body lists the app name, app version, network type, system
     * version, device brand and model, and language. Blank lines and a divider come first, leaving
     * room for the user to type above them.
     */
    private void sendFeedbackEmail() {
        String addr = "feedback@mail.example";
        String body = "app_name:"
                + NetworkUtils.getAppName(getContext()) + "\n"
                + "app_version:"
                + NetworkUtils.getAppVersion(getContext()) + "\n"
                + "network_type:"
                + NetworkUtils.getNetworkType(getContext()) + "\n"
                + "sys_version:"
                + NetworkUtils.getSystemVersion() + "\n"
                + "dev_model:"
                + NetworkUtils.getDeviceBrand() + " "
                + NetworkUtils.getDeviceModel() + "\n"
                + "sys_launguage:"
                + NetworkUtils.getSystemLanguage();
        String url = "mailto:"
                + addr
                + "&subject="
                + "Weather"
                + "-"
                + "Feedback"
                + "&body="
                + Uri.encode(
                "\n\n\n\n\n\n-------------------------\n" + body);
        // ACTION_SENDTO with a mailto URI limits the choice to mail apps. When none is installed,
        // the ActivityNotFoundException is caught and nothing happens.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse(url));
        try {
            getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }

    /**
     * Switches the header from title1 to title2, turns on stars 1 through the given rating, turns
     * off the rest, and sets title2 to that rating's text. A value outside 1 to 5 only swaps the
     * titles and leaves the stars and text as they were.
     */
    private void showRating(int rating) {
        title1.setVisibility(View.GONE);
        title2.setVisibility(View.VISIBLE);

        switch (rating) {
            case 1:
                star1.setBackgroundResource(R.mipmap.rate_dialog_star_on);
                star2.setBackgroundResource(R.mipmap.rate_dialog_star_off);
                star3.setBackgroundResource(R.mipmap.rate_dialog_star_off);
                star4.setBackgroundResource(R.mipmap.rate_dialog_star_off);
                star5.setBackgroundResource(R.mipmap.rate_dialog_star_off);
                title2.setText(getContext().getResources().getText(R.string.rate_dialog_1_stars_txt));
                break;
            case 2:
                star1.setBackgroundResource(R.mipmap.rate_dialog_star_on);
                star2.setBackgroundResource(R.mipmap.rate_dialog_star_on);
                star3.setBackgroundResource(R.mipmap.rate_dialog_star_off);
                star4.setBackgroundResource(R.mipmap.rate_dialog_star_off);
                star5.setBackgroundResource(R.mipmap.rate_dialog_star_off);
                title2.setText(getContext().getResources().getText(R.string.rate_dialog_2_stars_txt));
                break;
            case 3:
                star1.setBackgroundResource(R.mipmap.rate_dialog_star_on);
                star2.setBackgroundResource(R.mipmap.rate_dialog_star_on);
                star3.setBackgroundResource(R.mipmap.rate_dialog_star_on);
                star4.setBackgroundResource(R.mipmap.rate_dialog_star_off);
                star5.setBackgroundResource(R.mipmap.rate_dialog_star_off);
                title2.setText(getContext().getResources().getText(R.string.rate_dialog_3_stars_txt));
                break;
            case 4:
                star1.setBackgroundResource(R.mipmap.rate_dialog_star_on);
                star2.setBackgroundResource(R.mipmap.rate_dialog_star_on);
                star3.setBackgroundResource(R.mipmap.rate_dialog_star_on);
                star4.setBackgroundResource(R.mipmap.rate_dialog_star_on);
                star5.setBackgroundResource(R.mipmap.rate_dialog_star_off);
                title2.setText(getContext().getResources().getText(R.string.rate_dialog_4_stars_txt));
                break;
            case 5:
                star1.setBackgroundResource(R.mipmap.rate_dialog_star_on);
                star2.setBackgroundResource(R.mipmap.rate_dialog_star_on);
                star3.setBackgroundResource(R.mipmap.rate_dialog_star_on);
                star4.setBackgroundResource(R.mipmap.rate_dialog_star_on);
                star5.setBackgroundResource(R.mipmap.rate_dialog_star_on);
                title2.setText(getContext().getResources().getText(R.string.rate_dialog_5_stars_txt));
                break;
        }
    }

    /**
     * Package-private and set by create; every use checks it for null first.
     */
    RateListener listener;

    public interface RateListener {
        /**
         * Called with 1 to 4 from the rate button. A five-star choice is handled inside the dialog
         * and never reaches this method.
         */
        void onRated(int star);

        void onFeedback();

        void onDismiss();
    }
}
