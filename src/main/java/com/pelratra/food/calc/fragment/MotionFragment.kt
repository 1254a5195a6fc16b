/*
 * Shows exercise entries grouped by category, mirroring the food screen: the chosen category in
 * the horizontal strip selects which list ArticleDataUtil returns for the vertical motion list.
 * initView registers with EventBus and creates both lateinit adapters, so it has to run before any
 * click or event. Only category 0 shows an add row and offers long-press edit and delete. A
 * RefreshMotionEvent reloads the list only while that category is checked.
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
import com.pelratra.food.calc.adapter.CaloriesAdapter
import com.pelratra.food.calc.adapter.CategoryAdapter
import com.pelratra.food.calc.base.BaseFragment
import com.pelratra.food.calc.entity.RefreshMotionEvent
import com.pelratra.food.calc.util.ArticleDataUtil
import com.pelratra.food.calc.view.ModifyMotionDialog
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MotionFragment : BaseFragment() {
    override fun lazyLoad() = loadData()
    private lateinit var mCategoryAdapter: CategoryAdapter
    /**
     * Assigned in initView, and read by the event handler and every listener, so these must not
     * run before initView has run.
     */
    private lateinit var mCaloriesAdapter: CaloriesAdapter
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun doRefreshMotionEvent(event: RefreshMotionEvent) {
        // Refreshes are ignored unless the first category is checked. The whole list is rebuilt
        // from the checked category.
        if (mCategoryAdapter.getCheckPosition() == 0) {
            requireView().findViewById<RecyclerView>(R.id.recycler_motion).scrollToPosition(0)
            mCaloriesAdapter.setList(ArticleDataUtil.getMotions(mCategoryAdapter.getCheckItem()))
        }
    }

    /**
     * A null parent is used because the view goes to addHeaderView. A new instance is made each
     * time category 0 is chosen.
     */
    @SuppressLint("InflateParams")
    private fun createAddMotionView(): View {
        val inflater = LayoutInflater.from(mContext)
        val view = inflater.inflate(R.layout.item_add, null)
        view.findViewById<TextView>(R.id.tv_item).text = "添加运动"
        view.findViewById<QMUIAlphaImageButton>(R.id.qib_item).setOnClickListener {
            // With no item given, the dialog creates an entry, and the callback appends it to the
            // end of the current list.
            ModifyMotionDialog(mContext) {
                mCaloriesAdapter.addData(it)
            }.show()
        }
        return view
    }

    override fun initView() {
        EventBus.getDefault().register(this)
        requireView().findViewById<FrameLayout>(R.id.fl_search).setOnClickListener {
            CaloriesSearchActivity.start(mContext, "motion")
        }
        mCategoryAdapter = CategoryAdapter()
        // This acts only when updateCheckPosition reports a change. Category 0 gets a new add row
        // through addHeaderView, and other categories call removeAllHeaderView.
        mCategoryAdapter.setOnItemClickListener { _, _, position ->
            if (mCategoryAdapter.updateCheckPosition(position)) {
                // Scrolls to the top first, so the replaced list is shown from its first row.
                requireView().findViewById<RecyclerView>(R.id.recycler_motion).scrollToPosition(0)
                if (position == 0) {
                    mCaloriesAdapter.addHeaderView(createAddMotionView())
                } else {
                    mCaloriesAdapter.removeAllHeaderView()
                }
                mCaloriesAdapter.setList(ArticleDataUtil.getMotions(mCategoryAdapter.getCheckItem()))
            }
        }
        // Horizontal layout for the strip, with change animations off so rows updated by the
        // adapter redraw in place without a cross-fade.
        requireView().findViewById<RecyclerView>(R.id.recycler_category).layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        (requireView().findViewById<RecyclerView>(R.id.recycler_category).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        requireView().findViewById<RecyclerView>(R.id.recycler_category).adapter = mCategoryAdapter
        // Must be filled before getMotions is first called, since that call reads getCheckItem
        // from this adapter.
        mCategoryAdapter.setList(ArticleDataUtil.getCategories("motion"))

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
                    ModifyMotionDialog(mContext, calories) {
                        // The edited entry replaces the one at the pressed position.
                        mCaloriesAdapter.setData(position, it)
                    }.show()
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
                            // Removes the row from the adapter, then has ArticleDataUtil delete
                            // the record with the same id.
                            mCaloriesAdapter.removeAt(position)
                            ArticleDataUtil.deleteMotion(calories.id)
                        }
                    }.show()
                })
                builder.show()
            }
            // Returns false, so the long press is not marked as consumed.
            false
        }
        requireView().findViewById<RecyclerView>(R.id.recycler_motion).layoutManager = LinearLayoutManager(mContext)
        requireView().findViewById<RecyclerView>(R.id.recycler_motion).adapter = mCaloriesAdapter
        // The first category is checked at start, so it opens with its add row.
        mCaloriesAdapter.addHeaderView(createAddMotionView())
        mCaloriesAdapter.setList(ArticleDataUtil.getMotions(mCategoryAdapter.getCheckItem()))
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_motion
    }
}
