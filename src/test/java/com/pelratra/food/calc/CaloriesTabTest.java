/*
 * Exercises the calorie tab of MainActivity: the food and motion pages, their category lists, the
 * dialogs for adding, editing and deleting one's own entries, the search screen with paging and
 * filtering, adding a record from CaloriesActivity, and the unit conversion screen. main() builds
 * MainActivity into the shared controller ctl, selects tab 1 and advances the looper. page() then
 * reaches into the second top-level fragment's children, where index 0 is food and 1 is motion.
 * The dialog helpers act on the latest shown dialog, and click advances 50 ms so posted updates
 * land before each assert. ArticleDataUtil's static methods read stored data to confirm what the
 * screens wrote.
 */
package com.pelratra.food.calc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static com.pelratra.food.calc.util.ArticleDataUtil.*;

import android.app.*;
import android.content.Intent;
import android.graphics.*;
import android.os.*;
import android.view.*;
import android.widget.*;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelratra.food.calc.activity.*;
import com.pelratra.food.calc.entity.*;
import com.pelratra.food.calc.fragment.*;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.*;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.time.Duration;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class CaloriesTabTest {
    /**
     * Holds the controller of the most recent main() call; heatTabSwitchesFoodAndMotion recreates
     * the activity through it.
     */
    static ActivityController<MainActivity> ctl;
    /**
     * Indexed by page: 0 is the food list, 1 the motion list.
     */
    static final int[] LISTS = {R.id.recycler_food, R.id.recycler_motion};

    static void idle(long ms) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)); }

    static MainActivity main() {
        System.setProperty("app.server.url", "http://127.0.0.1:1/");
        MainActivity m = (ctl = Robolectric.buildActivity(MainActivity.class).setup()).get();
        ((QMUITabSegment) m.findViewById(R.id.tabs)).selectTab(1);
        idle(50);
        return m;
    }

    static Fragment page(MainActivity m, int i) {
        // Assumes fragment 1 of the activity hosts the calorie pages; its child fragments are food
        // at 0 and motion at 1.
        return m.getSupportFragmentManager().getFragments().get(1).getChildFragmentManager().getFragments().get(i);
    }

    /**
     * Consumes the next started intent of from, so from must already have started an activity; a
     * second call sees the one after it.
     */
    static <T extends Activity> T open(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    static RecyclerView rv(Fragment f, int id) { return f.requireView().findViewById(id); }

    static List<String> names(View r) {
        List<String> list = new ArrayList<>();
        // Reads the adapter's data rather than the views, so rows that are not laid out still
        // count. Each item is cast to CaloriesModel.
        for (Object o : ((BaseQuickAdapter<?, ?>) ((RecyclerView) r).getAdapter()).getData()) list.add(((CaloriesModel) o).getName());
        return list;
    }

    /**
     * Only laid-out positions have a view holder; for any other position this throws a
     * NullPointerException.
     */
    static View row(RecyclerView r, int pos) { return r.findViewHolderForAdapterPosition(pos).itemView; }

    static void click(View v) {
        v.performClick();
        idle(50);
    }

    /**
     * Clicks each given category row in order, advancing 50 ms after each click.
     */
    static void cat(Fragment f, int... pos) { for (int p : pos) click(row(rv(f, R.id.recycler_category), p)); }

    static Dialog addDialog(MainActivity m, int i) {
        // The add control is found inside the page's list, next to the entries.
        click(rv(page(m, i), LISTS[i]).findViewById(R.id.qib_item));
        return dlg();
    }

    static Dialog dlg() { return ShadowDialog.getLatestDialog(); }

    static String toast() { return ShadowToast.getTextOfLatestToast(); }

    /**
     * Presses the confirm button after filling both fields. When the input is refused, the dialog
     * stays open and the caller can refill the same one.
     */
    static void fill(Dialog d, String name, String calories) {
        ((EditText) d.findViewById(R.id.name_edit)).setText(name);
        ((EditText) d.findViewById(R.id.calories_edit)).setText(calories);
        click(d.findViewById(R.id.tv_sure));
    }

    /**
     * Takes the last view in the latest dialog whose text matches, then climbs its parents to the
     * nearest clickable one, because the matching text view itself need not take clicks.
     */
    static void clickText(String text) {
        ArrayList<View> found = new ArrayList<>();
        dlg().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View v = found.get(found.size() - 1);
        while (!v.isClickable()) v = (View) v.getParent();
        click(v);
    }

    @Test
    public void heatTabSwitchesFoodAndMotion() {
        MainActivity m = main();
        // Initially food is shown and motion is kept hidden, not removed.
        assertTrue(page(m, 0) instanceof FoodFragment && page(m, 0).isVisible());
        assertTrue(page(m, 1) instanceof MotionFragment && page(m, 1).isHidden());
        click(m.findViewById(R.id.tv_motion));
        assertTrue(page(m, 1).isVisible() && page(m, 0).isHidden());
        // Selected and unselected title colours, as ARGB.
        assertEquals(0xFF8C8CF4, ((TextView) m.findViewById(R.id.tv_motion)).getCurrentTextColor());
        assertEquals(0xFF969696, ((TextView) m.findViewById(R.id.tv_food)).getCurrentTextColor());
        // After recreation the manager still holds exactly the two pages, with no duplicates
        // added, and the motion selection survives.
        m = ctl.recreate().get();
        idle(50);
        assertEquals(2, page(m, 1).getParentFragmentManager().getFragments().size());
        assertTrue(page(m, 1).isVisible() && m.findViewById(R.id.tv_motion).isSelected());
        click(m.findViewById(R.id.tv_food));
        assertTrue(page(m, 0).isVisible() && page(m, 1).isHidden());
    }

    @Test
    public void categoriesListTheirEntries() {
        Fragment food = page(main(), 0);
        RecyclerView list = rv(food, R.id.recycler_food);
        cat(food, 2);
        // Category position 2 lists every stored food of that category, with 西兰花 first.
        assertEquals(getFoods("蔬果").size(), names(list).size());
        assertEquals("西兰花", ((TextView) row(list, 0).findViewById(R.id.tv_name)).getText());
        cat(food, 0);
        // Category 0 holds nothing until the user adds entries; its list then shows only the add
        // entry.
        assertTrue(names(list).isEmpty());
        assertEquals("添加食物", ((TextView) list.findViewById(R.id.tv_item)).getText());
    }

    @Test
    public void ownFoodAddEditDelete() {
        fill(addDialog(main(), 0), "燕麦饭", "150");
        // A second main() builds a fresh activity whose list already shows the entry saved through
        // the first one.
        Fragment food = page(main(), 0);
        RecyclerView list = rv(food, R.id.recycler_food);
        assertEquals("燕麦饭", names(list).get(0));
        // Switches to category 1 and back to 0 so the list is rebuilt before the long-press.
        cat(food, 1, 0);
        // Adapter position 1 is the row the asserts tie to data item 0.
        row(list, 1).performLongClick();
        clickText("修改");
        fill(dlg(), "燕麦粥", "90");
        assertEquals("燕麦粥", names(list).get(0));
        // Stored calories are kept as the typed string.
        assertEquals("90", getFoods("自定义").get(0).getCalories());
        row(list, 1).performLongClick();
        clickText("删除");
        clickText("确定");
        assertTrue(names(list).isEmpty() && getFoods("自定义").isEmpty());
    }

    @Test
    public void emptyFieldsRefused() {
        MainActivity m = main();
        Dialog d = addDialog(m, 0);
        // Each missing field is refused with its own toast. The dialog stays open and nothing is
        // saved, as the final assert checks on the motion side too.
        fill(d, "", "100");
        assertEquals("请输入食物名称！", toast());
        fill(d, "馒头", "");
        assertEquals("请输入食物热量(千卡)！", toast());
        // The motion page must be shown before its add dialog can be opened.
        click(m.findViewById(R.id.tv_motion));
        d = addDialog(m, 1);
        fill(d, "", "100");
        assertEquals("请输入运动项目！", toast());
        fill(d, "跳舞", "");
        assertEquals("请输入热量消耗(小时)！", toast());
        assertTrue(d.isShowing() && LitePal.findAll(CaloriesModel.class).isEmpty());
    }

    @Test
    public void searchAddRefreshesTab() {
        MainActivity m = main();
        String[] added = {"燕麦饭", "跳舞"};
        // For each page, an entry added from the search screen appears first in the search results
        // and is the only entry in that tab's list, so adding also refreshes the tab.
        for (int i = 0; i < 2; i++) {
            click(page(m, i).requireView().findViewById(R.id.fl_search));
            CaloriesSearchActivity s = open(m, CaloriesSearchActivity.class);
            click(s.findViewById(R.id.qib_add));
            fill(dlg(), added[i], "120");
            assertEquals(added[i], names(s.findViewById(R.id.recycler_search)).get(0));
            assertEquals(List.of(added[i]), names(rv(page(m, i), LISTS[i])));
        }
    }

    @Test
    public void searchPagesAndFilters() {
        MainActivity m = main();
        click(page(m, 0).requireView().findViewById(R.id.fl_search));
        CaloriesSearchActivity s = open(m, CaloriesSearchActivity.class);
        RecyclerView r = s.findViewById(R.id.recycler_search);
        // Page 0 of an empty query is the full first page the screen loads on open.
        List<CaloriesModel> all = searchFood("", 0);
        assertEquals(all.size(), names(r).size());
        View root = s.getWindow().getDecorView();
        // Off-screen canvas of the root's size; drawing into it runs the frames after the swipe.
        Canvas c = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        long t = SystemClock.uptimeMillis();
        // 100 frames of 16 ms each. Frame 0 presses near the bottom, frames 1–39 move the finger
        // up 60 px per frame, and frame 40 lifts it. Frames 41–99 only draw, which gives the list
        // time to scroll to its end and load the next page.
        for (int k = 0; k < 100; k++, idle(16)) {
            int action = k == 0 ? MotionEvent.ACTION_DOWN : k < 40 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
            if (k <= 40) r.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), action, 99, r.getHeight() - 9 - k * 60, 0));
            else root.draw(c);
        }
        // After the swipe the list holds pages 0 and 1 together.
        all.addAll(searchFood("", 1));
        assertEquals(all.size(), names(r).size());
        ((EditText) s.findViewById(R.id.et_search)).setText("米");
        // An Enter key-up runs the search with the typed text.
        s.findViewById(R.id.et_search).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        idle(50);
        assertTrue(names(r).size() > 1);
        for (String n : names(r)) assertTrue(n, n.contains("米"));
    }

    @Test
    public void searchAddsRecordWithOk() {
        // Opens the food screen for lunch through the companion's intent factory.
        Activity cal = Robolectric.buildActivity(CaloriesActivity.class, CaloriesActivity.Companion.createIntent(
                RuntimeEnvironment.getApplication(), "food", "lunch", "午餐")).setup().get();
        assertEquals("添加食物", ((TextView) cal.findViewById(R.id.tv_item)).getText());
        click(cal.findViewById(R.id.fl_search));
        // The request is peeked before open() consumes it, because receiveResult needs this intent
        // to match the original request.
        Intent req = shadowOf(cal).peekNextStartedActivityForResult().intent;
        CaloriesSearchActivity s = open(cal, CaloriesSearchActivity.class);
        // Tapping a result's image opens the amount dialog, and confirming an amount sets
        // RESULT_OK on the search screen.
        click(row(s.findViewById(R.id.recycler_search), 0).findViewById(R.id.iv_img));
        ((EditText) dlg().findViewById(R.id.et_amount)).setText("200");
        click(dlg().findViewById(R.id.tv_sure));
        assertEquals(Activity.RESULT_OK, shadowOf(s).getResultCode());
        // The result comes back with no data; CaloriesActivity then sets RESULT_OK itself.
        shadowOf(cal).receiveResult(req, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(cal).getResultCode());
    }

    @Test
    public void conversionComputesUnits() {
        MainActivity m = main();
        click(page(m, 0).requireView().findViewById(R.id.qib_conversion));
        ConversionActivity c = open(m, ConversionActivity.class);
        // Each pair is an input field and the field that shows its conversion. v holds input and
        // expected output in turn, so 100 kcal expects 418.6 kJ and 1000 g expects 2.2 pounds.
        int[][] ids = {{R.id.et_kilocalorie, R.id.et_kilojoule}, {R.id.et_milliliter, R.id.et_liter},
                {R.id.et_milliliter, R.id.et_ounce}, {R.id.et_gram, R.id.et_pound}};
        String[] v = {"100", "418.6", "500", "0.5", "500", "16.9", "1000", "2.2"};
        for (int i = 0; i < 4; i++) {
            EditText in = c.findViewById(ids[i][0]);
            in.requestFocus();
            // A lone "." is not a number; the output stays empty rather than failing.
            in.setText(".");
            assertEquals("", ((TextView) c.findViewById(ids[i][1])).getText().toString());
            in.setText(v[2 * i]);
            assertEquals(v[2 * i + 1], ((TextView) c.findViewById(ids[i][1])).getText().toString());
        }
    }

    @Test
    public void dataIsKeptPerFlag() {
        // A motion entry stays out of the food data, and food and motion have separate category
        // lists.
        addMotion("跳舞", "300");
        assertNotEquals(getCategories("food"), getCategories("motion"));
        assertTrue(searchFood("跳舞", 0).isEmpty() && searchMotion("跳舞", 0).size() == 1);
    }
}
