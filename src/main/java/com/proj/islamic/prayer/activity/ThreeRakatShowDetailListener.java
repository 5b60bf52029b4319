/*
 * Click handler that reveals the current step's image and hides the option that offered to show
 * it, so only one of the two is visible.
 */
package com.proj.islamic.prayer.activity;

import android.view.View;

final class ThreeRakatShowDetailListener implements View.OnClickListener {

    private final ThreeRakatSalatStepsActivity activity;

    ThreeRakatShowDetailListener(final ThreeRakatSalatStepsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.stepImage.setVisibility(View.VISIBLE);
        activity.showImageOption.setVisibility(View.GONE);
    }
}
