/*
 * Wraps a PopupWindow for subclasses. The constructor creates the window with a touch interceptor
 * and fetches the WindowManager used to read the screen size. setContentView stores the view to
 * show. prepare applies the background, wrap-content size, focus and outside-touch settings before
 * each showing, and dismiss closes the window.
 */
package com.lib.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class BasePopup 
{
    protected PopupWindow popupWindow;
    protected WindowManager windowManager;
    protected Context context;

    /**
     * When this is null, prepare falls back to an empty BitmapDrawable.
     */
    protected Drawable background = null;
    protected View contentView;

    public BasePopup(Context context) 
    {
        this.context = context;
        popupWindow = new PopupWindow(context);
        popupWindow.setTouchInterceptor(new PopupTouchListener(this));
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    protected void onDismiss() 
    {
    }

    protected final void prepare() 
    {
        if (contentView == null) 
            throw new IllegalStateException("setContentView was not called with a view to display.");

        if (background == null) 
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
        else 
            popupWindow.setBackgroundDrawable(background);

        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        // Lets outside touches reach PopupTouchListener, which closes the popup on them.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(contentView);
    }

    public final void setContentView(View root)
    {
        contentView = root;
        popupWindow.setContentView(contentView);
    }

    public final void dismiss() 
    {
        popupWindow.dismiss();
    }
}
