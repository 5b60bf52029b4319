/*
 * Walks the user through the steps of a three-rakat salat one screen at a time. Each step shows a
 * title from stepTitles, a text from the salat_steps_3_rakat string array and a picture from
 * stepImages at the same index. onCreate resets stepIndex to -1 and calls nextStep to show step 0.
 * The next and previous listeners then move through indexes 0 to 13, with both ends clamped so
 * that extra taps change nothing.
 */
package com.proj.islamic.prayer.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lib.activity.FWBaseActivity;
import com.proj.islamic.prayer.R;

public class ThreeRakatSalatStepsActivity extends FWBaseActivity {
    TextView stepDetail;
    ImageView stepImage;
    TextView stepTitle;
    TextView showImageOption;
    TextView nextButton, prevButton;
    /**
     * Static, so it is shared by every instance of this activity; onCreate resets it, so each new
     * screen starts from the first step.
     */
    static int stepIndex;
    private String[] stepDetails;
    /**
     * 14 titles, indexes 0 to 13, the range that nextStep and previousStep keep the index within.
     */
    private static String[] stepTitles = {
            "Preperation",
            "Niyyat (intention)",
            "Takbiratul Ehram",
            "Qira'at",
            "Ruku",
            "Stand up",
            "The Prostration (Sujood)",
            "Sitting (Jalsa)",
            "The Prostration (Sujood)",
            "Tashahud",
            "3rd Raka'at",
            "Tashahud,Dorud and Dua",
            "Ending with Salam",
            "Ending with Salam"
    };

    /**
     * 0 means no image, and indexes match stepTitles. Indexes 10 and 11 reuse the step3 and step9
     * pictures for the third rakat, as the four-rakat table does.
     */
    private static int[] stepImages = {
            0,
            R.drawable.step1,
            R.drawable.step2,
            R.drawable.step3,
            R.drawable.step4,
            R.drawable.step5,
            R.drawable.step6,
            R.drawable.step7,
            R.drawable.step8,
            R.drawable.step9,
            R.drawable.step3,
            R.drawable.step9,
            R.drawable.step10,
            R.drawable.step11
    };

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        stepDetails = getResources().getStringArray(R.array.salat_steps_3_rakat);

        setContentView(R.layout.salat_step_layout);
        // Starting at -1 lets the first nextStep call land on step 0.
        stepIndex = -1;
        nextButton = (TextView)findViewById(R.id.next_button);
        stepDetail = (TextView)findViewById(R.id.step_detail);
        stepImage = (ImageView)findViewById(R.id.step_image);
        stepTitle = (TextView)findViewById(R.id.step_title);
        showImageOption = (TextView)findViewById(R.id.show_image_option);
        // Runs before prevButton is assigned, which works only because step 0 skips the prevButton
        // update.
        nextStep();
        nextButton.setOnClickListener(new ThreeRakatStepsNextClickListener(this));
        prevButton = (TextView)findViewById(R.id.prev_button);
        // Disabled only for the first screen. previousStep never disables it again, and a tap at
        // step 0 just keeps the index at 0.
        prevButton.setEnabled(false);
        prevButton.setOnClickListener(new ThreeRakatStepsPrevClickListener(this));
        stepImage.setOnClickListener(new ThreeRakatHideDetailListener(this));
        showImageOption.setOnClickListener(new ThreeRakatShowDetailListener(this));
    }

    protected final void previousStep() {
        stepIndex--;
        if (stepIndex < 0) {
            stepIndex = 0;
        } else {
            stepDetail.setText(stepDetails[stepIndex]);
            // The image is cleared before the new resource is set. At index 0 the table holds 0,
            // so the image stays empty and is hidden.
            stepImage.setImageResource(0);
            stepImage.setImageResource(stepImages[stepIndex]);
            stepTitle.setText(stepTitles[stepIndex]);
            stepImage.setVisibility(stepIndex == 0 ? View.GONE : View.VISIBLE);
            showImageOption.setVisibility(View.GONE);
        }
    }

    final void nextStep() {
        stepIndex++;
        // 13 is the last step shown, so salat_steps_3_rakat must have at least 14 entries.
        if (stepIndex > 13) {
            // A tap past the last step leaves the index and the screen as they are.
            stepIndex = 13;
        } else {
            if (stepIndex > 0) {
                prevButton.setEnabled(true);
            }
            if (stepIndex == 0) {
                stepImage.setVisibility(View.GONE);
            } else {
                stepImage.setVisibility(View.VISIBLE);
                stepImage.setImageResource(0);
                stepImage.setImageResource(stepImages[stepIndex]);
            }

            stepDetail.setText(stepDetails[stepIndex]);
            stepTitle.setText(stepTitles[stepIndex]);
            showImageOption.setVisibility(View.GONE);
        }
    }
}
