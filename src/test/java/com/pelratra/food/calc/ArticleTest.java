/*
 * Robolectric tests of the recipe tab, article lists, article detail, collections, about screen
 * and VIP dialog. Each test builds its activities directly, runs the main looper with idle(), and
 * reads started intents from the activity's shadow instead of launching them. rows() and the HTML
 * wait loop poll because content arrives after other work finishes. Collect flags are read back
 * through ArticleDataUtil, and the customer-service switch is reset after each test.
 */
package com.pelratra.food.calc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.food.calc.activity.*;
import com.pelratra.food.calc.ad.AdSdkManager;
import com.pelratra.food.calc.common.AppConfig;
import com.pelratra.food.calc.entity.DataModel;
import com.pelratra.food.calc.util.ArticleDataUtil;
import com.pelratra.food.calc.view.DialogVipPay;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ArticleTest {

    @After
    public void reset() {
        // aboutShowsVersionAndService turns this static switch on; without the reset, later tests
        // in the same run could start with it on.
        AppConfig.showCustomerService = false;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 200 times, 10 ms apart, until the list has children, then returns the first text
     * of each visible row. A list still empty after that is returned empty.
     */
    private static List<String> rows(Activity a) throws InterruptedException {
        RecyclerView list = a.findViewById(R.id.list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 200 && texts.isEmpty(); i++) {
            Thread.sleep(10);
            idle();
            for (int c = 0; c < list.getChildCount(); c++) texts.add(text(list.getChildAt(c)));
        }
        return texts;
    }

    /**
     * Follows first children down until it reaches a TextView, so a row's text is the first text
     * along that chain.
     */
    private static String text(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        return text(((ViewGroup) v).getChildAt(0));
    }

    private static String title(Activity a, int id) {
        return ((QMUITopBarLayout) a.findViewById(id)).getTitleView().getText().toString();
    }

    /**
     * Returns the intent the click started, or null when the click started nothing.
     */
    private static Intent clickRow(Activity a, int pos) {
        RecyclerView list = a.findViewById(R.id.list);
        list.findViewHolderForAdapterPosition(pos).itemView.performClick();
        idle();
        return shadowOf(a).getNextStartedActivity();
    }

    private static Activity tab(int tab) {
        System.setProperty("app.server.url", "http://127.0.0.1:1/");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((QMUITabSegment) main.findViewById(R.id.tabs)).selectTab(tab);
        idle();
        return main;
    }

    /**
     * A click that starts nothing fails the test with an exception here, since the intent is used
     * directly.
     */
    private static String click(Activity a, int id) {
        a.findViewById(id).performClick();
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Searches the lists for collect values 0 and 1, so the article is found whichever flag it
     * holds. Returns null if neither list has the id.
     */
    private static DataModel article(long id) {
        for (DataModel m : ArticleDataUtil.getListByCollect(0)) if (m.getId() == id) return m;
        for (DataModel m : ArticleDataUtil.getListByCollect(1)) if (m.getId() == id) return m;
        return null;
    }

    private static ActivityController<ArticleDetailActivity> detail(Intent i) {
        return Robolectric.buildActivity(ArticleDetailActivity.class, i).setup();
    }

    // 1. the four recipe entries open the lists of type 0..3
    @Test
    public void recipeTabOpensFourLists() {
        // Entry t of this array must match the type extra t that its click is expected to carry.
        int[] ids = {R.id.tv_breakfast, R.id.tv_lunch, R.id.tv_dinner, R.id.tv_muscle};
        Activity main = tab(2);
        for (int t = 0; t < 4; t++) {
            main.findViewById(ids[t]).performClick();
            // getNextStartedActivity consumes each intent, so every loop round reads only its own
            // click.
            Intent i = shadowOf(main).getNextStartedActivity();
            assertEquals(MoreArticleActivity.class.getName(), i.getComponent().getClassName());
            assertEquals(t, i.getIntExtra("type", -1));
        }
    }

    // 2. 减脂早餐 lists breakfasts; first rows open at once, the fourth after the (unfilled) ad; the app's back arrow closes it
    @Test
    public void breakfastListOpensArticles() throws Exception {
        // Initialised with callbacks that ignore the result, so whatever the SDK reports does not
        // affect the list.
        AdSdkManager.init(new TTAdSdk.Callback() {
            public void success() {}
            public void fail(int code, String message) {}
        });
        Intent in = new Intent().putExtra("type", 0);
        MoreArticleActivity a = Robolectric.buildActivity(MoreArticleActivity.class, in).setup().get();
        assertEquals("减脂早餐", title(a, R.id.topBar));
        assertEquals(Arrays.asList("燕麦牛奶杯", "全麦三明治", "小米南瓜粥", "红薯鸡蛋餐"), rows(a));
        Intent first = clickRow(a, 0);
        assertEquals(1, ((DataModel) first.getSerializableExtra("model")).getId());
        Intent fourth = clickRow(a, 3);
        assertEquals(ArticleDetailActivity.class.getName(), fourth.getComponent().getClassName());
        assertEquals(4, ((DataModel) fourth.getSerializableExtra("model")).getId());
        assertEquals(0, fourth.getIntExtra("type", -1));
        // Nothing further is queued, so the fourth click started exactly one activity.
        assertNull(shadowOf(a).getNextStartedActivity());
        ImageView back = a.findViewById(R.id.qmui_topbar_item_left_back);
        // Checks that the back arrow uses the app's own icon.
        assertEquals(R.mipmap.back, shadowOf(back.getDrawable()).getCreatedFromResId());
        back.performClick();
        assertTrue(a.isFinishing());
    }

    // 3. the article shows cleaned HTML; type 0 toggles collect, start() shows no toggle
    @Test
    public void articleShowsCleanHtmlAndCollectToggle() throws Exception {
        DataModel m = article(4);
        Intent in = new Intent().putExtra("model", m).putExtra("type", 0);
        ArticleDetailActivity a = detail(in).get();
        WebView web = a.findViewById(R.id.web_view);
        String html = null;
        // Polls for up to about 2 s until the page has been loaded through loadDataWithBaseURL.
        for (int i = 0; i < 200 && html == null; i++) {
            Thread.sleep(10);
            idle();
            html = shadowOf(web).getLastLoadDataWithBaseURL() == null ? null : shadowOf(web).getLastLoadDataWithBaseURL().data;
        }
        assertTrue(html.contains("红薯鸡蛋餐") && html.contains("查看原文"));
        // The loaded HTML must contain no image tags, no links and no text with the f12 grey
        // class.
        assertFalse(html.contains("<img") || html.contains("href") || html.contains("f12 grey"));
        assertEquals("红薯鸡蛋餐", title(a, R.id.top_bar));
        ImageView toggle = a.findViewById(R.id.topbar_right_collect_button);
        assertEquals(View.VISIBLE, toggle.getVisibility());
        assertEquals(R.mipmap.collect, shadowOf(toggle.getDrawable()).getCreatedFromResId());
        toggle.performClick();
        assertEquals(R.mipmap.collect1, shadowOf(toggle.getDrawable()).getCreatedFromResId());
        // Reading the article again through ArticleDataUtil shows that the toggle stores the flag
        // as well as changing the icon.
        assertEquals(1, article(4).getCollect());
        toggle.performClick();
        assertEquals(R.mipmap.collect, shadowOf(toggle.getDrawable()).getCreatedFromResId());
        assertEquals(0, article(4).getCollect());

        // The intent that start() queues is used to build a second detail screen, which must hide
        // the toggle.
        ArticleDetailActivity.start(a, m);
        ArticleDetailActivity b = detail(shadowOf(a).getNextStartedActivity()).get();
        assertEquals(View.GONE, b.findViewById(R.id.topbar_right_collect_button).getVisibility());
    }

    // 4. collections list the collected articles; un-collecting drops them; none shows the empty view
    @Test
    public void collectionsFollowCollectToggle() throws Exception {
        // Marks articles 2 and 9 as collected before CollectActivity is built, so they are its
        // starting rows, in that order.
        ArticleDataUtil.updateCollect(article(2), 1);
        ArticleDataUtil.updateCollect(article(9), 1);
        ActivityController<CollectActivity> c = Robolectric.buildActivity(CollectActivity.class).setup();
        assertEquals(Arrays.asList("全麦三明治", "凉拌鸡丝黄瓜"), rows(c.get()));
        // Each round opens the top row, un-collects it on its detail screen and resumes the list.
        // The first round leaves the other article; the second leaves only the empty-view text.
        for (String left : new String[] {"凉拌鸡丝黄瓜", "暂无内容"}) {
            Intent open = clickRow(c.get(), 0);
            assertEquals(0, open.getIntExtra("type", -1));
            ArticleDetailActivity d = detail(open).get();
            d.findViewById(R.id.topbar_right_collect_button).performClick();
            // The same CollectActivity is paused and resumed and its rows are read again; no new
            // one is built.
            c.pause().resume();
            assertEquals(Arrays.asList(left), rows(c.get()));
        }
    }

    // 5. 我的 opens 我的收藏 and 关于我们
    @Test
    public void mineTabOpensCollectAndAbout() {
        Activity main = tab(3);
        assertEquals(CollectActivity.class.getName(), click(main, R.id.tv_collect));
        assertEquals(AboutUsActivity.class.getName(), click(main, R.id.tv_about));
    }

    // 6. about shows the version, and customer service only when enabled
    @Test
    public void aboutShowsVersionAndService() {
        AboutUsActivity a = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("V2.5.6", ((TextView) a.findViewById(R.id.tv_app_version)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.tv_customer_service).getVisibility());
        // Set before the second AboutUsActivity is built, because the first was already set up
        // with the switch off.
        AppConfig.showCustomerService = true;
        AppConfig.customerServiceQq = "123";
        a = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        TextView qq = a.findViewById(R.id.tv_customer_service);
        assertEquals(View.VISIBLE, qq.getVisibility());
        assertTrue(qq.getText().toString().contains("123"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_service_des).getVisibility());
    }

    // 7. the VIP dialog reports pay / close and closes
    @Test
    public void vipDialogReportsPayAndClose() {
        Activity a = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        List<Boolean> got = new ArrayList<>();
        // Uses a new dialog per button. The listener appends true for pay and false for close, and
        // the final assertion checks them in that order.
        for (int id : new int[] {R.id.tv_pay, R.id.tv_close}) {
            DialogVipPay d = new DialogVipPay(a).setmImgListener(got::add);
            d.show();
            // Confirms that show() displayed this dialog before clicking inside it.
            assertSame(d, ShadowDialog.getLatestDialog());
            d.findViewById(id).performClick();
            assertFalse(d.isShowing());
        }
        assertEquals(Arrays.asList(true, false), got);
    }
}
