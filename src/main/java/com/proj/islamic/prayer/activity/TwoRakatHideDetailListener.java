/*
 * Click handler that hides the step image and brings back the show-image option, the reverse of
 * TwoRakatShowDetailListener.
 */
package com.proj.islamic.prayer.activity;

import android.view.View;

final class TwoRakatHideDetailListener implements View.OnClickListener {

    private final TwoRakatSalatStepsActivity activity;

    TwoRakatHideDetailListener(final TwoRakatSalatStepsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.stepImage.setVisibility(View.GONE);
        activity.showImageOption.setVisibility(View.VISIBLE);
    }
}
