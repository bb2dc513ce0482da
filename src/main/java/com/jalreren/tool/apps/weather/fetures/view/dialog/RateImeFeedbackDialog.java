/*
 * Shows a feedback form with three checkboxes, a text field, and close and submit buttons, and
 * passes the result to a FeedbackListener. create builds the dialog, calls bindViews to set the
 * layout and attach the button handlers, and then stores the listener, which the handlers read
 * only when clicked. Submit passes the typed text as a string, which may be empty, while close
 * just calls onClose. Neither button dismisses the dialog, so the listener decides when it closes.
 */
package com.jalreren.tool.apps.weather.fetures.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalreren.tool.apps.weather.R;

public class RateImeFeedbackDialog extends Dialog {

    public RateImeFeedbackDialog(@NonNull Context context) {
        super(context);
    }

    private CheckBox checkbox1, checkbox2, checkbox3;
    private EditText feedbackInput;
    private TextView closeButton;
    private TextView okButton;

    public static RateImeFeedbackDialog create(Context context,FeedbackListener listener) {
        RateImeFeedbackDialog dialog = new RateImeFeedbackDialog(context);
        dialog.bindViews();
        dialog.callback = listener;

        return dialog;
    }

    public void bindViews() {
        // The content view is set here rather than in the constructor, so bindViews must run
        // before any view lookup; create makes sure it does.
        setContentView(R.layout.wf_rate_dialog_feedback);
        checkbox1 = findViewById(R.id.rate_dialog_feedback_checkbox1);
        checkbox2 = findViewById(R.id.rate_dialog_feedback_checkbox2);
        checkbox3 = findViewById(R.id.rate_dialog_feedback_checkbox3);
        feedbackInput = findViewById(R.id.rate_dialog_feedback_edittext);
        closeButton = findViewById(R.id.rate_dialog_close);
        okButton = findViewById(R.id.rate_dialog_ok);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onClose();
                }
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onSubmit(feedbackInput.getText().toString());
                }
            }
        });
    }


    private FeedbackListener callback;

    public interface FeedbackListener {
        void onSubmit(String content);

        void onClose();
    }
}
