/*
 * Click handler that reveals the step image and hides the show-image option, the reverse of
 * TwoRakatHideDetailListener.
 */
package com.proj.islamic.prayer.activity;

import android.view.View;

final class TwoRakatShowDetailListener implements View.OnClickListener {

    private final TwoRakatSalatStepsActivity activity;

    TwoRakatShowDetailListener(final TwoRakatSalatStepsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.stepImage.setVisibility(View.VISIBLE);
        activity.showImageOption.setVisibility(View.GONE);
    }
}
