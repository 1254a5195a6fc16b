/*
 * Shows food entries grouped by category: a horizontal category strip decides which list
 * ArticleDataUtil supplies to the vertical food list below it. initView creates both lateinit
 * adapters and registers with EventBus, so it must run before any click or event arrives. Only the
 * first category (position 0) gets an add row and allows long-press edit or delete. A
 * RefreshFoodEvent reloads the list only while that category is checked. Dialog callbacks change
 * the adapter directly rather than reloading the whole list.
 */
package com.pelratra.food.calc.fragment

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.pelratra.food.calc.R
import com.pelratra.food.calc.activity.CaloriesSearchActivity
import com.pelratra.food.calc.activity.ConversionActivity
import com.pelratra.food.calc.adapter.CaloriesAdapter
import com.pelratra.food.calc.adapter.CategoryAdapter
import com.pelratra.food.calc.base.BaseFragment
import com.pelratra.food.calc.entity.RefreshFoodEvent
import com.pelratra.food.calc.util.ArticleDataUtil
import com.pelratra.food.calc.view.ModifyFoodDialog
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

class FoodFragment : BaseFragment() {
    override fun lazyLoad() = loadData()

    /**
     * Both adapters are assigned in initView, and every handler below reads them, so none of these
     * handlers may fire before initView has run.
     */
    private lateinit var mCategoryAdapter: CategoryAdapter
    private lateinit var mCaloriesAdapter: CaloriesAdapter

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun doRefreshFoodEvent(event: RefreshFoodEvent) {
        // Only the first category holds editable entries, so a refresh under any other category is
        // ignored. The list is rebuilt from the checked item, not patched.
        if (mCategoryAdapter.getCheckPosition() == 0) {
            requireView().findViewById<RecyclerView>(R.id.recycler_food).scrollToPosition(0)
            mCaloriesAdapter.setList(ArticleDataUtil.getFoods(mCategoryAdapter.getCheckItem()))
        }
    }

    /**
     * Inflated with a null parent because the view goes to addHeaderView, not into a ViewGroup. A
     * fresh view is built each time category 0 is selected.
     */
    @SuppressLint("InflateParams")
    private fun createAddFoodView(): View {
        val inflater = LayoutInflater.from(mContext)
        val view = inflater.inflate(R.layout.item_add, null)
        view.findViewById<TextView>(R.id.tv_item).text = "添加食物"
        view.findViewById<QMUIAlphaImageButton>(R.id.qib_item).setOnClickListener {
            // Opened without an item, the dialog creates a new entry, and its callback appends the
            // result to the end of the current list.
            ModifyFoodDialog(mContext) {
                mCaloriesAdapter.addData(it)
            }.show()
        }
        return view
    }

    override fun initView() {
        EventBus.getDefault().register(this)
        requireView().findViewById<QMUIAlphaImageButton>(R.id.qib_conversion).setOnClickListener {
            requireActivity().startActivity<ConversionActivity>()
        }
        requireView().findViewById<FrameLayout>(R.id.fl_search).setOnClickListener {
            CaloriesSearchActivity.start(mContext, "food")
        }
        mCategoryAdapter = CategoryAdapter()
        // The click only acts when updateCheckPosition returns true. Switching to category 0 adds
        // a freshly inflated add row through addHeaderView, and any other category calls removeAllHeaderView instead.
        mCategoryAdapter.setOnItemClickListener { _, _, position ->
            if (mCategoryAdapter.updateCheckPosition(position)) {
                // Jumps to the top before the list is swapped, so the new category starts at its
                // first row.
                requireView().findViewById<RecyclerView>(R.id.recycler_food).scrollToPosition(0)
                if (position == 0) {
                    mCaloriesAdapter.addHeaderView(createAddFoodView())
                } else {
                    mCaloriesAdapter.removeAllHeaderView()
                }
                mCaloriesAdapter.setList(ArticleDataUtil.getFoods(mCategoryAdapter.getCheckItem()))
            }
        }
        // Lays the categories out in a row and turns off change animations, so rows the adapter
        // updates are redrawn in place instead of cross-fading.
        requireView().findViewById<RecyclerView>(R.id.recycler_category).layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        (requireView().findViewById<RecyclerView>(R.id.recycler_category).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        requireView().findViewById<RecyclerView>(R.id.recycler_category).adapter = mCategoryAdapter
        // Filled before the food list is built, because the initial getFoods call reads
        // getCheckItem from this adapter.
        mCategoryAdapter.setList(ArticleDataUtil.getCategories("food"))


        mCaloriesAdapter = CaloriesAdapter()
        mCaloriesAdapter.setOnItemLongClickListener { _, _, position ->
            // Only items of the first category can be edited or deleted
            if (mCategoryAdapter.getCheckPosition() == 0) {
                // Read once at press time, so both menu actions work on the entry as it was when
                // it was pressed.
                val calories = mCaloriesAdapter.getItem(position)
                val builder = QMUIDialog.MenuDialogBuilder(mContext)
                builder.addItem("修改", DialogInterface.OnClickListener { di, _ ->
                    di.dismiss()
                    val dialog = ModifyFoodDialog(mContext, calories) {
                        // The edited result replaces the entry at the same position instead of
                        // being appended.
                        mCaloriesAdapter.setData(position, it)
                    }
                    dialog.show()
                })
                builder.addItem("删除", DialogInterface.OnClickListener { di, _ ->
                    di.dismiss()
                    QMUIDialog.MessageDialogBuilder(mContext).run {
                        setMessage("确定删除" + calories.name + "？")
                        addAction("取消") { dialog1, _ ->
                            dialog1.dismiss()
                        }
                        addAction("确定") { dialog1, _ ->
                            dialog1.dismiss()
                            // The row leaves the adapter first, then ArticleDataUtil deletes the
                            // stored record by its id.
                            mCaloriesAdapter.removeAt(position)
                            ArticleDataUtil.deleteFood(calories.id)
                        }
                    }.show()
                })
                builder.show()
            }
            // Returns false, so the long press is not reported as consumed.
            false
        }
        requireView().findViewById<RecyclerView>(R.id.recycler_food).layoutManager = LinearLayoutManager(mContext)
        requireView().findViewById<RecyclerView>(R.id.recycler_food).adapter = mCaloriesAdapter
        // The first category is checked at start, so it opens with its add row.
        mCaloriesAdapter.addHeaderView(createAddFoodView())
        mCaloriesAdapter.setList(ArticleDataUtil.getFoods(mCategoryAdapter.getCheckItem()))
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_food
    }
}
