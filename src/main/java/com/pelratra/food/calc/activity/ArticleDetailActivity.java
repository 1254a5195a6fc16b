/*
 * Shows one article passed in the launching intent as a serialized DataModel under "model". The
 * article's HTML is parsed with Jsoup on a worker thread. Images, link targets and elements
 * matched by the class "f12 grey" are stripped, and the result is posted back to the UI thread
 * into the WebView. When the intent also carries "type" 0, a top-bar button toggles the article's
 * collect value through ArticleDataUtil; any other or absent type hides that button.
 */
package com.pelratra.food.calc.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.pelratra.food.calc.R;
import com.pelratra.food.calc.ad.AdActivity;
import com.pelratra.food.calc.entity.DataModel;
import com.pelratra.food.calc.util.ArticleDataUtil;
import com.pelratra.food.calc.view.ProgressWebView;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.Iterator;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ArticleDetailActivity extends AdActivity {
    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;

    @BindView(R.id.web_view)
    ProgressWebView webView;

    @BindView(R.id.bannerView) ViewGroup bannerView;


    private void onBackClick(View view) {
        this.finish();
    }

    //加载文章内容：去掉图片和链接后显示
    private void loadArticle(String content) {
        // The loading indicator shown here is hidden only inside the posted Runnable, once the
        // cleaned HTML string is ready.
        showLoading("加载中...");
        new Thread() {
           @Override
           public void run() {
               super.run();
               try {
                   // Parsing and cleanup run off the main thread; only the final serialized string
                   // crosses back to the UI thread.
                   Document document = Jsoup.parse(content);
                   document.getElementsByClass("f12 grey").remove();
                   Elements images = document.getElementsByTag("img");
                   Iterator<Element> imageIterator = images.iterator();
                   while (imageIterator.hasNext()) {
                       Element image = imageIterator.next();
                       image.removeAttr("img");
                   }
                   // Selecting every img and removing it takes the images out of the tree, so the
                   // WebView is never given them to load.
                   Elements imageElements = document.select("img");
                   imageElements.remove();
                   Elements links = document.getElementsByTag("a");
                   Iterator<Element> linkIterator = links.iterator();
                   while (linkIterator.hasNext()) {
                       Element link = linkIterator.next();
                       // Dropping href keeps each link's text in place but leaves nothing to
                       // navigate to inside the WebView.
                       link.removeAttr("href");
                   }
                   String html = document.toString();
                   // The WebView and the loading indicator are touched on the main thread, so the
                   // finished string is posted through topBar's handler.
                   topBar.post(new Runnable() {
                       @Override
                       public void run() {
                           hideLoading();
                           // A null base URL is passed, so relative paths left in the HTML have no
                           // base to resolve against.
                           webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                       }
                   });
               } catch (Exception e) {
                   e.printStackTrace();
               }
           }
        }.start();
    }

    /**
     * Sends no "type" extra, so init reads the default -1 and hides the collect button.
     */
    public static void start(Context context, DataModel model) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("model", model);
        context.startActivity(intent);
    }

    /**
     * Passing type 0 shows the collect toggle; CollectActivity and MoreArticleActivity open
     * articles this way.
     */
    public static void startWithType(Context context, DataModel model, int type) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("model", model);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        topBar.addLeftBackImageButton().setOnClickListener(v -> this.onBackClick(v));

        // The "model" extra is required: both start methods put it, and getTitle is called on it
        // without a null check.
        DataModel item = (DataModel) getIntent().getSerializableExtra("model");
        topBar.setTitle(item.getTitle());

        int type = getIntent().getIntExtra("type", -1);

        // The right button is always added and then shown or hidden by type, so the view with
        // R.id.topbar_right_collect_button exists either way.
        QMUIAlphaImageButton btnRight = topBar.addRightImageButton(R.mipmap.collect, R.id.topbar_right_collect_button);
        if (type == 0) {
            btnRight.setVisibility(View.VISIBLE);
            //根据收藏状态设置图标
            if (item.getCollect() == 0) {
                btnRight.setImageResource(R.mipmap.collect);
            }
            else {
                btnRight.setImageResource(R.mipmap.collect1);
            }
            // Each click reads item.getCollect(): 0 means not collected, so the icon becomes
            // collect1 and 1 is stored; any other value restores the collect icon and stores 0.
            btnRight.setOnClickListener(v -> {
                //更改图标
                if (item.getCollect() == 0) {
                    btnRight.setImageResource(R.mipmap.collect1);
                    ArticleDataUtil.updateCollect(item, 1);
                } else {
                    btnRight.setImageResource(R.mipmap.collect);
                    ArticleDataUtil.updateCollect(item, 0);
                }
            });
        }
        else {
            btnRight.setVisibility(View.GONE);
        }

        //加载并显示文章
        loadArticle(item.getContent());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_detail2;
    }
}
