/*
 * Handles a choice from an action list by storing the chosen language in LanguageSettings and
 * showing the matching flag on the list activity's language button.
 */
package com.proj.islamic.prayer.activity;

import com.lib.view.ActionSelectedListener;
import com.proj.islamic.prayer.R;
import com.proj.islamic.prayer.support.LanguageSettings;

final class LanguageSwitchListener implements ActionSelectedListener {
	
	final SListActivity activity;
	
	LanguageSwitchListener(SListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onActionSelected(final int i) {
		// Index 1 picks Bangla; any other index, including 0, falls back to English.
		if (i == 1) {
			LanguageSettings.setLanguage("bangla");
			activity.languageButton.setImageResource(R.drawable.bn_flag);
		} else {
			LanguageSettings.setLanguage("english");
			activity.languageButton.setImageResource(R.drawable.en_flag);
		}
	}
}
