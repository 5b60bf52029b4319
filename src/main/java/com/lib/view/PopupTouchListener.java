/*
 * Touch interceptor installed by BasePopup. It closes the popup on a touch outside it and consumes
 * that event; every other event returns false, so the popup window handles it as usual.
 */
package com.lib.view;

import android.view.MotionEvent;
import android.view.View;

final class PopupTouchListener implements View.OnTouchListener 
{
    final BasePopup owner;

    PopupTouchListener(BasePopup owner) 
    {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) 
    {
        boolean result = false;

        // dismiss popup when touch outside of the popup
        if(event.getAction() == MotionEvent.ACTION_OUTSIDE) 
        {
            owner.popupWindow.dismiss();
            result = true;
        }
        return result;
    }
}
