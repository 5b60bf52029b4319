/*
 * Builds a popup that lists ActionItems vertically and anchors it to a view, with an arrow
 * pointing at that view. addAction appends an item and inflates one clickable row, whose
 * ActionClickListener holds the row index and action id. show lets BasePopup configure the window,
 * places the popup on the side of the anchor with more room and shrinks the scroller if needed. It
 * then aligns the visible arrow with the anchor's center and displays the popup. dismissed is
 * cleared by show and set by ActionClickListener when a click closes the popup.
 */
package com.lib.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.proj.islamic.prayer.R;

import java.util.ArrayList;
import java.util.List;

public final class ActionPopup extends BasePopup
implements PopupWindow.OnDismissListener {
    /**
     * Kept in the same order as the rows, so the index a row gets in addAction is its position
     * here.
     */
    private List            items = new ArrayList();
    private boolean         pendingFlag = false;
    ActionSelectedListener  listener;
    private DismissListener dismissListener;
    /**
     * Zero means not measured yet. show caches the first measured width and reuses it on later
     * calls.
     */
    private int             popupWidth = 0;
    private LayoutInflater  inflater;
    private ViewGroup       trackLayout;
    private ImageView       arrowUp;
    private ImageView       arrowDown;
    private ScrollView      scroller;
    /**
     * 1 is the only value show handles; it selects the left-side pop-up and pop-down animations.
     */
    private int             animStyle;
    private View            rootView;
    private int             itemCount;
    /**
     * Child index in trackLayout where the next row goes. It starts at 0 and grows with each add,
     * so rows follow insertion order.
     */
    private int             insertIndex;
    boolean                 dismissed;

    public ActionPopup(Context context) {
        super(context);
        inflater        = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        rootView    = inflater.inflate(R.layout.popup_vertical, null);
        trackLayout     = (ViewGroup) rootView.findViewById(R.id.tracks);
        arrowDown       = (ImageView) rootView.findViewById(R.id.arrow_down);
        arrowUp         = (ImageView) rootView.findViewById(R.id.arrow_up);
        scroller        = (ScrollView)rootView.findViewById(R.id.scroller);
        rootView.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Registers the view with BasePopup; prepare throws IllegalStateException if this was
        // never done.
        setContentView(rootView);

        //Animation style
        animStyle       = 1;
        itemCount       = 0;
    }

    public final ActionItem getAction(int pos) {
        // Throws IndexOutOfBoundsException for a position outside the added items.
        return (ActionItem) this.items.get(pos);
    }

    public final void setActionListener(ActionSelectedListener listener) {
        this.listener = listener;
    }

    public final void addAction(ActionItem track) {
        items.add(track);
        String title = track.getTitle();
        Drawable icon = track.getIcon();
        View container;

        container = inflater.inflate(R.layout.action_item_vertical, null);

        ImageView img = (ImageView) container.findViewById(R.id.iv_icon);
        TextView text = (TextView) container.findViewById(R.id.tv_title);

        // A missing icon or title is set to GONE, so it takes no space in the row.
        if (icon != null) {
            img.setImageDrawable(icon);
        } else {
            img.setVisibility(View.GONE);
        }

        if (title != null) {
            text.setText(title);
        } else {
            text.setVisibility(View.GONE);
        }

        // itemCount equals the number of items added before this one, so index is this item's
        // position in items, which is what getAction in ActionClickListener expects.
        final int index = itemCount;
        final int actionId = track.getActionId();

        container.setOnClickListener(new ActionClickListener(this, index, actionId));

        container.setFocusable(true);
        container.setClickable(true);

        trackLayout.addView(container, insertIndex);

        itemCount++;
        insertIndex++;
    }

    public final void show(View anchor) {
        prepare();
        dismissed = false;

        int      xPos, yPos, arrowPos;

        int[]    location    = new int[2];

        anchor.getLocationOnScreen(location);

        Rect anchorRect = new Rect(location[0], location[1], location[0]
                                + anchor.getWidth(), location[1] + anchor.getHeight());

        // Measures the content to learn its natural height and, on the first show, its width.
        rootView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        int rootHeight      = rootView.getMeasuredHeight();

        if(popupWidth == 0) {
            popupWidth = rootView.getMeasuredWidth();
        }

        int windowWidth     = windowManager.getDefaultDisplay().getWidth();
        int windowHeight    = windowManager.getDefaultDisplay().getHeight();

        // Example: window width 480, anchor at left 400 with width 60, popup width 200. Since 600
        // exceeds 480, xPos is 400 - 140 = 260, and the popup's right edge meets the anchor's at
        // 460. A negative result is clamped to 0.
        if((anchorRect.left + popupWidth) > windowWidth) {
            xPos = anchorRect.left - (popupWidth - anchor.getWidth());
            xPos = (xPos < 0) ? 0 : xPos;

        } else {
            // An anchor wider than the popup gets the popup centered on it; otherwise the two
            // share a left edge.
            if (anchor.getWidth() > popupWidth) {
                xPos = anchorRect.centerX() - (popupWidth / 2);
            } else {
                xPos = anchorRect.left;
            }
        }

        // The arrow's offset from the popup's left edge. In the example above, center 430 - 260 =
        // 170.
        arrowPos = anchorRect.centerX() - xPos;

        int dyTop       = anchorRect.top;
        int dyBottom    = windowHeight - anchorRect.bottom;

        // Goes above only when there is strictly more room above; ties go below the anchor.
        boolean onTop   = (dyTop > dyBottom) ? true : false;

        if (onTop) {
            // Too tall for the space above: the popup is pinned at y 15, and the scroller is
            // limited to the space above minus the anchor's height.
            if (rootHeight > dyTop) {
                yPos                    = 15;
                ViewGroup.LayoutParams l = scroller.getLayoutParams();
                l.height                = dyTop - anchor.getHeight();
            } else {
                // Example: anchor top 600 and popup height 300 place the popup at y 300, ending at
                // the anchor's top.
                yPos = anchorRect.top - rootHeight;
            }
        } else {
            yPos = anchorRect.bottom;

            // Below the anchor, the scroller is limited to the space under it, so the list scrolls
            // instead of running off screen.
            if (rootHeight > dyBottom) {
                ViewGroup.LayoutParams l = scroller.getLayoutParams();
                l.height            = dyBottom;
            }
        }

        int arrowId;

        if (onTop) {
            arrowId = R.id.arrow_down;
        } else {
            arrowId = R.id.arrow_up;
        }

        View arrowView      = (arrowId == R.id.arrow_up)? arrowUp : arrowDown;
        View hideArrowView  = (arrowId == R.id.arrow_up)? arrowDown : arrowUp;

        // arrowUp's measured width is used for whichever arrow is shown.
        int arrowWidth = arrowUp.getMeasuredWidth();

        arrowView.setVisibility(View.VISIBLE);

        ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) arrowView.getLayoutParams();
        // Subtracting half the arrow width centers the arrow on arrowPos, e.g. 170 - 10 = 160 for
        // a 20-pixel arrow.
        param.leftMargin            = arrowPos - (arrowWidth / 2);

        // INVISIBLE keeps the hidden arrow's space in the layout.
        hideArrowView.setVisibility(View.INVISIBLE);

        switch (animStyle) {
            case 1:
                popupWindow.setAnimationStyle((onTop ? R.style.Animations_PopUpMenu_Left : R.style.Animations_PopDownMenu_Left));
                break;
        }

        // With NO_GRAVITY, xPos and yPos are offsets from the top-left of the display.
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, xPos, yPos);
    }

    public final void onDismiss() {
        if (!dismissed && dismissListener != null) {
            DismissListener l = dismissListener;
        }
    }
}
