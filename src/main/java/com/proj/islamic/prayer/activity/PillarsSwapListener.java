package com.proj.islamic.prayer.activity;

import android.view.View;
import android.widget.ImageView;

/**
 * Click listener for swapping between the pillars, it swaps the clicked
 * pillar with the one in the main slot
 * 
 */
final class PillarsSwapListener implements View.OnClickListener {

	final PillarsActivity activity;
	
	PillarsSwapListener(PillarsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View view) {
		// The content description holds the clicked slot's index. It must parse as an int, and
		// slot 4 is the main slot.
		final int entry = Integer.parseInt(view.getContentDescription().toString());
		final int temp = activity.pillarOrder[entry];
		activity.pillarOrder[entry] = activity.pillarOrder[4];
		activity.pillarOrder[4] = temp;
		
		// After the swap, pillarOrder[4] is the pillar now in the main slot, and
		// pillarOrder[entry] is the one moved out to the clicked thumb.
		activity.descriptionView.setText(activity.pillarDescriptions[activity.pillarOrder[4]]);
		((ImageView) activity.findViewById(activity.thumbView[4]))
				.setImageResource(activity.imageResourceIds[activity.pillarOrder[4]]);
		((ImageView) view).setImageResource(activity.imageResourceIds[activity.pillarOrder[entry]]);
	}
}
