/*
 * Click handler that moves the two-rakat steps screen forward by calling nextStep on its activity.
 */
package com.proj.islamic.prayer.activity;

import android.view.View;

final class TwoRakatStepsNextListener implements View.OnClickListener {

    private final TwoRakatSalatStepsActivity activity;

    TwoRakatStepsNextListener(final TwoRakatSalatStepsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.nextStep();
    }
}
