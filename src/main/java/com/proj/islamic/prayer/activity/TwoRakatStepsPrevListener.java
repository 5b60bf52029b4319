/*
 * Click handler that moves the two-rakat steps screen back by calling previousStep on its
 * activity.
 */
package com.proj.islamic.prayer.activity;

import android.view.View;

final class TwoRakatStepsPrevListener implements View.OnClickListener {

    private final TwoRakatSalatStepsActivity activity;

    TwoRakatStepsPrevListener(final TwoRakatSalatStepsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.previousStep();
    }
}
