/*
 * Lets the user browse food or exercise entries by category, manage the entries in the first
 * category, and record one for a meal, reporting the mode and meal type back to the caller. `init`
 * reads the mode and meal from intent extras, then builds a horizontal category list whose checked
 * item decides which entries the lower list shows. Changes to entries post a refresh event on
 * EventBus. Recording an entry, or a successful return from search, sets RESULT_OK with the same
 * "flag" and "type" extras.
 */
package com.pelratra.food.calc.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.pelratra.food.calc.R
import com.pelratra.food.calc.ad.AdActivity
import com.pelratra.food.calc.adapter.CaloriesAdapter
import com.pelratra.food.calc.adapter.CategoryAdapter
import com.pelratra.food.calc.entity.RefreshFoodEvent
import com.pelratra.food.calc.entity.RefreshMotionEvent
import com.pelratra.food.calc.util.ArticleDataUtil
import com.pelratra.food.calc.view.AddRecordDialog
import com.pelratra.food.calc.view.ModifyFoodDialog
import com.pelratra.food.calc.view.ModifyMotionDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import kotlinx.android.synthetic.main.activity_calories.*
import kotlinx.android.synthetic.main.item_btn_add.view.*
import org.greenrobot.eventbus.EventBus

class CaloriesActivity : AdActivity() {
    private lateinit var categoryAdapter: CategoryAdapter
    private lateinit var caloriesAdapter: CaloriesAdapter
    /**
     * Only the exact value "food" picks the food lists and dialogs; any other value takes the
     * exercise branch everywhere below.
     */
    private var recordFlag = "food" //运动/饮食
    private var mealType = "breakfast" //餐别

    override fun getLayoutId() = R.layout.activity_calories

    @SuppressLint("InflateParams")
    private fun createAddButtonView(): View {
        val view = LayoutInflater.from(context).inflate(R.layout.item_btn_add, null)
        view.findViewById<TextView>(R.id.tv_item).text =
            if (recordFlag == "food") "添加食物" else "添加运动"
        view.qib_item.setOnClickListener {
            if (recordFlag == "food")
                ModifyFoodDialog(context) {
                    // The created entry is appended to the shown list directly, and the event lets
                    // other subscribers reload.
                    caloriesAdapter.addData(it)
                    EventBus.getDefault().post(RefreshFoodEvent())
                }.show()
            else
                ModifyMotionDialog(context) {
                    caloriesAdapter.addData(it)
                    EventBus.getDefault().post(RefreshMotionEvent())
                }.show()
        }
        return view
    }

    override fun init() {
        // Extras replace the defaults only when present. These must be read before the adapters
        // below are filled, since every list and dialog branches on them.
        recordFlag = intent.getStringExtra("flag") ?: recordFlag
        mealType = intent.getStringExtra("type") ?: mealType
        topBar.setTitle(intent.getStringExtra("title"))
        topBar.addLeftBackImageButton().setOnClickListener { finish() }

        // A cancelled search leaves the result untouched. An OK result only sets this activity's
        // result and does not finish it.
        val turnSearch = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK, Intent().apply {
                    putExtra("flag", recordFlag)
                    putExtra("type", mealType)
                })
            }
        }
        fl_search.setOnClickListener {
            turnSearch.launch(
                CaloriesSearchActivity.createIntent(context, recordFlag, mealType)
            )
        }

        categoryAdapter = CategoryAdapter().apply {
            setOnItemClickListener { _, _, position ->
                if (updateCheckPosition(position)) {
                    recycler_calories.scrollToPosition(0)
                    // the first category carries an "add" header for custom entries
                    if (position == 0)
                        caloriesAdapter.addHeaderView(createAddButtonView())
                    else
                        caloriesAdapter.removeAllHeaderView()

                    if (recordFlag == "food")
                        caloriesAdapter.setList(
                            ArticleDataUtil.getFoods(getCheckItem())
                        )
                    else
                        caloriesAdapter.setList(
                            ArticleDataUtil.getMotions(getCheckItem())
                        )
                }
            }
        }
        recycler_category.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        (recycler_category.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        recycler_category.adapter = categoryAdapter
        // Categories depend on the mode, so this must follow the extras read above.
        categoryAdapter.setList(ArticleDataUtil.getCategories(recordFlag))

        caloriesAdapter = CaloriesAdapter(R.layout.item_calories).apply {
            // Only taps on the image view open the record dialog; taps elsewhere on the row do
            // nothing.
            addChildClickViewIds(R.id.iv_img)
            setOnItemChildClickListener { _, _, position -> //点击
                AddRecordDialog(
                    context, recordFlag, mealType, getItem(position)
                ) { //添加
                    // The result is set but the activity stays open, so several entries can be
                    // recorded. Each success overwrites the same result.
                    Intent().apply {
                        putExtra("flag", recordFlag)
                        putExtra("type", mealType)
                        activity.setResult(Activity.RESULT_OK, this)
                    }
                    Toast.makeText(this@CaloriesActivity, "记录成功", Toast.LENGTH_SHORT).show()
                }.show()
            }
            setOnItemLongClickListener { _, _, position -> //长按
                if (categoryAdapter.getCheckPosition() == 0) {
                    // Both `model` and `position` are captured at long-press time. The later
                    // `setData` and `removeAt` act on that position, so it must still match the
                    // list when the dialog action runs.
                    val model = getItem(position)
                    QMUIDialog.MenuDialogBuilder(context).apply {
                        addItem("修改") { dialog, _ -> //修改
                            dialog.dismiss()
                            if (recordFlag == "food")
                                ModifyFoodDialog(context, model) {
                                    caloriesAdapter.setData(position, it)
                                    EventBus.getDefault().post(RefreshFoodEvent())
                                }.show()
                            else
                                ModifyMotionDialog(context, model) {
                                    caloriesAdapter.setData(position, it)
                                    EventBus.getDefault().post(RefreshMotionEvent())
                                }.show()
                        }
                        addItem("删除") { dialog, _ -> //删除
                            dialog.dismiss()
                            QMUIDialog.MessageDialogBuilder(context).apply {
                                // The name of the entry shown in the confirm message is taken from
                                // the captured model.
                                setMessage("确定删除${model.name}？")
                                addAction("取消") { mDialog, _ ->
                                    mDialog.dismiss()
                                }
                                addAction("确定") { mDialog, _ -> //删除
                                    mDialog.dismiss()

                                    // The row is removed from the adapter first, then the entry is
                                    // deleted from storage by id, then the refresh event is
                                    // posted.
                                    caloriesAdapter.removeAt(position)
                                    if (recordFlag == "food") {
                                        ArticleDataUtil.deleteFood(model.id)
                                        EventBus.getDefault().post(RefreshFoodEvent())
                                    } else {
                                        ArticleDataUtil.deleteMotion(model.id)
                                        EventBus.getDefault().post(RefreshMotionEvent())
                                    }
                                }
                            }.show()
                        }
                    }.show()
                }
                // The listener always returns false, so the long press is reported as not consumed
                // even when the menu is shown.
                false
            }
        }
        recycler_calories.layoutManager = LinearLayoutManager(context)
        recycler_calories.adapter = caloriesAdapter
        // The first category is checked at start, so it opens with its add header.
        caloriesAdapter.addHeaderView(createAddButtonView())
        if (recordFlag == "food")
            caloriesAdapter.setList(ArticleDataUtil.getFoods(categoryAdapter.getCheckItem()))
        else
            caloriesAdapter.setList(ArticleDataUtil.getMotions(categoryAdapter.getCheckItem()))
    }

    companion object {
        /**
         * The extra keys must match those read in `init`. The title goes only to the top bar,
         * while "flag" and "type" decide the content and are sent back in the result.
         */
        fun createIntent(
            context: Context?,
            flag: String,
            type: String,
            title: String,
        ) =
            Intent(context, CaloriesActivity::class.java).apply {
                putExtra("flag", flag)
                putExtra("type", type)
                putExtra("title", title)
            }
    }
}
