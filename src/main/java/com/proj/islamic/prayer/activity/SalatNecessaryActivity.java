/*
 * Pages through salat-necessary topics in a ViewPager, with a title view and a slide-in list of
 * titles for jumping between pages. Picking a list item hides the list, sets the title from the
 * string array and moves the pager to the same position. The title array, the list adapter and the
 * pager adapter must therefore line up by index. The list slides in from the left and hides on a
 * tap outside it, on the back key, or on a right-to-left swipe longer than 150 pixels. A guide
 * hint appears on the first visit and hides after three seconds.
 */
package com.proj.islamic.prayer.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.proj.islamic.prayer.R;
import com.proj.islamic.prayer.adapter.SalatNecessaryPagerAdapter;
import com.proj.islamic.prayer.adapter.SalatTitleAdapter;
import com.proj.islamic.prayer.support.PrefsUtil;

public class SalatNecessaryActivity extends Activity implements
		View.OnTouchListener {
	private ImageView listControl;
	float touchDownX;
	float touchUpX;
	private ListView duaList;
	ViewPager viewPager;
	private SalatTitleAdapter duaAdapter;
	TextView titleView;
	String[] titles;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dua_layout_new);
		titleView = (TextView) findViewById(R.id.title);
		titles = getResources().getStringArray(R.array.salat_necessary_titles);
		titleView.setText(titles[0]);

		listControl = (ImageView) findViewById(R.id.iv_list_control);

		viewPager = (ViewPager) findViewById(R.id.view_pager);
		SalatNecessaryPagerAdapter adapter = new SalatNecessaryPagerAdapter(
				this);
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new SalatNecessaryPageListener(this));

		// First time visit code
		if (!PrefsUtil.hasFlag(this, "guide_shown_salat_nec")) {
			final TextView guideView = (TextView) findViewById(R.id.guide_view);
			PrefsUtil.setFlag(this, "guide_shown_salat_nec");

			guideView.setVisibility(View.VISIBLE);
			guideView.postDelayed(new HideViewRunnable(this, guideView), 3000);

		}

		duaAdapter = new SalatTitleAdapter(this);
		duaList = (ListView) findViewById(R.id.dua_list);
		duaList.setAdapter(duaAdapter);
		duaList.setOnItemClickListener(duaItemClickListener);
		duaList.setOnTouchListener(this);
	}

	AdapterView.OnItemClickListener duaItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			hideDuaList();
			titleView.setText(titles[position]);
			viewPager.setCurrentItem(position);
		}

	};

	@Override
	public boolean onTouch(View view, MotionEvent me) {
		boolean toreturn = false;
		switch (me.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchDownX = me.getX();
		// ACTION_DOWN has no break, so after recording touchDownX it falls into default and passes
		// the event to the activity's onTouchEvent, returning that result. ACTION_UP returns true
		// only when it hides the list.
		default:
			toreturn = super.onTouchEvent(me);
			break;
		case MotionEvent.ACTION_UP:
			touchUpX = me.getX();
			// a right-to-left swipe hides the list
			if (Math.abs(touchUpX - touchDownX) > 150F && !(touchUpX > touchDownX)) {
				hideDuaList();
				toreturn = true;
			}

			break;

		}
		return toreturn;
	}

	public void onClickDuaList(View view) {
		if (duaList.getVisibility() == View.GONE) {
			listControl.setSelected(true);
			// Slides the list in from one list width to the left. fillAfter keeps it at its end
			// position. The translucent view is shown along with the list and is hidden again in
			// hideDuaList.
			final TranslateAnimation finalAnimation = new TranslateAnimation(
					-duaList.getWidth(), 0.0f, 0.0f, 0.0f);
			finalAnimation.setDuration(500);
			finalAnimation.setFillAfter(true);
			duaList.startAnimation(finalAnimation);
			duaList.setVisibility(View.VISIBLE);
			findViewById(R.id.full_translucent_view).setVisibility(
					View.VISIBLE);
		} else {
			hideDuaList();
		}
	}

	public void onClickOut(View view) {
		hideDuaList();
	}

	/**
	 * Runs the slide-out animation and sets the list to GONE at once. The same effect applies
	 * whether the call comes from a swipe, an item tap, a tap outside, or the back key.
	 */
	final void hideDuaList() {
		listControl.setSelected(false);
		final TranslateAnimation finalAnimation = new TranslateAnimation(0.0f,
				-duaList.getWidth(), 0.0f, 0.0f);
		finalAnimation.setDuration(500);
		finalAnimation.setFillAfter(false);
		duaList.startAnimation(finalAnimation);
		duaList.setVisibility(View.GONE);
		findViewById(R.id.full_translucent_view).setVisibility(View.GONE);
	}

	@Override
	public void onBackPressed() {
		// With the list open, the back key only closes it, and a second press leaves the screen.
		if (duaList.getVisibility() == View.VISIBLE) {
			hideDuaList();
		} else {
			super.onBackPressed();
		}
	}
}
