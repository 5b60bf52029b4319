/*
 * Turns a touch gesture into step navigation: the down and up points are stored on the activity,
 * and on release their difference picks the previous or next step. It returns true only when a
 * step changes, leaving every other event to other touch handling.
 */
package com.proj.islamic.prayer.activity;

import android.view.MotionEvent;
import android.view.View;

final class SalatStepsSwipeListener implements View.OnTouchListener {
		
		
		SalatStepsSwipeListener(SalatStepsActivity activity) {
			this.activity = activity;
		}
	
		final SalatStepsActivity activity;

		@Override
		public final boolean onTouch(View view,
				MotionEvent event) {
	
				int action = event.getAction();
				switch (action) {
				
				case MotionEvent.ACTION_DOWN :
					this.activity.downX = event
							.getX();
					this.activity.downY = event
							.getY();
					break;
				

				case MotionEvent.ACTION_UP:
					this.activity.upX = event
							.getX();
					this.activity.upY = event
							.getY();
					float deltaX = this.activity.upX
							- this.activity.downX;
					float deltaY = this.activity.upY
							- this.activity.downY;

					// Only a mostly horizontal swipe changes the step
					if ((Math.abs(deltaX) > 0.0F)
							&& (Math.abs(deltaY) <= 100.0F)) {

						// A finger moving right goes back: down at x 100 and up at x 300 with 40
						// of vertical drift shows the previous step, while a drift of 150 does
						// nothing.
						if (this.activity.upX > this.activity.downX) {
							this.activity.showPreviousStep();
							return true;
						}
					
						if (this.activity.upX < this.activity.downX) {
							this.activity.showNextStep();
							return true;
						}
					}
					break;

				default:
					break;
				}
		
			return false;
		}
	}
