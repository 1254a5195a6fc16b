/*
 * Shows a searchable, paged list of food or exercise entries, chosen by the "flag" extra, and lets
 * the user add new entries or log records from them. init reads the extras, builds the adapter,
 * wires the top bar, pull layout, add button and search field, and loads the first page. The page
 * counter is shared state: each loadData call fetches the current page from ArticleDataUtil and
 * then advances it. Entries created through the modify dialogs go to the top of the list and are
 * announced on EventBus.
 */
package com.pelratra.food.calc.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.food.calc.R
import com.pelratra.food.calc.ad.AdActivity
import com.pelratra.food.calc.adapter.CaloriesAdapter
import com.pelratra.food.calc.entity.CaloriesModel
import com.pelratra.food.calc.entity.RecordModel
import com.pelratra.food.calc.entity.RefreshFoodEvent
import com.pelratra.food.calc.entity.RefreshMotionEvent
import com.pelratra.food.calc.util.ArticleDataUtil
import com.pelratra.food.calc.view.AddRecordDialog
import com.pelratra.food.calc.view.AddRecordListener
import com.pelratra.food.calc.view.ModifyFoodDialog
import com.pelratra.food.calc.view.ModifyMotionDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.util.QMUIKeyboardHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.pullLayout.QMUIPullLayout
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast

@SuppressLint("All")
class CaloriesSearchActivity : AdActivity() {
    companion object {
        fun start(context: Context?, flag: String) {
            context?.startActivity<CaloriesSearchActivity>("flag" to flag)
        }

        /**
         * Only intents built here set ShowAdd to true, so only they enable logging a record from
         * an item; start leaves it false.
         */
        fun createIntent(context: Context?, flag: String, type: String): Intent {
            return Intent(context, CaloriesSearchActivity::class.java).apply {
                putExtra("flag", flag)
                putExtra("type", type)
                putExtra("ShowAdd", true)
            }
        }
    }

    private var showAdd = false
    private lateinit var mAdapter: CaloriesAdapter
    /**
     * Index of the next page to fetch. It is 0 before any load and 1 after the first.
     */
    private var page = 0
    private var title = "食物"
    private var flag = "food"
    private var type = "breakfast"
    private var keyword = ""

    override fun init() {
        flag = intent.getStringExtra("flag") ?: flag
        // Any flag other than "food" is treated as exercise, both for the titles and for the data
        // source.
        title = if (flag == "food") "食物" else "运动"
        showAdd = intent.getBooleanExtra("ShowAdd", showAdd)
        type = intent.getStringExtra("type") ?: type

        findViewById<QMUITopBarLayout>(R.id.topBar).setTitle("搜索$title")
        findViewById<QMUITopBarLayout>(R.id.topBar).addLeftBackImageButton().setOnClickListener { onBackClick(it) }

        // With showAdd, tapping an item's image opens AddRecordDialog. Otherwise the adapter gets
        // no child click listener, so items only display.
        if (showAdd) {
            mAdapter = CaloriesAdapter(R.layout.item_calories).apply {
                addChildClickViewIds(R.id.iv_img)
                setOnItemChildClickListener(this@CaloriesSearchActivity::onSearchItemClick)
            }
        } else {
            mAdapter = CaloriesAdapter()
        }
        findViewById<RecyclerView>(R.id.recycler_search).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.recycler_search).adapter = mAdapter
        // Loads page 0 with an empty keyword, which leaves page at 1.
        loadData()
        findViewById<TextView>(R.id.tv_add).text = "添加$title"
        findViewById<QMUIAlphaImageButton>(R.id.qib_add).setOnClickListener(this::onAddButtonClick)
        findViewById<QMUIPullLayout>(R.id.pull_layout).setActionListener(this::onPullAction)
        findViewById<EditText>(R.id.et_search).setOnKeyListener(this::onSearchKey)
    }

    override fun onInitViews() {
        super.onInitViews()
        // Posting to the top bar defers the reload to a later frame. Resetting page to 0 makes
        // loadData replace the list instead of appending to it.
        findViewById<QMUITopBarLayout>(R.id.topBar).post(this::reloadFromFirstPage)
    }

    override fun getLayoutId(): Int = R.layout.activity_calories_search

    private fun reloadFromFirstPage() {
        page = 0
        loadData()
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onSearchItemClick(quickAdapter: BaseQuickAdapter<*, *>, clickedView: View, position: Int) {
        // position indexes the adapter's current data. The meal type from the intent goes to the
        // dialog unchanged.
        AddRecordDialog(context, flag, type, mAdapter.getItem(position), AddRecordListener { onRecordAdded(it) }).show()
    }

    private fun onRecordAdded(model: RecordModel) {
        // RESULT_OK reaches the activity that started this one for a result, telling it that a
        // record was saved.
        setResult(Activity.RESULT_OK)
        toast("记录成功")
    }

    private fun onAddButtonClick(view: View) {
        if (flag == "food") {
            ModifyFoodDialog(context, this::onFoodModified).show()
        } else {
            ModifyMotionDialog(context, this::onMotionModified).show()
        }
    }

    private fun onFoodModified(model: CaloriesModel) {
        // Inserting at index 0 does not change page, so later pages still append after the
        // existing items.
        mAdapter.addData(0, model)
        findViewById<RecyclerView>(R.id.recycler_search).scrollToPosition(0)
        EventBus.getDefault().post(RefreshFoodEvent())
    }

    private fun onMotionModified(model: CaloriesModel) {
        mAdapter.addData(0, model)
        findViewById<RecyclerView>(R.id.recycler_search).scrollToPosition(0)
        EventBus.getDefault().post(RefreshMotionEvent())
    }

    private fun onPullAction(action: QMUIPullLayout.PullAction) {
        // A bottom pull loads the next page before finishing the action
        if (action.pullEdge == QMUIPullLayout.PULL_EDGE_BOTTOM) {
            // A bottom pull waits 500 ms, appends the next page, then ends the pull animation.
            // Other edges only end the animation on the next frame.
            findViewById<QMUIPullLayout>(R.id.pull_layout).postDelayed({
                loadData()
                findViewById<QMUIPullLayout>(R.id.pull_layout).finishActionRun(action)
            }, 500)
        } else {
            findViewById<QMUIPullLayout>(R.id.pull_layout).post {
                findViewById<QMUIPullLayout>(R.id.pull_layout).finishActionRun(action)
            }
        }
    }

    private fun onSearchKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        // Reacting only to ACTION_UP handles each Enter press once. Returning false lets the
        // EditText still process the key. page is not reset here.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
            keyword = findViewById<EditText>(R.id.et_search).text.toString()
            QMUIKeyboardHelper.hideKeyboard(findViewById<EditText>(R.id.et_search))
            showAd()
        }
        return false
    }

    private fun loadData() {
        val articles = if (flag == "food") {
            ArticleDataUtil.searchFood(keyword, page)
        } else {
            ArticleDataUtil.searchMotion(keyword, page)
        }
        // For example, the first call sees page 0, replaces the list and sets page to 1. A bottom
        // pull then fetches page 1, appends it, and sets page to 2.
        if (page == 0) {
            findViewById<RecyclerView>(R.id.recycler_search).scrollToPosition(0)
            mAdapter.setNewInstance(articles)
        } else {
            mAdapter.addData(articles)
        }
        page++
    }
}
