/*
 * Runs three end-to-end flows under Robolectric: entering body data on BodyActivity and checking
 * the figures the home page derives from it, the first-launch route through the launcher, and the
 * calorie bar chart built from saved records. The helpers share the main activity and its home
 * fragment view. openHome must run before openFromHome, which clicks a home button, checks which
 * activity it started and builds it with that intent. returnToHome then hands the finished
 * activity's result back to main and drains the looper so home redraws. drag imitates a ruler
 * swipe, and poll waits for chart data that loads asynchronously.
 */
package com.pelratra.food.calc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.pelratra.food.calc.activity.BodyActivity;
import com.pelratra.food.calc.activity.LauncherActivity;
import com.pelratra.food.calc.activity.MainActivity;
import com.pelratra.food.calc.activity.YourCaloriesActivity;
import com.pelratra.food.calc.entity.RecordModel;
import com.pelratra.food.calc.util.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.time.LocalDate;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class BodyAndChartTest {
    /**
     * Set by openHome; openFromHome and returnToHome dereference it, so a test must call openHome
     * first.
     */
    private MainActivity main;
    /**
     * Root view of the first fragment of main; the home figures are read from here.
     */
    private View home;

    @Before
    public void setUp() {
        // Set before each test so the property is already in place when any activity is built.
        System.setProperty("app.server.url", "http://127.0.0.1:1/");
    }

    private void openHome() {
        // setup() takes the activity through create, start and resume; idling the main looper
        // afterwards runs posted fragment transactions so the fragment list is filled.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        home = main.getSupportFragmentManager().getFragments().get(0).requireView();
    }

    /**
     * Asserting the target class first makes a wrong route fail here, not later with a confusing
     * lookup. Building from the captured intent passes its extras to the new activity.
     */
    private <T extends Activity> T openFromHome(int button, Class<T> cls) {
        home.findViewById(button).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /**
     * Passing done.getIntent() lets the shadow match the original request, so main's result
     * callback runs with the result code and data that done set. The looper is idled so the home
     * view's refresh lands before the caller asserts.
     */
    private void returnToHome(Activity done) {
        ShadowActivity s = shadowOf(done);
        assertTrue(done.isFinishing());
        assertEquals(Activity.RESULT_OK, s.getResultCode());
        shadowOf(main).receiveResult(done.getIntent(), s.getResultCode(), s.getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Joins the age, height, weight and weight_lx readouts with single spaces, giving one string
     * to compare per assertion.
     */
    private String rulerNumbers(View b) {
        return text(b, R.id.tv_age_num) + " " + text(b, R.id.tv_height_num) + " " + text(b, R.id.tv_weight_num) + " "
                + text(b, R.id.tv_weight_lx_num);
    }

    /**
     * A down at x 2000 and an up dx pixels to its left, 9 ms apart. With density 1 and steps 5, dx
     * is -50, so the up lands at 1950. The test expects each step to move a ruler by one unit: 5
     * steps take age from 25 to 30, and 50 steps take height from 170.0 to 175.0.
     */
    private static void drag(Activity a, int ruler, int steps) {
        View v = a.findViewById(ruler);
        float x = 2000, dx = -steps * 10 * v.getResources().getDisplayMetrics().density;
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_UP, x + dx, 5, 0));
    }

    /**
     * Each round advances the fake main-looper clock 50 ms and sleeps 10 ms of real time, so work
     * on other threads can post back. After 200 rounds (about 2 s of real time) the final assert
     * fails if the condition still does not hold.
     */
    private static void poll(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void bodyIndexSavesAndHomeShowsIt() {
        openHome();
        BodyActivity body = openFromHome(R.id.qib_base_index_more, BodyActivity.class);
        View b = body.getWindow().getDecorView();
        // Defaults shown before anything has been saved.
        assertEquals("25 170.0 60.0 55.0", rulerNumbers(b));
        assertTrue(body.findViewById(R.id.qtv_man).isSelected());
        // The gender buttons are exclusive: picking woman clears man. Man is picked again before
        // saving, so the figures below are for a man.
        body.findViewById(R.id.qtv_woman).performClick();
        assertTrue(body.findViewById(R.id.qtv_woman).isSelected());
        assertFalse(body.findViewById(R.id.qtv_man).isSelected());
        body.findViewById(R.id.qtv_man).performClick();
        drag(body, R.id.ruler_year, 5);
        drag(body, R.id.ruler_height, 50);
        drag(body, R.id.ruler_weight, 100);
        drag(body, R.id.ruler_weight_lx, 50);
        assertEquals("30 175.0 70.0 60.0", rulerNumbers(b));
        body.findViewById(R.id.qib_sure).performClick();
        // The result intent is tagged with flag "bodyindex" before the activity finishes.
        assertEquals("bodyindex", shadowOf(body).getResultIntent().getStringExtra("flag"));
        returnToHome(body);
        // Home figures for a 30-year-old man, 175 cm and 70 kg. For example, BMI is 70 / 1.75² =
        // 22.86, shown as 22.9.
        assertEquals("22.9 18.1% 1649千卡 120.0斤 1979千卡", text(home, R.id.tv_bmi) + " "
                + text(home, R.id.tv_body_fat_ratio) + " " + text(home, R.id.tv_basal_metabolism) + " "
                + text(home, R.id.tv_ideal_weight) + " " + text(home, R.id.tv_intake));
        // Reopening shows the saved values rather than the defaults, so the save persisted.
        b = openFromHome(R.id.qib_base_index_more, BodyActivity.class).getWindow().getDecorView();
        assertEquals("30 175.0 70.0 60.0", rulerNumbers(b));
    }

    @Test
    public void firstStartGoesThroughBodyIndexOnce() throws Exception {
        // On a first start the launcher routes to BodyActivity with int extra flag 0, the
        // first-run mode.
        Intent next = AppStartTest.followLauncher(Robolectric.buildActivity(LauncherActivity.class).setup());
        assertEquals(BodyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("flag", -1));
        BodyActivity body = Robolectric.buildActivity(BodyActivity.class, next).setup().get();
        // In first-run mode, confirming finishes the screen and starts MainActivity instead of
        // returning a result. It also stores firstTime false in the "firstInto" preferences, so
        // the second launcher run goes straight to MainActivity.
        body.findViewById(R.id.qib_sure).performClick();
        assertTrue(body.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(body).getNextStartedActivity().getComponent().getClassName());
        assertFalse(new SpUtils(body, "firstInto").getBoolean("firstTime", true));
        next = AppStartTest.followLauncher(Robolectric.buildActivity(LauncherActivity.class).setup());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Saves one RecordModel. Food records get type "lunch" and all others "motion", and the day is
     * stored as an ISO yyyy-MM-dd string.
     */
    private static void record(String flag, double kcal, LocalDate day) {
        RecordModel r = new RecordModel();
        r.setFlag(flag);
        r.setType(flag.equals("food") ? "lunch" : "motion");
        r.setCalories(kcal);
        r.setTime(day.toString());
        r.save();
    }

    @Test
    public void calorieChartSumsDaysAndDisplayModeReachesHome() throws Exception {
        LocalDate today = LocalDate.now();
        // Today adds up to 300 + 250.5 = 550.5 food and 120 motion. The food 7 days back lies
        // outside the 7-day chart but inside the 30-day one.
        record("food", 300, today);
        record("food", 250.5, today);
        record("motion", 120, today);
        record("food", 800, today.minusDays(2));
        record("motion", 90, today.minusDays(6));
        record("food", 999, today.minusDays(7));
        openHome();
        assertEquals("维持塑形", text(home, R.id.tv_display));
        YourCaloriesActivity cal = openFromHome(R.id.qib_calories_more, YourCaloriesActivity.class);
        BarChart chart = cal.findViewById(R.id.bar_chart);
        // The chart is filled asynchronously, so the test waits until it has data.
        poll(() -> chart.getData() != null);
        IBarDataSet food = chart.getData().getDataSetByIndex(0), motion = chart.getData().getDataSetByIndex(1);
        assertEquals("今日摄入 运动消耗", food.getLabel() + " " + motion.getLabel());
        assertEquals(7, food.getEntryCount());
        assertEquals(7, motion.getEntryCount());
        // Index i is the day today minus (6 - i): index 0 holds the motion 90 from six days back,
        // index 4 the food 800 from two days back, and index 6 today's totals.
        float[] f = {0, 0, 0, 0, 800, 0, 550.5f}, m = {90, 0, 0, 0, 0, 0, 120};
        for (int i = 0; i < 7; i++) {
            // substring(5) of an ISO date leaves MM-dd, the form of the x-axis labels.
            assertEquals(today.minusDays(6 - i).toString().substring(5),
                    chart.getXAxis().getValueFormatter().getFormattedValue(i));
            assertEquals(f[i], food.getEntryForIndex(i).getY(), 0.01);
            assertEquals(m[i], motion.getEntryForIndex(i).getY(), 0.01);
        }
        // Child 0 of the tab layout holds the tab views, and clicking the third tab switches the
        // chart to 30 days.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) cal.findViewById(R.id.stl_calories)).getChildAt(0);
        tabs.getChildAt(2).performClick();
        poll(() -> chart.getData().getDataSetByIndex(0).getEntryCount() == 30);
        IBarDataSet food30 = chart.getData().getDataSetByIndex(0);
        assertEquals(30, chart.getData().getDataSetByIndex(1).getEntryCount());
        assertEquals(today.minusDays(29).toString().substring(5), chart.getXAxis().getValueFormatter().getFormattedValue(0));
        // In the 30-day view index i is today minus (29 - i), so index 22 is seven days back and
        // holds the 999 record.
        assertEquals(999, food30.getEntryForIndex(22).getY(), 0.01);
        assertEquals(550.5f, food30.getEntryForIndex(29).getY(), 0.01);
        ((ViewGroup) ((ViewGroup) cal.findViewById(R.id.stl_display)).getChildAt(0)).getChildAt(1).performClick();
        assertEquals("display", shadowOf(cal).getResultIntent().getStringExtra("flag"));
        cal.finish();
        returnToHome(cal);
        assertEquals("减重瘦身", text(home, R.id.tv_display));
    }
}
