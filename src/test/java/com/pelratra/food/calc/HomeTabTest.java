/*
 * Robolectric tests of the home tab. setUp stores body data in the BodyIndex preferences, saves
 * four records (three dated today, one in 2000), starts MainActivity and keeps the first
 * fragment's root view in home. Tests read texts by view id and flatten each RecyclerView row into
 * a string with rows and texts. They click icons and dialog buttons through clickIcon, find and
 * clickInDialog, then check both the screen and the LitePal tables. idle runs posted main-looper
 * work before the assertions that need it.
 */
package com.pelratra.food.calc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.food.calc.activity.CaloriesActivity;
import com.ldf.calendar.model.CalendarDate;
import com.pelratra.food.calc.activity.MainActivity;
import com.pelratra.food.calc.entity.HabitModel;
import com.pelratra.food.calc.entity.RecordModel;
import com.pelratra.food.calc.util.SpUtils;
import com.pelratra.food.calc.view.HeatQuantityProgress;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    /**
     * Formatted once at class load in the yyyy-MM-dd shape that the seeded records use as their
     * time.
     */
    static final String TODAY = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    MainActivity main;
    View home;

    /**
     * Advances the main looper's clock by 100 ms and runs whatever became due, so posted UI
     * updates and dialog actions take effect.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Saves to the database at once, so a record must be made before MainActivity is built for the
     * first screen to show it, as dateChangeReloadsAllSections relies on.
     */
    static RecordModel record(String flag, String type, String name, String weight, double cal, String time) {
        RecordModel r = new RecordModel();
        r.setFlag(flag); r.setType(type); r.setName(name); r.setWeight(weight); r.setCalories(cal); r.setTime(time);
        r.save();
        return r;
    }

    /**
     * Reads a field declared on the object's own class (not its superclasses), even a private one,
     * after writing set into it when set is not null; null can therefore never be written this
     * way.
     */
    static Object field(Object o, String name, Object set) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        if (set != null) f.set(o, set);
        return f.get(o);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Each row of a list as its non-empty texts joined by spaces, rows joined by " | ". */
    String rows(int listId) {
        // getChildCount counts only rows laid out now, not every adapter item.
        RecyclerView rv = home.findViewById(listId);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (i > 0) sb.append(" | ");
            sb.append(texts(rv.getChildAt(i)).trim());
        }
        return sb.toString();
    }

    static String texts(View v) {
        // An EditText is a TextView too, so its text counts; each text gets a trailing space that
        // rows trims per row, e.g. texts 鸡蛋, 50克 and 72.0千卡 give "鸡蛋 50克 72.0千卡".
        if (v instanceof TextView) return ((TextView) v).getText().length() > 0 ? ((TextView) v).getText() + " " : "";
        String s = "";
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s += texts(((ViewGroup) v).getChildAt(i));
        return s;
    }

    /**
     * Depth-first; returns the first TextView whose whole text equals the given one, or null;
     * partial matches do not count.
     */
    static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /**
     * row is a position among laid-out children: in these lists row 0 is the meal header with the
     * add icon and row 1 the first record with the delete icon.
     */
    void clickIcon(int listId, int row, int iconId) {
        ((RecyclerView) home.findViewById(listId)).getChildAt(row).findViewById(iconId).performClick();
    }

    /**
     * Uses the latest dialog Robolectric recorded; a text not found there ends in a
     * NullPointerException.
     */
    static void clickInDialog(String text) {
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
        idle();
    }

    @Before
    public void setUp() {
        System.setProperty("app.server.url", "http://127.0.0.1:1/");
        // 180 cm, 80 kg and an ideal 70 kg, the inputs for the numbers checked in
        // overviewShowsBodyIndexTargetAndTodaysIntake.
        SpUtils sp = new SpUtils(RuntimeEnvironment.getApplication(), "BodyIndex");
        sp.putInt("Sex", 1); sp.putInt("Age", 30);
        sp.putFloat("Height", 180f); sp.putFloat("Weight", 80f); sp.putFloat("WeightIdeal", 70f);
        record("food", "breakfast", "鸡蛋", "50克", 72.0, TODAY);
        record("food", "lunch", "面条", "150克", 165.0, TODAY);
        record("motion", "motion", "慢跑", "30分钟", 280.25, TODAY);
        // Dated 2000-01-01, so it shows in no list and adds nothing to today's intake.
        record("food", "dinner", "炸鸡", "200克", 500.0, "2000-01-01");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        home = main.getSupportFragmentManager().getFragments().get(0).requireView();
    }

    @Test
    public void overviewShowsBodyIndexTargetAndTodaysIntake() throws Exception {
        // 80 / 1.8² = 24.69, shown as 24.7.
        assertEquals("24.7", text(home, R.id.tv_bmi));
        assertEquals("20.3%", text(home, R.id.tv_body_fat_ratio));
        // 1780 equals 10×80 + 6.25×180 − 5×30 + 5 for these inputs.
        assertEquals("1780千卡", text(home, R.id.tv_basal_metabolism));
        // 70 kg in jin, two per kilogram.
        assertEquals("140.0斤", text(home, R.id.tv_ideal_weight));
        // 2136 is 1780 × 1.2.
        assertEquals("2136千卡", text(home, R.id.tv_intake));
        assertEquals("维持塑形", text(home, R.id.tv_display));
        // Only today's food counts: 72 + 165 = 237; the jogging record and the dinner from 2000
        // are left out.
        assertEquals("237千卡", text(home, R.id.tv_today_ingestion));
        assertEquals("1780千卡", text(home, R.id.tv_estimated_consumption));
        HeatQuantityProgress ring = home.findViewById(R.id.heat_quantity_progress);
        // The ring is checked through its private fields: the daily target as maximum, today's
        // intake as progress.
        assertEquals(2136, field(ring, "mMax", null));
        assertEquals(237, field(ring, "mProgress", null));
    }

    @Test
    public void listsShowTodaysRecordsUnderTheirMeals() {
        assertEquals("早餐 建议摄入不超过28% | 鸡蛋 50克 72.0千卡", rows(R.id.recycler_breakfast));
        assertEquals("午餐 建议摄入不超过40% | 面条 150克 165.0千卡", rows(R.id.recycler_lunch));
        // Only the header remains because the seeded dinner is dated 2000-01-01.
        assertEquals("晚餐 建议摄入不超过31%", rows(R.id.recycler_dinner));
        assertEquals("零食 建议摄入不超过15%", rows(R.id.recycler_snacks));
        // 280.25 is shown rounded to one decimal.
        assertEquals("运动 适当运动 | 慢跑 30分钟 280.3千卡", rows(R.id.recycler_motion));
    }

    @Test
    public void addingFoodThroughCaloriesActivityShowsOnReturn() {
        // Reading a started intent takes it off Robolectric's queue, so the next read returns the
        // lunch launch.
        clickIcon(R.id.recycler_breakfast, 0, R.id.iv_add_item);
        assertEquals("breakfast", shadowOf(main).getNextStartedActivityForResult().intent.getStringExtra("type"));
        clickIcon(R.id.recycler_lunch, 0, R.id.iv_add_item);
        idle();
        Intent launch = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(CaloriesActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals("lunch", launch.getStringExtra("type"));

        // Robolectric only records the launch, so CaloriesActivity is built by hand from the same
        // intent.
        Activity cal = Robolectric.buildActivity(CaloriesActivity.class, launch).setup().get();
        idle();
        ((RecyclerView) cal.findViewById(R.id.recycler_category)).getChildAt(1).performClick();
        idle();
        RecyclerView foods = cal.findViewById(R.id.recycler_calories);
        assertEquals("米饭", text(foods.getChildAt(0), R.id.tv_name));
        foods.getChildAt(0).findViewById(R.id.iv_img).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming with no amount keeps the dialog open with a toast and saves nothing, so three
        // of today's records remain.
        dialog.findViewById(R.id.tv_sure).performClick();
        assertEquals("请输入数量", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals(3, LitePal.where("time=?", TODAY).find(RecordModel.class).size());
        ((EditText) dialog.findViewById(R.id.et_amount)).setText("200");
        dialog.findViewById(R.id.tv_sure).performClick();
        assertEquals("记录成功", ShadowToast.getTextOfLatestToast());

        // Delivers CaloriesActivity's result to MainActivity as a return would, after which the
        // lunch list must show the new row.
        shadowOf(main).receiveResult(launch, shadowOf(cal).getResultCode(), shadowOf(cal).getResultIntent());
        idle();
        assertEquals("午餐 建议摄入不超过40% | 面条 150克 165.0千卡 | 米饭 200克 232.0千卡", rows(R.id.recycler_lunch));
        // 72 + 165 + 232 = 469.
        assertEquals("469千卡", text(home, R.id.tv_today_ingestion));
    }

    @Test
    public void deletingARowAsksThenRemovesItAndLowersIntake() {
        clickIcon(R.id.recycler_breakfast, 1, R.id.iv_delete_item);
        clickInDialog("取消");
        // Cancelling keeps the header and the egg record: two rows.
        assertEquals(2, rows(R.id.recycler_breakfast).split(" \\| ").length);
        clickIcon(R.id.recycler_breakfast, 1, R.id.iv_delete_item);
        assertTrue(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定删除此条记录？") != null);
        clickInDialog("确定");
        assertEquals("早餐 建议摄入不超过28%", rows(R.id.recycler_breakfast));
        assertEquals(0, LitePal.where("type=?", "breakfast").find(RecordModel.class).size());
        // Of today's food only lunch's 165 remains.
        assertEquals("165千卡", text(home, R.id.tv_today_ingestion));
    }

    @Test
    public void dateChangeReloadsAllSections() throws Exception {
        // Saved after the screen loaded, so the snacks list does not show it yet.
        record("food", "snacks", "苹果", "100克", 53.0, TODAY);
        idle();
        assertEquals("零食 建议摄入不超过15%", rows(R.id.recycler_snacks));
        // Both stored dates are set to a past day, in two formats, so they differ from today.
        field(main.getSupportFragmentManager().getFragments().get(0), "currentDate", "2000-01-01");
        field(main.getSupportFragmentManager().getFragments().get(0), "todayDate", "2000-1-1");
        LitePal.deleteAll(HabitModel.class);
        // A full second of looper time, longer than idle's 100 ms, for the fragment to react to
        // the changed dates.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        CalendarDate d = new CalendarDate();
        // The emptied habit table must get exactly one row for today, keyed by a new
        // CalendarDate's year, month and day joined with dashes.
        assertEquals(1, LitePal.where("date=?", d.getYear() + "-" + d.getMonth() + "-" + d.getDay()).find(HabitModel.class).size());
        assertEquals("零食 建议摄入不超过15% | 苹果 100克 53.0千卡", rows(R.id.recycler_snacks));
        // 72 + 165 + 53 = 290.
        assertEquals("290千卡", text(home, R.id.tv_today_ingestion));
    }
}
