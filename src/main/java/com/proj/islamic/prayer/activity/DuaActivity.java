/*
 * Shows a pager of duas under a title made of a sura name and a verse number, plus a menu list
 * that slides in from the left. The menu opens through onClickDuaList. It closes on a left swipe
 * over the list, through onClickOut, on the back key, or when onClickDuaList is called while it is
 * open. Every close goes through hideDuaList, which also hides the translucent overlay that
 * opening shows. A guide text appears only while a stored preference flag is unset.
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
import com.proj.islamic.prayer.adapter.DuaMenuAdapter;
import com.proj.islamic.prayer.adapter.DuaPagerAdapter;
import com.proj.islamic.prayer.support.PrefsUtil;

public class DuaActivity extends Activity implements View.OnTouchListener {
	
	ViewPager viewPager;
	private DuaMenuAdapter duaAdapter;
	private ImageView controlImage;
	private ListView duaList;
	
	AdapterView.OnItemClickListener itemClickListener = new DuaItemClickListener(this);
	
	String[] suraNames;
	String[] verseNumbers;

    TextView titleView;
    TextView translationView;
	
	@Override
	public void onCreate(Bundle instance){
		super.onCreate(instance);
		this.setContentView(R.layout.dua_layout_new);
				
		suraNames = this.getResources().getStringArray(
                R.array.dua_sura_names);
		verseNumbers = this.getResources().getStringArray(
				R.array.dua_verse_num);
		
		
		titleView = (TextView) findViewById(R.id.title);

		controlImage = (ImageView) findViewById(R.id.iv_list_control);


		
		translationView = (TextView) findViewById(R.id.dua_translation);

        // Both string arrays need at least one entry; the title starts on the first dua, with the
        // sura name and verse number joined by a newline.
        titleView.setText(suraNames[0] + "\n" + verseNumbers[0]);
		
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		DuaPagerAdapter pagerAdapter = new DuaPagerAdapter(this);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new DuaPageChangeListener(this));
		
		// The flag is stored before the guide is shown, so the guide never appears again, even if
		// the activity closes within the 3000 ms before DuaHideTextTask runs.
		if(!PrefsUtil.hasFlag(this, "guide_shown")) {
			TextView guideView = (TextView) findViewById(R.id.guide_view);
			PrefsUtil.setFlag(this, "guide_shown");
			
			guideView.setVisibility(View.VISIBLE);
			
			guideView.postDelayed(new DuaHideTextTask(this, guideView), 3000);
		}
		
		duaAdapter = new DuaMenuAdapter(this);

		duaList = (ListView) findViewById(R.id.dua_list);
		duaList.setAdapter(duaAdapter);
		duaList.setOnItemClickListener(itemClickListener);
		
		// The activity listens to touches on the list itself, so onTouch can detect the closing
		// swipe while the list keeps its own item clicks.
		duaList.setOnTouchListener(this);
	}
	
	/**
	 * Horizontal positions of the last down and up events, taken with getX, so they are relative
	 * to the touched view.
	 */
	float touchDownX;
	float touchUpX;
	
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		
		boolean handled = false;
		
		switch(event.getAction()) {
		case MotionEvent.ACTION_DOWN : {
			touchDownX = event.getX();
			handled = super.onTouchEvent(event);
			break;
		}
		case MotionEvent.ACTION_UP : {
			// Example: a press at x 400 released at 200 moves 200 px left, past the 150 px
			// threshold, so the list closes. A release at 300 (only 100 px) or any rightward move
			// leaves handled false, so the list handles the event.
			touchUpX = event.getX();
			
			// a swipe to the left closes the list
			if(Math.abs(touchUpX - touchDownX) > 150 && !(touchUpX > touchDownX)) {
				hideDuaList();
				handled = true;
			}
			
			break;
		}
		default : {
			handled = super.onTouchEvent(event);
		}
		}
		
		return handled;
	}
	
	/**
	 * Toggles the menu: a GONE list slides in and the control image is marked selected; any other
	 * state closes it.
	 */
	public void onClickDuaList(View view) {
		
		if(duaList.getVisibility() == View.GONE) {
			controlImage.setSelected(true);
			
			// Starts one list width to the left and slides to x 0 in 500 ms; fill-after keeps the
			// list at its end position.
			TranslateAnimation anim = new TranslateAnimation(-duaList.getWidth(), 0, 0, 0);
			anim.setDuration(500);
			anim.setFillAfter(true);
			
			duaList.startAnimation(anim);
			
			duaList.setVisibility(View.VISIBLE);
			
			findViewById(R.id.full_translucent_view).setVisibility(View.VISIBLE);
		} else {
			hideDuaList();
		}
	}
	
	public void onClickOut(View view) {
		hideDuaList();
	}
	
	/**
	 * Single closing path: unselects the control image, slides the list left by its own width over
	 * 500 ms, then sets the list and the overlay to GONE.
	 */
	final void hideDuaList() {
		controlImage.setSelected(false);
		
		TranslateAnimation anim = new TranslateAnimation(0, -duaList.getWidth(), 0, 0);
		anim.setDuration(500);
		anim.setFillAfter(false);
		
		duaList.startAnimation(anim);
		
		duaList.setVisibility(View.GONE);
		findViewById(R.id.full_translucent_view).setVisibility(View.GONE);
	}
	
	@Override
	public void onBackPressed() {
		// Back closes an open menu first; only when the menu is not visible does back leave the
		// activity.
		if(duaList.getVisibility() == View.VISIBLE) {
			hideDuaList();
		} else {
			super.onBackPressed();
		}
	}	
}
