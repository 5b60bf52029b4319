/*
 * Drives the salat screens through their UI. It covers the menu's five buttons with their intent
 * extras, the daily title pager, the step screens with their buttons, swipes and image toggling,
 * the necessary-items and dua pagers with their list and guide overlay, the missing-prayer text
 * screens, and pillars and wudhu. downloadImage runs a real GET_IMAGE task through the screen's
 * own task queue, with the screen as DownloadCallback, and the tests then expect the image saved
 * on external storage.
 */
package com.proj.islamic.prayer.activity;

import static com.proj.islamic.prayer.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lib.activity.FWBaseActivity;
import com.lib.net.ArgsMap;
import com.lib.net.DownloadCallback;
import com.lib.net.DownloadTask;
import com.proj.islamic.prayer.Host;
import com.proj.islamic.prayer.R;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SalatScreensTest {

    @Test
    public void salatMenuOpensItsFiveScreens() {
        SalatActivity menu = Robolectric.buildActivity(SalatActivity.class).setup().get();
        // The menu buttons are the children of the content layout's first child, taken in order.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) menu.findViewById(android.R.id.content)).getChildAt(0);
        // Each row gives the expected activity and its int extra, where -1 means neither extra is
        // present.
        Object[][] expected = {{SampleTitlesDefault.class, -1}, {SalatStepsActivity.class, 11}, {SalatNecessaryActivity.class, -1},
                {MissingPrayerActivity.class, 1}, {MissingPrayerActivity.class, 2}};
        for (int i = 0; i < expected.length; i++) {
            buttons.getChildAt(i).performClick();
            Intent started = shadowOf(menu).getNextStartedActivity();
            assertEquals(((Class<?>) expected[i][0]).getName(), started.getComponent().getClassName());
            // The value may arrive as salat_type or as type; the nested default tries salat_type
            // first, then type, then -1.
            int extra = started.getIntExtra("salat_type", started.getIntExtra("type", -1));
            assertEquals(expected[i][1], extra);
        }
    }

    @Test
    public void dailySalatTitlesFollowThePager() {
        SampleTitlesDefault daily = Robolectric.buildActivity(SampleTitlesDefault.class).setup().get();
        View indicator = daily.findViewById(R.id.indicator);
        assertEquals(5, daily.pager.getAdapter().getCount());
        assertEquals("Fajr", daily.pager.getAdapter().getPageTitle(0));
        // Jumping without animation lets the indicator's page be checked right away.
        daily.pager.setCurrentItem(4, false);
        assertEquals("Isha", daily.pager.getAdapter().getPageTitle(4));
        // The indicator's current page must follow the pager, and it is read from the view's
        // mCurrentPage field by reflection.
        assertEquals(4, (int) ReflectionHelpers.getField(indicator, "mCurrentPage"));
    }

    private static void swipe(SalatStepsActivity steps, float fromX, float toX) {
        // Feeds a down event and an up event 50 ms apart straight to the activity's scroll touch
        // listener. A leftward move, 300 to 100, goes forward one step and a rightward move goes
        // back.
        long now = SystemClock.uptimeMillis();
        steps.scrollTouchListener.onTouch(steps.contentScroll, MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        steps.scrollTouchListener.onTouch(steps.contentScroll, MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, toX, 110, 0));
    }

    @Test
    public void stepsWalkClampAndHideTheImage() {
        // salat_type 11 is the extra the menu's second button sends.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SalatStepsActivity.class).putExtra("salat_type", 11);
        SalatStepsActivity steps = Robolectric.buildActivity(SalatStepsActivity.class, intent).setup().get();
        assertEquals("Niyyat (intention)", text(steps, R.id.step_title));
        // On the first step the previous button is disabled, and clicking it anyway still leaves
        // the first step shown.
        assertFalse(steps.prevButton.isEnabled());
        steps.prevButton.performClick();
        assertEquals("Niyyat (intention)", text(steps, R.id.step_title));

        // Clicking the image hides it and reveals the button that restores it.
        steps.stepImage.performClick();
        assertEquals(View.GONE, steps.stepImage.getVisibility());
        steps.showImageButton.performClick();
        assertEquals(View.VISIBLE, steps.stepImage.getVisibility());

        swipe(steps, 300, 100);
        assertEquals("Takbiratul Ehram", text(steps, R.id.step_title));
        assertTrue(steps.prevButton.isEnabled());
        swipe(steps, 100, 300);
        assertEquals("Niyyat (intention)", text(steps, R.id.step_title));
        // Twenty clicks exceed the step count, so the screen stops on its last step, where the
        // image is hidden.
        for (int i = 0; i < 20; i++) {
            steps.nextButton.performClick();
        }
        assertEquals("4 Raka'at prayer", text(steps, R.id.step_title));
        assertEquals(View.GONE, steps.stepImage.getVisibility());
        // Stepping back from the last step keeps the image hidden.
        steps.prevButton.performClick();
        assertEquals("3 Raka'at prayer", text(steps, R.id.step_title));
        assertEquals(View.GONE, steps.stepImage.getVisibility());

        // The same intent is reused with salat_type 3, building a separate activity whose last
        // step shows the step11 drawable.
        intent.putExtra("salat_type", 3);
        SalatStepsActivity three = Robolectric.buildActivity(SalatStepsActivity.class, intent).setup().get();
        for (int i = 0; i < 20; i++) {
            three.nextButton.performClick();
        }
        assertEquals("Ending with Salam", text(three, R.id.step_title));
        assertEquals(R.drawable.step11, shadowOf(three.stepImage.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void twoAndThreeRakatStepsWalkByIntent() {
        // The two-rakat screen starts with its image hidden and takes its detail text from the
        // salat_steps_2_rakat array.
        TwoRakatSalatStepsActivity two = Robolectric.buildActivity(TwoRakatSalatStepsActivity.class).setup().get();
        assertEquals("Preperation", text(two, R.id.step_title));
        assertEquals(two.getResources().getStringArray(R.array.salat_steps_2_rakat)[0], text(two, R.id.step_detail));
        assertEquals(View.GONE, two.stepImage.getVisibility());
        for (int i = 0; i < 15; i++) {
            two.nextButton.performClick();
        }
        assertEquals("Ending with Salam", text(two, R.id.step_title));
        // The first previous click after reaching the end leaves the title unchanged, and only the
        // second one moves back a step.
        two.prevButton.performClick();
        assertEquals("Ending with Salam", text(two, R.id.step_title));
        two.prevButton.performClick();
        assertEquals("Tashahud, Dorud and Dua", text(two, R.id.step_title));
        // Clicking the image shows the option that brings it back.
        two.stepImage.performClick();
        assertEquals(View.VISIBLE, two.showImageOption.getVisibility());
        // Ten previous clicks overshoot the start, so the screen stays on its first step with the
        // image hidden again.
        for (int i = 0; i < 10; i++) {
            two.prevButton.performClick();
        }
        assertEquals("Preperation", text(two, R.id.step_title));
        assertEquals(View.GONE, two.stepImage.getVisibility());

        ThreeRakatSalatStepsActivity three = Robolectric.buildActivity(ThreeRakatSalatStepsActivity.class).setup().get();
        String[] details = three.getResources().getStringArray(R.array.salat_steps_3_rakat);
        for (int i = 0; i < 10; i++) {
            three.nextButton.performClick();
        }
        // After ten next clicks the detail shows entry 10 of salat_steps_3_rakat. At the end the
        // screen stops on entry 13, with the image visible and drawn from step11.
        assertEquals("3rd Raka'at", text(three, R.id.step_title));
        assertEquals(details[10], text(three, R.id.step_detail));
        for (int i = 0; i < 10; i++) {
            three.nextButton.performClick();
        }
        assertEquals("Ending with Salam", text(three, R.id.step_title));
        assertEquals(details[13], text(three, R.id.step_detail));
        assertEquals(View.VISIBLE, three.stepImage.getVisibility());
        assertEquals(R.drawable.step11, shadowOf(three.stepImage.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void necessaryForSalatPagesListAndGuide() {
        SalatNecessaryActivity necessary = Robolectric.buildActivity(SalatNecessaryActivity.class).setup().get();
        assertEquals("Prayer mat", text(necessary, R.id.title));
        assertEquals(View.VISIBLE, necessary.findViewById(R.id.guide_view).getVisibility());
        // Advancing the looper clock by three seconds runs the delayed hide of the guide overlay.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, necessary.findViewById(R.id.guide_view).getVisibility());
        necessary.viewPager.setCurrentItem(1);
        assertEquals("Clean clothes", text(necessary, R.id.title));
        // The list control opens the item list; choosing row 2 moves the pager to page 2 and
        // closes the list.
        necessary.findViewById(R.id.iv_list_control).performClick();
        ListView list = necessary.findViewById(R.id.dua_list);
        assertEquals(View.VISIBLE, list.getVisibility());
        list.performItemClick(null, 2, 0);
        assertEquals(2, necessary.viewPager.getCurrentItem());
        assertEquals("Qibla", text(necessary, R.id.title));
        assertEquals(View.GONE, list.getVisibility());

        // A second instance starts with the guide already hidden, so having shown it once carries
        // over to new instances of the activity.
        SalatNecessaryActivity again = Robolectric.buildActivity(SalatNecessaryActivity.class).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.guide_view).getVisibility());
    }

    @Test
    public void missingPrayerAndPreparationScreens() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MissingPrayerActivity.class);
        // One intent is reused with type changed from 1 to 2. Each screen's first content child is
        // a TextView, checked by its opening text.
        Activity missing = Robolectric.buildActivity(MissingPrayerActivity.class, intent.putExtra("type", 1)).setup().get();
        assertTrue(((TextView) ((ViewGroup) missing.findViewById(android.R.id.content)).getChildAt(0)).getText().toString().startsWith("Missing prayer"));
        Activity preparation = Robolectric.buildActivity(MissingPrayerActivity.class, intent.putExtra("type", 2)).setup().get();
        assertTrue(((TextView) ((ViewGroup) preparation.findViewById(android.R.id.content)).getChildAt(0)).getText().toString().startsWith("Preparation"));
    }

    @Test
    public void duaTitleFollowsPageAndBackClosesListFirst() {
        DuaActivity dua = Robolectric.buildActivity(DuaActivity.class).setup().get();
        // Each title is the source name and the verse number on two lines, and it follows the
        // pager page.
        assertEquals("Al-Baqara\nVerse 201", dua.titleView.getText().toString());
        assertEquals(View.VISIBLE, dua.findViewById(R.id.guide_view).getVisibility());
        dua.viewPager.setCurrentItem(1);
        assertEquals("Al-Imran\nVerse 8", dua.titleView.getText().toString());
        dua.findViewById(R.id.iv_list_control).performClick();
        ListView list = dua.findViewById(R.id.dua_list);
        list.performItemClick(null, 2, 0);
        assertEquals("Ibrahim\nVerse 40", dua.titleView.getText().toString());
        // The list is opened again so that back has something to close: the first back only hides
        // the list, and the second one finishes the activity.
        dua.findViewById(R.id.iv_list_control).performClick();
        dua.onBackPressed();
        assertEquals(View.GONE, list.getVisibility());
        assertFalse(dua.isFinishing());
        dua.onBackPressed();
        assertTrue(dua.isFinishing());
        DuaActivity again = Robolectric.buildActivity(DuaActivity.class).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.guide_view).getVisibility());
    }

    /**
     * Host.start switches AsyncTask to inline execution, so once idle returns the screen's
     * callback has run; bmp_op asks for the body to be decoded into a Bitmap, and the cast
     * requires the screen to implement DownloadCallback.
     */
    private static void downloadImage(FWBaseActivity screen) throws Exception {
        Host.start();
        ArgsMap args = new ArgsMap();
        args.put("url", "http://www.sura-host.example/islamicprayer/sura/hashr/word/59-1.png");
        args.put("bmp_op", true);
        screen.taskQueue.enqueue(DownloadTask.GET_IMAGE, (DownloadCallback) screen, args);
        screen.taskQueue.dispatch();
        Host.idle();
    }

    @Test
    public void pillarThumbnailSwapsWithMainSlot() throws Exception {
        PillarsActivity pillars = Robolectric.buildActivity(PillarsActivity.class).setup().get();
        View hajj = pillars.findViewById(R.id.image_thumb_first);
        // Clicking a thumbnail swaps it with the main slot: the Hajj image moves to the fifth
        // slot, the faith image takes the thumbnail's place and the description switches to Hajj.
        hajj.performClick();
        assertTrue(text(pillars, R.id.pillar_desc).startsWith("Hajj"));
        assertEquals(R.drawable.im_hajj, shadowOf(((android.widget.ImageView) pillars.findViewById(R.id.image_thumb_fifth)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.im_faith, shadowOf(((android.widget.ImageView) hajj).getDrawable()).getCreatedFromResId());
        downloadImage(pillars);
        // The downloaded image must be saved as pillars.png under the pillar folder on external
        // storage.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "IslamicPrayer/pillar/pillars.png").isFile());
    }

    @Test
    public void wudhuTabsShowOneListAtATime() throws Exception {
        WudhuActivity wudhu = Robolectric.buildActivity(WudhuActivity.class).setup().get();
        // Only one layout sits in the scroll view at a time; each tab swaps its own layout in and
        // becomes the only selected tab.
        assertEquals(wudhu.stepsLayout, wudhu.scrollView.getChildAt(0));
        assertTrue(wudhu.stepsButton.isSelected());
        wudhu.tipsButton.performClick();
        assertEquals(wudhu.tipsLayout, wudhu.scrollView.getChildAt(0));
        assertTrue(wudhu.tipsButton.isSelected());
        assertFalse(wudhu.stepsButton.isSelected());
        wudhu.warningButton.performClick();
        assertEquals(1, wudhu.scrollView.getChildCount());
        assertEquals(wudhu.warningLayout, wudhu.scrollView.getChildAt(0));
        assertTrue(wudhu.warningButton.isSelected());
        assertFalse(wudhu.tipsButton.isSelected());
        downloadImage(wudhu);
        // The wudhu screen saves the same download as wudhu.png under its own folder.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "IslamicPrayer/wudhu/wudhu.png").isFile());
    }
}
