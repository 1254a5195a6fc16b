/*
 * Robolectric test of the start-up path. With the first-run flag cleared, the launcher must start
 * MainActivity and finish itself. MainActivity must then show four titled tabs, and selecting each
 * tab must move the pager to a page of the expected fragment class, resumed and visible.
 * followLauncher polls because the launcher's hand-off may wait on timers or on work from other
 * threads.
 */
package com.pelratra.food.calc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.pelratra.food.calc.activity.LauncherActivity;
import com.pelratra.food.calc.activity.MainActivity;
import com.pelratra.food.calc.fragment.ArticleFragment;
import com.pelratra.food.calc.fragment.HeatFragment;
import com.pelratra.food.calc.fragment.HomeFragment;
import com.pelratra.food.calc.loginAndVip.ui.MineFragment;
import com.pelratra.food.calc.util.SpUtils;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** Runs the main looper (and gives background requests time) until the launcher starts its next screen. */
    static Intent followLauncher(ActivityController<LauncherActivity> launcher) throws InterruptedException {
        // Runs up to 200 rounds of 100 ms of looper time each, about 20 s of simulated time. A
        // short real sleep each round lets work on other threads post back. Returns null if no
        // activity was started.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(launcher.get()).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(10);
        }
        return null;
    }

    @Test
    public void launcherOpensMainOnFourTabs() throws Exception {
        // Set before the launcher is built; setting it later would come too late for anything the
        // launcher reads during setup().
        System.setProperty("app.server.url", "http://127.0.0.1:1/");
        // Stores firstTime as false in the firstInto preferences before the launcher runs, so the
        // test follows the launcher's path for that stored value.
        new SpUtils(RuntimeEnvironment.getApplication(), "firstInto").putBoolean("firstTime", false);
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class).setup();
        Intent next = followLauncher(launcher);
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.get().isFinishing());

        // Built from the launcher's own intent, so MainActivity receives the same extras it would
        // get in the app.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        QMUITabSegment tabs = main.findViewById(R.id.tabs);
        QMUIViewPager pager = main.findViewById(R.id.pager);
        assertEquals(4, tabs.getTabCount());
        String[] titles = {"首页", "热量", "食谱", "我的"};
        Class<?>[] pages = {HomeFragment.class, HeatFragment.class, ArticleFragment.class, MineFragment.class};
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], tabs.getTab(i).getText().toString());
            tabs.selectTab(i);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i, pager.getCurrentItem());
            // Assumes the fragment manager lists the pages in tab order, since page i is read by
            // index after tab i is selected.
            Fragment page = main.getSupportFragmentManager().getFragments().get(i);
            assertEquals(pages[i], page.getClass());
            assertTrue(page.isResumed());
            assertEquals(View.VISIBLE, page.requireView().getVisibility());
        }
    }
}
