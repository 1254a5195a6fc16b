/*
 * Covers the habit cards on the main screen, the HeathHabitActivity calendar and its check-ins for
 * water, early rising, sleep and bowel movements, and DrinkSetActivity's water-target dialog.
 * start builds MainActivity before every test and keeps its controller in main. card() reads the
 * rv_heath list from it, and habit() opens a card's activity from the intent the click starts. The
 * dialog helpers use whichever dialog was shown last, and each click drains the main looper so
 * dialogs and list updates exist by the next line. Stored records are read through LitePal where
 * the screens do not show them.
 */
package com.pelratra.food.calc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.MonthPager;
import com.pelratra.food.calc.activity.DrinkSetActivity;
import com.pelratra.food.calc.activity.HeathHabitActivity;
import com.pelratra.food.calc.activity.MainActivity;
import com.pelratra.food.calc.entity.HabitModel;
import com.pelratra.food.calc.entity.TargetModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HabitTest {
    private ActivityController<MainActivity> main;
    /**
     * CalendarDate with a 1-based month; tapDay subtracts 1 before passing it to
     * GregorianCalendar.
     */
    private final CalendarDate today = new CalendarDate();

    @Before
    public void start() {
        System.setProperty("app.server.url", "http://127.0.0.1:1/");
        main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
    }

    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    static void click(View v) { v.performClick(); idle(); }

    static TextView text(Activity a, int id) { return a.findViewById(id); }

    /**
     * Depth-first search for the first TextView whose text equals text. A null text matches the
     * first EditText instead, and null is returned when nothing matches.
     */
    static View find(View v, String text) {
        if (v instanceof TextView && (text == null ? v instanceof EditText : text.equals(((TextView) v).getText().toString()))) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    static Dialog dialog() { return ShadowDialog.getLatestDialog(); }

    RecyclerView.ViewHolder card(int i) {
        return ((RecyclerView) main.get().findViewById(R.id.rv_heath)).findViewHolderForAdapterPosition(i);
    }

    String count(int i) { return ((TextView) card(i).itemView.findViewById(R.id.tv_count)).getText().toString(); }

    /**
     * Clicks card pos on the main list, checks that it started HeathHabitActivity, and builds that
     * activity from the intent.
     */
    HeathHabitActivity habit(int pos) {
        click(card(pos).itemView);
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(HeathHabitActivity.class.getName(), next.getComponent().getClassName());
        HeathHabitActivity a = Robolectric.buildActivity(HeathHabitActivity.class, next).setup().get();
        idle();
        return a;
    }

    /**
     * Opens the target dialog, types ml and confirms. A refused value leaves the dialog open with
     * a toast.
     */
    static void setWater(DrinkSetActivity a, String ml) {
        click(a.findViewById(R.id.bgSet));
        ((EditText) dialog().findViewById(R.id.water_edit)).setText(ml);
        click(dialog().findViewById(R.id.tv_sure));
    }

    /**
     * Opens the drink dialog and presses the key labelled with each digit of ml in turn, then
     * confirms.
     */
    static void drink(HeathHabitActivity a, String ml) {
        click(a.findViewById(R.id.qtv_drink_card));
        for (char c : ml.toCharArray()) click(find(dialog().getWindow().getDecorView(), "" + c));
        click(dialog().findViewById(R.id.btn_w));
    }

    static void confirm(Dialog d) { click(find(d.getWindow().getDecorView(), "确定")); }

    @Test // job 1
    public void homeCardsOpenTheirTabAndCountCheckedInDays() {
        // Cards appear in this order and show "暂无记录" until a day is checked in.
        String[] titles = {"喝水", "早起", "早睡", "便便"};
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], ((TextView) card(i).itemView.findViewById(R.id.tv_title)).getText().toString());
            assertEquals("暂无记录", count(i));
            assertNotNull(((ImageView) card(i).itemView.findViewById(R.id.iv_img)).getDrawable());
        }
        // Opening card 3 preselects the fourth tab and shows only its section.
        HeathHabitActivity a = habit(3);
        assertTrue(((RadioButton) a.findViewById(R.id.rb_type4)).isChecked());
        assertEquals(View.VISIBLE, a.findViewById(R.id.cl_poo).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.cl_drink).getVisibility());
        click(a.findViewById(R.id.qtv_poo_card));
        confirm(dialog());
        click(a.findViewById(R.id.qib_early_card));
        // Pausing and resuming main makes the cards re-read their counts: the early and poo cards
        // each show one day, and the others still show none.
        main.pause().resume();
        idle();
        assertEquals("暂无记录", count(0));
        assertEquals("累计1天", count(1));
        assertEquals("暂无记录", count(2));
        assertEquals("累计1天", count(3));
    }

    @Test // job 2: calendar, tabs, date selection
    public void calendarMarksTodayAndShowsTheTappedDate() throws Exception {
        HeathHabitActivity a = habit(0);
        MonthPager pager = a.findViewById(R.id.calendar_view);
        CalendarViewAdapter cal = (CalendarViewAdapter) pager.getAdapter();
        // The library adapter keeps its marks in a private map keyed by date string, so the test
        // reads it by reflection.
        Field f = CalendarViewAdapter.class.getDeclaredField("mMarkData");
        f.setAccessible(true);
        assertTrue(((Map<?, ?>) f.get(cal)).containsKey(today.toString()));
        assertEquals(today.getYear() + "年" + today.getMonth() + "月", text(a, R.id.tv_record_year).getText().toString());
        click(a.findViewById(R.id.tv_record_month_next));
        // month % 12 + 1 wraps December back to 1.
        assertEquals((today.getMonth() % 12 + 1) + "月", text(a, R.id.tv_record_month).getText().toString());
        click(a.findViewById(R.id.tv_record_month_pre));
        assertEquals(today.getMonth() + "月", text(a, R.id.tv_record_month).getText().toString());
        click(a.findViewById(R.id.rb_type3));
        assertEquals(View.VISIBLE, a.findViewById(R.id.cl_sleep).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.cl_drink).getVisibility());

        // Sleep check-in is offered only for today: it hides on another day and shows again on
        // today.
        tapDay(a, other());
        assertEquals(View.GONE, a.findViewById(R.id.qib_sleep_card).getVisibility());
        tapDay(a, today.getDay());
        assertEquals(View.VISIBLE, a.findViewById(R.id.qib_sleep_card).getVisibility());
    }

    /**
     * Day 1, or day 2 when today is the 1st, so the result is always another day of the current
     * month.
     */
    int other() { return today.getDay() == 1 ? 2 : 1; }

    void tapDay(HeathHabitActivity a, int day) {
        View page = null;
        // Picks the attached pager page showing the current month.
        for (View p : ((CalendarViewAdapter) ((MonthPager) a.findViewById(R.id.calendar_view)).getAdapter()).getPagers())
            if (p.getParent() != null && ((com.ldf.calendar.component.Calendar) p).getSeedDate().getMonth() == today.getMonth()) page = p;
        // Number of empty cells before the 1st in a grid that starts on Sunday, where DAY_OF_WEEK
        // gives Sunday 1. If the 1st is a Wednesday (4), lead is 3 and day 1 is cell 3.
        int lead = new GregorianCalendar(today.getYear(), today.getMonth() - 1, 1).get(java.util.Calendar.DAY_OF_WEEK) - 1;
        tap(page, lead + day - 1);
    }

    static void tap(View page, int cell) {
        // Centre of a cell in a 7-column, 6-row grid. Cell 10 is column 3 of row 1, so x is 3.5 ×
        // width / 7.
        float x = (cell % 7 + 0.5f) * page.getWidth() / 7, y = (cell / 7 + 0.5f) * page.getHeight() / 6;
        // An up event alone is enough for the calendar to register the tap.
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    @Test // job 2: today's check-ins
    public void checkInsAddUpForToday() {
        HeathHabitActivity a = habit(0);
        click(a.findViewById(R.id.qtv_drink_card));
        // With no water target set, the drink card shows a prompt instead of the keypad.
        assertNotNull(find(dialog().getWindow().getDecorView(), "请先设置喝水目标"));
        click(a.findViewById(R.id.qib_drink_set));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(DrinkSetActivity.class.getName(), next.getComponent().getClassName());
        // The target saved on DrinkSetActivity is what the open habit screen reads on its next
        // drink.
        setWater(Robolectric.buildActivity(DrinkSetActivity.class, next).setup().get(), "500");
        drink(a, "300");
        assertEquals("喝水打卡成功", ShadowToast.getTextOfLatestToast());
        // 300 + 200 reaches the 500 ml target, so the second drink shows the completion dialog.
        // The totals read 500 ml over 2 drinks.
        drink(a, "200");
        assertNotNull(find(dialog().getWindow().getDecorView(), "今日喝水目标500ml已完成"));
        assertEquals("500 ml", text(a, R.id.tv_drink_count).getText().toString());
        assertEquals("2", text(a, R.id.tv_drink_time).getText().toString());

        click(a.findViewById(R.id.qib_early_card));
        assertEquals("已打卡", text(a, R.id.tv_early_record).getText().toString());
        // Check-in time is shown as HH:mm:ss.
        assertTrue(text(a, R.id.tv_early_date).getText().toString().matches("\\d\\d:\\d\\d:\\d\\d"));
        // A second early check-in on the same day is refused with a toast.
        click(a.findViewById(R.id.qib_early_card));
        assertEquals("已打卡", ShadowToast.getTextOfLatestToast());
        click(a.findViewById(R.id.qib_sleep_card));
        assertEquals("已打卡", text(a, R.id.tv_sleep_record).getText().toString());

        for (int i = 0; i < 2; i++) {
            click(a.findViewById(R.id.qtv_poo_card));
            confirm(dialog());
        }
        assertEquals("2", text(a, R.id.tv_poo_time).getText().toString());
        // Tapping the count opens an edit dialog; its first EditText sets the count directly.
        click(a.findViewById(R.id.tv_poo_time));
        Dialog edit = dialog();
        ((EditText) find(edit.getWindow().getDecorView(), null)).setText("5");
        confirm(edit);
        assertEquals("5", text(a, R.id.tv_poo_time).getText().toString());
    }

    @Test // job 2: check-ins on another day that has a record
    public void checkInsGoToTheShownDay() {
        HabitModel past = new HabitModel();
        // The stored date string has no zero padding: month 3, day 1 gives "-3-1" after the year.
        past.setDate(today.getYear() + "-" + today.getMonth() + "-" + other());
        past.save();
        // Relies on a TargetModel row already existing once start has run; setting nowCount 500
        // makes drinking possible without the target screen.
        TargetModel target = LitePal.findFirst(TargetModel.class);
        target.setNowCount(500);
        target.save();
        HeathHabitActivity a = habit(0);
        tapDay(a, other());
        drink(a, "200");
        click(a.findViewById(R.id.qib_early_card));
        click(a.findViewById(R.id.qib_sleep_card));
        click(a.findViewById(R.id.qtv_poo_card));
        confirm(dialog());
        assertEquals("1", text(a, R.id.tv_poo_time).getText().toString());
        click(a.findViewById(R.id.tv_poo_time));
        ((EditText) find(dialog().getWindow().getDecorView(), null)).setText("3");
        confirm(dialog());
        // Every check-in on the shown day lands in that day's record.
        HabitModel shown = LitePal.findAll(HabitModel.class, past.getId()).get(0);
        assertEquals(List.of(200, 1, 1, 1, 3), List.of(shown.getWaterCount(), shown.getEarly(), shown.getSleep(), shown.getPoo(), shown.getPooTime()));
        // Today's record exists but stays at zero, so check-ins never fall back to today.
        HabitModel now = LitePal.where("date=?", today.getYear() + "-" + today.getMonth() + "-" + today.getDay()).find(HabitModel.class).get(0);
        assertEquals(List.of(0, 0, 0, 0, 0), List.of(now.getWaterCount(), now.getEarly(), now.getSleep(), now.getPoo(), now.getPooTime()));
    }

    @Test // job 3
    public void waterTargetRefusesEmptyAndNegativeAndKeepsTheLast() {
        // Built without an intent; no target has been set yet, so 0 is shown.
        DrinkSetActivity a = Robolectric.buildActivity(DrinkSetActivity.class).setup().get();
        assertEquals("0", text(a, R.id.tv_water).getText().toString());
        // Empty, negative and oversized values each get their own toast, and the dialog stays open
        // for another try.
        for (String[] bad : new String[][]{{"", "未输入喝水量"}, {"-1", "喝水量目标不能小于0ml"}, {"99999999999", "喝水量输入有误"}}) {
            setWater(a, bad[0]);
            assertEquals(bad[1], ShadowToast.getTextOfLatestToast());
            assertTrue(dialog().isShowing());
        }
        dialog().dismiss();
        setWater(a, "500");
        // Surrounding spaces are accepted. After two saves the screen shows the latest value and
        // names the previous one as the last.
        setWater(a, " 800 ");
        assertEquals("修改完成", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog().isShowing());
        assertEquals("800", text(a, R.id.tv_water).getText().toString());
        assertEquals("上一次：500ml", text(a, R.id.tv_last).getText().toString());
    }
}
