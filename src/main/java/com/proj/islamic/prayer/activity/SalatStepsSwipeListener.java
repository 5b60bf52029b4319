package com.proj.islamic.prayer.activity;

import android.view.MotionEvent;
import android.view.View;

final class SalatStepsSwipeListener implements View.OnTouchListener {
		
		
		SalatStepsSwipeListener(SalatStepsActivity acti2) {
			this.activity = acti2;
		}
	
		final SalatStepsActivity activity;

		@Override
		public final boolean onTouch(View view,
				MotionEvent event) {
	
				// 0 and 1 are ACTION_DOWN and ACTION_UP. On down, X goes into touchStartX and Y
				// into touchEndX. On up, X goes into touchStartY and Y into touchEndY.
				int action = event.getAction();
				switch (action) {
				
				case 0 :
					this.activity.touchStartX = event
							.getX();
					this.activity.touchEndX = event
							.getY();
					break;
				

				case 1:
					this.activity.touchStartY = event
							.getX();
					this.activity.touchEndY = event
							.getY();
					// deltaX is the horizontal travel and deltaY the vertical travel. Any
					// horizontal movement counts if the vertical drift is at most 100px.
					float deltaX = this.activity.touchStartY
							- this.activity.touchStartX;
					float deltaY = this.activity.touchEndY
							- this.activity.touchEndX;

					// Only a mostly horizontal swipe changes the step
					if ((Math.abs(deltaX) > 0.0F)
							&& (Math.abs(deltaY) <= 100.0F)) {

						// A finger moved right shows the previous step and one moved left shows
						// the next. Returning true consumes the up event.
						if (this.activity.touchStartY > this.activity.touchStartX) {
							this.activity.showPreviousStep();
							return true;
						}
					
						if (this.activity.touchStartY < this.activity.touchStartX) {
							this.activity.showNextStep();
							return true;
						}
					}
					break;

				default:
					break;
				}
		
			// Returning false lets the view's own touch handling run.
			return false;
		}
	}
