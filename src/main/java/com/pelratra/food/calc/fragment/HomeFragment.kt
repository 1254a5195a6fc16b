/*
 * Builds the home screen, which shows the user's body-index figures, today's calorie intake
 * against a daily target, habit cards, and five day-scoped lists: breakfast, lunch, dinner, snacks
 * and motion. Every list is rebuilt from LitePal RecordModel rows whose time equals currentDate.
 * Each list is a header row (item type 0) followed by one row per record (item type 1). Adding an
 * entry opens CaloriesActivity through resultLauncher, and the result callback reloads only the
 * sections that the returned flag names. A main-thread handler checks the date once a second and
 * calls refreshAllSections when the day changes, and habit-day counts are recomputed on every
 * resume.
 */
package com.pelratra.food.calc.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.pelratra.food.calc.R
import com.pelratra.food.calc.activity.BodyActivity
import com.pelratra.food.calc.activity.CaloriesActivity
import com.pelratra.food.calc.activity.HeathHabitActivity
import com.pelratra.food.calc.activity.YourCaloriesActivity
import com.pelratra.food.calc.ad.AdFragment
import com.pelratra.food.calc.adapter.ChoiceAdapter
import com.pelratra.food.calc.decoration.GridSpaceItemDecoration
import com.pelratra.food.calc.entity.BodyIndexModel
import com.pelratra.food.calc.entity.HabitModel
import com.pelratra.food.calc.entity.HabitTypeModel
import com.pelratra.food.calc.entity.HeathTypeModel
import com.pelratra.food.calc.entity.HomeModel
import com.pelratra.food.calc.entity.RecordModel
import com.pelratra.food.calc.entity.TargetModel
import com.pelratra.food.calc.util.SpUtils
import com.pelratra.food.calc.view.HeatQuantityProgress
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ldf.calendar.model.CalendarDate
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.layout.QMUIFrameLayout
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.QMUIFontFitTextView
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import org.litepal.LitePal
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 首页
 */
@SuppressLint("SetTextI18n")
class HomeFragment : AdFragment() {

    /**
     * Preferences store named "BodyIndex". BodyIndexModel.load reads from it, and the "display"
     * result branch reads its "Display" key.
     */
    private lateinit var mSpUtils : SpUtils
    /**
     * Set only by updateBodyIndexViews. updateIntakeViews reads its dayKcal, so the body-index
     * refresh must run before any intake refresh.
     */
    private lateinit var mBodyIndexModel: BodyIndexModel
    /**
     * Replays the add request stored in flag, type and mealName by the lunch, dinner, snacks and
     * motion add buttons. All three must already be set, because each is force-unwrapped.
     */
    private fun launchPendingCalories() {
        launchCaloriesActivity(flag!!, type!!, mealName!!)
    }

    /**
     * Assigned in initView. Every launch, including the one from launchCaloriesActivity, needs
     * initView to have run first.
     */
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>
    private lateinit var mBreakfastAdapter: HomeItemAdapter
    private lateinit var mLunchAdapter: HomeItemAdapter
    private lateinit var mDinnerAdapter: HomeItemAdapter
    private lateinit var mSnacksAdapter: HomeItemAdapter
    private lateinit var mMotionAdapter: HomeItemAdapter
    private lateinit var choiceAdapter: ChoiceAdapter
    /**
     * flag, type and mealName are written together by an add-button click and only read by
     * launchPendingCalories, so they always describe the last add button that was tapped.
     */
    private var flag: String? = null
    private var type: String? = null
    private var mealName: String? = null
    /**
     * Unpadded year-month-day taken from CalendarDate. It is the key for HabitModel.date, while
     * currentDate keys RecordModel.time.
     */
    private var todayDate: String? = null

    // 当前日期(yyyy-MM-dd)，用于检测跨天
    private var currentDate: String = ""
    /**
     * Zero-padded form that is compared against RecordModel.time. It uses the default locale.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    private fun loadBreakfastList() {
        // The adapter, card radius and RecyclerView are set up only on the first call. Later calls
        // just replace the list data.
        if (!this::mBreakfastAdapter.isInitialized) {
            view!!.findViewById<QMUIFrameLayout>(R.id.qfl_breakfast).radius = QMUIDisplayHelper.dp2px(mContext, 10)
            mBreakfastAdapter = HomeItemAdapter()
            mBreakfastAdapter.addChildClickViewIds(R.id.iv_add_item, R.id.iv_delete_item)
            mBreakfastAdapter.setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.iv_delete_item -> confirmDeleteRecord(position, mBreakfastAdapter)
                    // Breakfast opens the calorie page directly. The other four lists store a
                    // pending request and call showAd() instead.
                    R.id.iv_add_item -> launchCaloriesActivity("food", "breakfast", "早餐")
                }
            }
            // Change animations are turned off so that setNewInstance and removeAt do not
            // cross-fade rows. The cast assumes the RecyclerView still uses its default
            // SimpleItemAnimator.
            view!!.findViewById<RecyclerView>(R.id.recycler_breakfast).apply {
                layoutManager = LinearLayoutManager(mContext)
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                adapter = mBreakfastAdapter
            }
        }

        // Position 0 is always the header. Record rows follow in query order, so an adapter
        // position maps straight to the clicked record.
        val breakfastData = arrayListOf<HomeModel>().apply {
            HomeModel(0, "早餐").apply {
                icon = R.mipmap.ic_menu_yunshi
                des = "建议摄入不超过28%"
            }.let { add(it) }

            // Only breakfast records whose time matches today's padded date are loaded. On an
            // empty result the list shows just the header.
            LitePal.where("type=? and time=?", "breakfast", currentDate)
                .find(RecordModel::class.java)?.forEach { record ->
                    HomeModel(1, record.name).apply {
                        id = record.id
                        weight = record.weight
                        calories = "${record.calories}千卡"
                        type = "breakfast"
                    }.let { add(it) }
                }
        }
        // Replaces the whole list, so repeated loads never duplicate rows.
        mBreakfastAdapter.setNewInstance(breakfastData)
    }

    private fun loadDinnerList() {
        if (!this::mDinnerAdapter.isInitialized) {
            view!!.findViewById<QMUIFrameLayout>(R.id.qfl_dinner).radius = QMUIDisplayHelper.dp2px(mContext, 10)
            mDinnerAdapter = HomeItemAdapter()
            mDinnerAdapter.addChildClickViewIds(R.id.iv_add_item, R.id.iv_delete_item)
            mDinnerAdapter.setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.iv_delete_item -> confirmDeleteRecord(position, mDinnerAdapter)
                    // Nothing is launched here. The request is kept in the three fields until
                    // launchPendingCalories runs from onLazyLoad.
                    R.id.iv_add_item -> {
                        flag = "food"
                        type = "dinner"
                        mealName = "晚餐"
                        showAd()
                    }
                }
            }
            view!!.findViewById<RecyclerView>(R.id.recycler_dinner).apply {
                layoutManager = LinearLayoutManager(mContext)
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                adapter = mDinnerAdapter
            }
        }
        val listDinner = arrayListOf<HomeModel>().apply {
            HomeModel(0, "晚餐").apply {
                icon = R.mipmap.ic_menu_wancan
                des = "建议摄入不超过31%"
            }.let { add(it) }

            // Same query shape as breakfast, with type "dinner". The stored record's type and the
            // add button's type value must match for rows to appear.
            LitePal.where("type=? and time=?", "dinner", currentDate)
                .find(RecordModel::class.java)?.forEach { item ->
                    HomeModel(1, item.name).apply {
                        id = item.id
                        weight = item.weight
                        calories = "${item.calories}千卡"
                        type = "dinner"
                    }.let { add(it) }
                }
        }
        mDinnerAdapter.setNewInstance(listDinner)
    }

    private fun loadLunchList() {
        if (!this::mLunchAdapter.isInitialized) {
            view!!.findViewById<QMUIFrameLayout>(R.id.qfl_lunch).radius = QMUIDisplayHelper.dp2px(mContext, 10)
            mLunchAdapter = HomeItemAdapter()
            mLunchAdapter.addChildClickViewIds(R.id.iv_add_item, R.id.iv_delete_item)
            mLunchAdapter.setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.iv_delete_item -> confirmDeleteRecord(position, mLunchAdapter)
                    R.id.iv_add_item -> {
                        flag = "food"
                        type = "lunch"
                        mealName = "午餐"
                        showAd()
                    }
                }
            }
            view!!.findViewById<RecyclerView>(R.id.recycler_lunch).apply {
                layoutManager = LinearLayoutManager(mContext)
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                adapter = mLunchAdapter
            }
        }
        val listLunch = arrayListOf<HomeModel>().apply {
            HomeModel(0, "午餐").apply {
                icon = R.mipmap.ic_menu_wucan
                des = "建议摄入不超过40%"
            }.let { add(it) }

            LitePal.where("type=? and time=?", "lunch", currentDate)
                .find(RecordModel::class.java)?.forEach { item ->
                    HomeModel(1, item.name).apply {
                        id = item.id
                        weight = item.weight
                        calories = "${item.calories}千卡"
                        type = "lunch"
                    }.let { add(it) }
                }
        }
        mLunchAdapter.setNewInstance(listLunch)
    }

    /**
     * Motion rows are recorded with flag "motion", so they never enter the food-only sum in
     * updateIntakeViews.
     */
    private fun loadMotionList() {
        if (!this::mMotionAdapter.isInitialized) {
            view!!.findViewById<QMUIFrameLayout>(R.id.qfl_motion).radius = QMUIDisplayHelper.dp2px(mContext, 10)
            mMotionAdapter = HomeItemAdapter()
            mMotionAdapter.addChildClickViewIds(R.id.iv_add_item, R.id.iv_delete_item)
            mMotionAdapter.setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.iv_delete_item -> confirmDeleteRecord(position, mMotionAdapter)
                    R.id.iv_add_item -> {
                        flag = "motion"
                        type = "motion"
                        mealName = "运动"
                        showAd()
                    }
                }
            }
            view!!.findViewById<RecyclerView>(R.id.recycler_motion).apply {
                layoutManager =
                    LinearLayoutManager(mContext)
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                adapter = mMotionAdapter
            }
        }
        val listMotion = arrayListOf<HomeModel>().apply {
            HomeModel(0, "运动").apply {
                icon = R.mipmap.ic_menu_yundong
                des = "适当运动"
            }.let { add(it) }

            LitePal.where("type=? and time=?", "motion", currentDate)
                .find(RecordModel::class.java)?.forEach { item ->
                    HomeModel(1, item.name).apply {
                        id = item.id
                        weight = item.weight
                        // Motion calories are rounded half-up to one decimal for display. For
                        // example, 87.26 shows as "87.3千卡".
                        calories = "${BigDecimal(item.calories).setScale(1, RoundingMode.HALF_UP).toPlainString()}千卡"
                        type = "motion"
                    }.let { add(it) }
                }
        }
        mMotionAdapter.setNewInstance(listMotion)
    }

    /**
     * Same build-once-then-reload pattern as the other lists, using the snacks card and type
     * "snacks".
     */
    private fun loadSnacksList() {
        if (!this::mSnacksAdapter.isInitialized) {
            view!!.findViewById<QMUIFrameLayout>(R.id.qfl_snacks).radius = QMUIDisplayHelper.dp2px(mContext, 10)
            mSnacksAdapter = HomeItemAdapter()
            mSnacksAdapter.addChildClickViewIds(R.id.iv_add_item, R.id.iv_delete_item)
            mSnacksAdapter.setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.iv_delete_item -> confirmDeleteRecord(position, mSnacksAdapter)
                    R.id.iv_add_item -> {
                        flag = "food"
                        type = "snacks"
                        mealName = "零食"
                        showAd()
                    }
                }
            }
            view!!.findViewById<RecyclerView>(R.id.recycler_snacks).apply {
                layoutManager = LinearLayoutManager(mContext)
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                adapter = mSnacksAdapter
            }
        }
        val listSnacks = arrayListOf<HomeModel>().apply {
            HomeModel(0, "零食").apply {
                icon = R.mipmap.ic_menu_lingshi
                des = "建议摄入不超过15%"
            }.let { add(it) }

            LitePal.where("type=? and time=?", "snacks", currentDate)
                .find(RecordModel::class.java)?.forEach { item ->
                    HomeModel(1, item.name).apply {
                        id = item.id
                        weight = item.weight
                        calories = "${item.calories}千卡"
                        type = "snacks"
                    }.let { add(it) }
                }
        }
        mSnacksAdapter.setNewInstance(listSnacks)
    }

    /**
     * The handler is bound to the main looper, so handleMessage can touch views. It acts as a
     * one-second polling timer that uses message code 101.
     */
    private val timeHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // The date is recomputed on each tick. A refresh happens only when the padded date
            // string differs from the stored one, which is at most once per day change.
            val newDate = dateFormat.format(Calendar.getInstance().time)
            if (currentDate != newDate) {
                currentDate = newDate
                // todayDate is renewed alongside currentDate so habit records and food records
                // switch days together.
                CalendarDate().run { todayDate = "$year-$month-$day" }
                refreshAllSections()
            }
            // Each tick queues the next one, so the timer keeps running until stopTimer removes
            // the pending message.
            startTimer()
        }
        // Queues the first tick one second from now.
        fun startTimer() { sendEmptyMessageDelayed(101, 1000) }
        // Removes only pending code-101 messages. A tick that is already running will still queue
        // its successor.
        fun stopTimer() { removeMessages(101) }
    }

    /**
     * 刷新首页所有区域（习惯类型、身体指数、饮食/运动列表、打卡天数）
     */
    private fun refreshAllSections() {
        // Habit types come first so the seeded HabitTypeModel rows exist before updateHabitCounts
        // indexes them. The body index comes before the lists and before any intake sum, because
        // it sets mBodyIndexModel.
        loadHabitTypes()
        updateBodyIndexViews()
        loadBreakfastList()
        loadLunchList()
        loadDinnerList()
        loadSnacksList()
        loadMotionList()
        updateHabitCounts()
    }

    /**
     * 启动热量录入页面
     */
    private fun launchCaloriesActivity(flag: String, type: String, mealName: String) {
        // Launched through resultLauncher, so the result is handled by the callback registered in
        // initView.
        resultLauncher.launch(CaloriesActivity.createIntent(mContext, flag, type, mealName))
    }

    /**
     * 显示删除确认弹窗
     */
    private fun confirmDeleteRecord(position: Int, adapter: HomeItemAdapter) {
        // The delete happens only after confirmation. Cancel just closes the dialog.
        val dialog = QMUIDialog.MessageDialogBuilder(mContext)
            .setMessage("确定删除此条记录？")
        dialog.addAction("取消") { d, _ -> d.dismiss() }
            .addAction("确定") { d, _ ->
                d.dismiss()
                // Uses the position captured at click time, which matches the row while the list
                // is unchanged in between.
                val item = adapter.getItem(position)
                // The database row is deleted by the record id that the load methods copied into
                // HomeModel.id.
                LitePal.delete(RecordModel::class.java, item.id)
                // 运动行不影响今日摄入热量总览，跳过 updateIntakeViews
                if (item.type != "motion") {
                    updateIntakeViews()
                }
                // The row is removed from the adapter directly instead of reloading the section,
                // so the other rows keep their views.
                adapter.removeAt(position)
            }.show()
    }

    /**
     * 刷新今日摄入热量显示
     */
    private fun updateIntakeViews() {
        // Sums calories of every food-flagged record dated today across all four meals, read as an
        // Int. With no rows the sum is 0.
        val todayCal = LitePal.where("flag=? and time=?", "food", currentDate)
            .sum(RecordModel::class.java, "calories", Int::class.java)
        view!!.findViewById<TextView>(R.id.tv_today_ingestion).text = "${todayCal}千卡"
        // The progress view gets the daily target as its maximum and today's sum as its value. For
        // example, dayKcal 1800 and 450 eaten.
        view!!.findViewById<HeatQuantityProgress>(R.id.heat_quantity_progress)
            .setMax(mBodyIndexModel.dayKcal, todayCal)
    }

    /**
     * 刷新身体指数区域（基础 + 热量 + 进度条）
     */
    private fun updateBodyIndexViews() {
        // Recomputes the stored figures when any one of BMI, body-fat ratio or basal metabolism is
        // still zero, for example before the user has entered body data.
        mBodyIndexModel = BodyIndexModel().load(mSpUtils).apply {
            if (bmi == 0f || bodyFatRatio == 0f || basalMetabolism == 0) {
                calc()
            }
        }

        view!!.findViewById<TextView>(R.id.tv_bmi).text = mBodyIndexModel.bmi.toString()
        view!!.findViewById<TextView>(R.id.tv_body_fat_ratio).text =
            "${mBodyIndexModel.bodyFatRatio}%"
        view!!.findViewById<TextView>(R.id.tv_basal_metabolism).text =
            "${mBodyIndexModel.basalMetabolism}千卡"

        // The ideal weight is doubled and rounded half-up to one decimal before it gets the 斤
        // suffix. For example, 62.35 becomes "124.7".
        val idealWeight = BigDecimal(mBodyIndexModel.weightIdeal * 2.0)
            .setScale(1, RoundingMode.HALF_UP).toPlainString()
        view!!.findViewById<TextView>(R.id.tv_ideal_weight).text = "${idealWeight}斤"

        // The daily calorie target is derived only when none is stored yet.
        if (mBodyIndexModel.dayKcal == 0) {
            mBodyIndexModel.calcDayKcal()
        }

        view!!.findViewById<QMUIFontFitTextView>(R.id.tv_display).text = mBodyIndexModel.display
        view!!.findViewById<QMUIFontFitTextView>(R.id.tv_intake).text =
            "${mBodyIndexModel.dayKcal}千卡"
        view!!.findViewById<TextView>(R.id.tv_estimated_consumption).text =
            "${mBodyIndexModel.basalMetabolism}千卡"

        // Called last because it reads the dayKcal that was just set.
        updateIntakeViews()
    }

    /**
     * 加载健康习惯类型列表
     */
    private fun loadHabitTypes() {
        // Rows are used as-is only when they exist and the first one has an image name. Otherwise
        // the table is wiped and reseeded.
        val data = LitePal.findAll(HabitTypeModel::class.java)
        if (data.size > 0 && !TextUtils.isEmpty(data[0].imgName)) {
            choiceAdapter.setList(data)
        } else {
            // Reseeding does not call setList, so the adapter shows the new rows only after a
            // later call to this method.
            LitePal.deleteAll(HabitTypeModel::class.java)
            HeathTypeModel.getData().forEach {
                HabitTypeModel().apply {
                    // The full resource name is stored rather than the integer id, so that the row
                    // keeps a name string for its image.
                    imgName = resources.getResourceName(it.img)
                    title = it.title
                    count = it.count
                    save()
                }
            }
        }

        // Makes sure exactly one TargetModel row exists, starting at zero counts, the first time
        // the screen loads.
        if (LitePal.findFirst(TargetModel::class.java) == null) {
            TargetModel().apply {
                lastCount = 0
                nowCount = 0
                save()
            }
        }
    }

    /**
     * 更新健康习惯打卡天数
     */
    private fun updateHabitCounts() {
        // todayDate is the unpadded key, so it has to match how HabitModel.date is saved
        // elsewhere.
        val todayRecord = LitePal.where("date=?", todayDate)
            .find(HabitModel::class.java)

        val habitTypes = LitePal.findAll(HabitTypeModel::class.java)
        val values = ContentValues()

        // Counts are rewritten only when today's habit row already exists. On the first visit of a
        // day, the row is created instead and counts stay as they were.
        if (todayRecord.size > 0) {
            // Each total counts every day ever marked with that habit, not only today. For
            // example, five rows with drink=1 give "累计5天".
            val waterTotal = LitePal.where("drink=?", "1").find(HabitModel::class.java)
            val earlyTotal = LitePal.where("early=?", "1").find(HabitModel::class.java)
            val sleepTotal = LitePal.where("sleep=?", "1").find(HabitModel::class.java)
            val pooTotal = LitePal.where("poo=?", "1").find(HabitModel::class.java)

            // The ContentValues object is reused. Each put overwrites the single "count" key
            // before each update. Indexes 0 to 3 assume the seeded order drink, early, sleep, poo,
            // and at least four rows.
            if (waterTotal.size > 0) {
                values.put("count", "累计${waterTotal.size}天")
                LitePal.update(HabitTypeModel::class.java, values, habitTypes[0].id)
            } else {
                values.put("count", "暂无记录")
                LitePal.update(HabitTypeModel::class.java, values, habitTypes[0].id)
            }

            if (earlyTotal.size > 0) {
                values.put("count", "累计${earlyTotal.size}天")
                LitePal.update(HabitTypeModel::class.java, values, habitTypes[1].id)
            } else {
                values.put("count", "暂无记录")
                LitePal.update(HabitTypeModel::class.java, values, habitTypes[1].id)
            }

            if (sleepTotal.size > 0) {
                values.put("count", "累计${sleepTotal.size}天")
                LitePal.update(HabitTypeModel::class.java, values, habitTypes[2].id)
            } else {
                values.put("count", "暂无记录")
                LitePal.update(HabitTypeModel::class.java, values, habitTypes[2].id)
            }

            if (pooTotal.size > 0) {
                values.put("count", "累计${pooTotal.size}天")
                LitePal.update(HabitTypeModel::class.java, values, habitTypes[3].id)
            } else {
                values.put("count", "暂无记录")
                LitePal.update(HabitTypeModel::class.java, values, habitTypes[3].id)
            }
            // Reloads the types so the cards show the counts just written.
            loadHabitTypes()
        } else {
            // Creates today's blank habit record with all flags and counters at zero, so a later
            // call takes the counting branch.
            HabitModel().apply {
                drink = 0
                early = 0
                sleep = 0
                poo = 0
                date = todayDate
                waterCount = 0
                waterTime = 0
                pooTime = 0
                save()
            }
        }
    }

    /**
     * 首页今日饮食/运动列表适配器
     */
    private class HomeItemAdapter :
        BaseMultiItemQuickAdapter<HomeModel, BaseViewHolder>(null) {

        /**
         * The view-type numbers match the itemType given to HomeModel in the load methods: 0 for
         * the header, 1 for a record.
         */
        init {
            addItemType(0, R.layout.item_top)
            addItemType(1, R.layout.item_bottom)
        }

        /**
         * Both layouts reuse tv_title and tv_des. For record rows, tv_des holds the weight.
         */
        override fun convert(helper: BaseViewHolder, item: HomeModel) {
            if (item.itemType == 0) {
                helper.setImageResource(R.id.iv_image, item.icon)
                helper.setText(R.id.tv_title, item.name)
                helper.setText(R.id.tv_des, item.des)
            } else {
                helper.setText(R.id.tv_title, item.name)
                helper.setText(R.id.tv_des, item.weight)
                helper.setText(R.id.tv_calorie, item.calories)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home
    }

    @RequiresApi(Build.VERSION_CODES.N)
    override fun initView() {
        // Sets up preferences and the result handler before any section load, since both are read
        // by the refreshes posted below.
        mSpUtils = SpUtils(mContext, "BodyIndex")
        // The result handler ignores cancelled results. On RESULT_OK it dispatches on the "flag"
        // extra and updates only the section it names.
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                when (it.data?.getStringExtra("flag")) {
                    "bodyindex" -> view!!.findViewById<ConstraintLayout>(R.id.cl_top).post {
                        // Each branch is posted to cl_top, so the update runs on a later
                        // main-thread pass rather than inside the result callback.
                        updateBodyIndexViews()
                    }

                    "motion" -> view!!.findViewById<ConstraintLayout>(R.id.cl_top).post {
                        loadMotionList()
                    }

                    "display" -> view!!.findViewById<ConstraintLayout>(R.id.cl_top).post {
                        // The goal text is read straight from preferences, falling back to "维持塑形"
                        // when the key is absent.
                        view!!.findViewById<QMUIFontFitTextView>(R.id.tv_display)
                            .text = mSpUtils.getString("Display", "维持塑形")
                    }

                    "food" -> view!!.findViewById<ConstraintLayout>(R.id.cl_top).post {
                        // Any food result changes the intake total, so it is refreshed first. The
                        // "type" extra then selects the one meal list to reload, and an unknown
                        // type reloads none.
                        updateIntakeViews()
                        when (it.data?.getStringExtra("type")) {
                            "breakfast" -> {
                                loadBreakfastList()
                            }
                            "lunch" -> {
                                loadLunchList()
                            }
                            "dinner" -> {
                                loadDinnerList()
                            }
                            "snacks" -> {
                                loadSnacksList()
                            }
                        }
                    }
                }
            }
        }

        // 初始化当前日期
        val today = CalendarDate()
        // todayDate is built without zero padding, unlike currentDate. The timer renews both when
        // the day changes.
        todayDate = "${today.year}-${today.month}-${today.day}"
        // Both date keys are set before the first refresh, because every query below depends on
        // them.
        currentDate = dateFormat.format(Calendar.getInstance().time)

        // 健康习惯卡片列表
        view!!.findViewById<RecyclerView>(R.id.rv_heath).apply {
            // Habit cards are shown two per row, with 14dp and 17dp spacing passed to the grid
            // decoration.
            layoutManager = GridLayoutManager(mContext, 2)
            addItemDecoration(
                GridSpaceItemDecoration(
                    2,
                    QMUIDisplayHelper.dp2px(mContext, 14),
                    QMUIDisplayHelper.dp2px(mContext, 17)
                )
            )
            choiceAdapter = ChoiceAdapter(null)
            adapter = choiceAdapter
            // The clicked position is handed to HeathHabitActivity, which ties card order to the
            // habit order seeded in loadHabitTypes.
            choiceAdapter.setOnItemClickListener { adapter, _, position ->
                HeathHabitActivity.start(mContext, position)
            }
        }

        // Both buttons open their pages through resultLauncher, so their "bodyindex" or "display"
        // result flags reach the callback above.
        view!!.findViewById<QMUIAlphaImageButton>(R.id.qib_base_index_more).setOnClickListener {
            resultLauncher.launch(Intent(mContext, BodyActivity::class.java))
        }

        view!!.findViewById<QMUIAlphaImageButton>(R.id.qib_calories_more).setOnClickListener {
            resultLauncher.launch(Intent(mContext, YourCaloriesActivity::class.java))
        }

        // 通过消息队列首次加载数据
        view!!.findViewById<ConstraintLayout>(R.id.cl_top).post {
            // The first full load is posted so it runs after initView returns.
            refreshAllSections()
        }
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        // Posted to run after the lazy-load work, using whatever add request was stored last.
        view!!.findViewById<ConstraintLayout>(R.id.cl_top).post { launchPendingCalories() }
    }

    override fun onPause() {
        super.onPause()
        // Stops the date check while the fragment is not visible.
        timeHandler.stopTimer()
    }

    override fun onResume() {
        super.onResume()
        // Habit counts are recomputed on every return to the screen, then the one-second date
        // check resumes.
        updateHabitCounts()
        timeHandler.startTimer()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
