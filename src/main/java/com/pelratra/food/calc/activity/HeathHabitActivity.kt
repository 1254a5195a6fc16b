/*
 * Shows a month calendar above a card area holding one day's habit record for drinking water,
 * rising early, sleeping early and bowel movements, stored as LitePal HabitModel rows keyed by a
 * "year-month-day" string. init builds the calendar, the card header and the type switch, then
 * loadAllRecords marks every stored date and fills the cards for the current date. Selecting a day
 * sets currentDate, and refreshRecordViews queries that day's row into habitModel. Each card
 * handler updates habitModel's row through ContentValues, re-runs refreshRecordViews and then
 * saveMarkData, so the card area and the calendar marks both follow the write.
 */
package com.pelratra.food.calc.activity

import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.text.InputType
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelratra.food.calc.R
import com.pelratra.food.calc.ad.AdActivity
import com.pelratra.food.calc.entity.HabitModel
import com.pelratra.food.calc.entity.TargetModel
import com.pelratra.food.calc.view.CustomDayView
import com.pelratra.food.calc.view.DialogNumber
import com.ldf.calendar.Utils
import com.ldf.calendar.component.CalendarAttr
import com.ldf.calendar.component.CalendarViewAdapter
import com.ldf.calendar.interf.OnSelectDateListener
import com.ldf.calendar.model.CalendarDate
import com.ldf.calendar.view.MonthPager
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import java.text.SimpleDateFormat
import kotlinx.android.synthetic.main.activity_habit_record.*
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity
import org.litepal.LitePal

/**
 * getLayoutId and init override AdActivity hooks; this class supplies the habit layout and all of
 * the setup logic.
 */
class HeathHabitActivity : AdActivity() {
    /**
     * Set in initCalendar; loadAllRecords and saveMarkData push the date marks through it.
     */
    private lateinit var calendarAdapter: CalendarViewAdapter
    /**
     * Either the tapped day or the seed date of the month page last swiped to; every refresh
     * builds its date key from it.
     */
    private lateinit var currentDate: CalendarDate

    /**
     * Aliases cl_type, so all card lookups by id are scoped to that layout.
     */
    private lateinit var headerView: View   //头部的view

    /**
     * 0 means drink, 1 early rising, 2 early sleep and 3 poo, following the when branches in
     * initHeaderViews and initTypeSwitch.
     */
    private var recordType = 0  //打开时需要显示的type

    /**
     * Assigned only when refreshRecordViews finds a row; a date without a row leaves it holding
     * the previous value.
     */
    private var habitModel: HabitModel ?= null  //记录当前日期的model

    /**
     * Maps a date key to the marker "0"; any key present makes the calendar mark that day.
     */
    private val markData:HashMap<String, String> = HashMap()
    private val habitModels:HashMap<String, HabitModel> = HashMap()

    override fun getLayoutId() = R.layout.activity_habit_record

    /**
     * Needed because init calls initHeaderViews, which carries the same API-level annotation.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    override fun init() {
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // init from failing.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
        topBar.setTitle("健康习惯")
        topBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }

        // Without a "Pos" extra the drink section opens; start() is the helper that supplies it.
        recordType = this.intent.getIntExtra("Pos",0)
        currentDate = CalendarDate()
        tv_record_year.text = "${currentDate.year}年${currentDate.month}月"
        tv_record_month.text = "${currentDate.month}月"
        // Date keys built from currentDate are not zero-padded, so March 5 gives "…-3-5". Stored
        // HabitModel.date values must use the same form or the "date=?" queries find nothing.
        // Order matters: loadAllRecords needs both calendarAdapter and headerView, which are
        // lateinit and only set by initCalendar and initHeaderViews.
        initCalendar()
        initHeaderViews()
        initTypeSwitch()
        loadAllRecords()
    }

    private fun initCalendar() {
        // A 270 dp height is converted to pixels for this display.
        calendar_view.setViewHeight(Utils.dpi2px(mContext, 270f))
        val listener = object : OnSelectDateListener {
            // A tap updates both labels and reloads the cards for that exact day.
            override fun onSelectDate(date: CalendarDate) {
                currentDate = date
                tv_record_year.text = "${date.year}年${date.month}月"
                tv_record_month.text = "${date.month}月"

                refreshRecordViews("${currentDate.year}-${currentDate.month}-${currentDate.day}")

            }

            // Tapping a day that belongs to a neighbouring month pages the calendar by offset.
            override fun onSelectOtherMonth(offset: Int) {

                calendar_view.selectOtherMonth(offset)
            }
        }
        // 初始化customDayView
        val customDayView = CustomDayView(mContext);

        calendarAdapter = CalendarViewAdapter(
            mContext,
            listener,
            CalendarAttr.CalendarType.MONTH,
            CalendarAttr.WeekArrayType.Sunday,
            customDayView)

        // An empty listener; switching between month and week mode triggers no work here.
        calendarAdapter.setOnCalendarTypeChangedListener { }
        calendar_view.adapter = calendarAdapter
        // Opens on the page that holds today.
        calendar_view.currentItem = MonthPager.CURRENT_DAY_INDEX
        // Fades pages as they slide: position 0 gives alpha 1, ±0.5 gives about 0.71 and ±1 gives
        // 0.
        calendar_view.setPageTransformer(false) { page, position -> page.alpha = Math.sqrt((1 - Math.abs(position)).toDouble()).toFloat() }
        calendar_view.addOnPageChangeListener(object : MonthPager.OnPageChangeListener{
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }
            // The adapter reuses a small pager array, so the page index wraps; with 3 pagers
            // position 1000 maps to slot 1. Only currentDate and the labels change here, so the
            // cards keep the last refreshed day until a date is tapped.
            override fun onPageSelected(position: Int) {
                val calendar = calendarAdapter.pagers[position % calendarAdapter.pagers.size]
                if (calendar != null) {
                    currentDate = calendar.seedDate
                    tv_record_year.text = "${currentDate.year}年${currentDate.month}月"
                    tv_record_month.text = "${currentDate.month}月"
                }
            }
            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        tv_record_month_pre.setOnClickListener {
            // Moves back one month page; the next button moves forward the same way.
            calendar_view.currentItem = calendar_view.currentPosition - 1
        }

        tv_record_month_next.setOnClickListener {
            calendar_view.currentItem = calendar_view.currentPosition + 1
        }
    }

    /**
     * Rebuilds the marks from every stored row and then shows the current date's record.
     */
    private fun loadAllRecords() {

        markData.clear()
        val models = LitePal.findAll(HabitModel::class.java)
        // With no stored rows setMarkData is skipped, and the adapter keeps the marks it already
        // had.
        if (models.size>0){
            for (model : HabitModel in models){
                markData.put(model.date,"0")
                habitModels.put(model.date,model)
            }
            calendarAdapter.setMarkData(markData)
        }
        val dateKey = "${currentDate.year}-${currentDate.month}-${currentDate.day}"
        refreshRecordViews(dateKey)
    }

    /**
     * 刷新卡片上的信息
     */
    private fun refreshRecordViews(dateKey: String) {
        // The query matches the date string exactly; if several rows share a date, the first one
        // becomes habitModel.
        val models = LitePal.where("date=?",dateKey).find(HabitModel::class.java)
        Log.d("89757","models: ${models.size}")
        // A row exists, so all four action controls are shown and the counters come from the
        // stored values.
        if (models.size > 0){
            habitModel = models[0]
            headerView.findViewById<QMUIAlphaImageButton>(R.id.qib_early_card).visibility = View.VISIBLE
            headerView.findViewById<QMUIAlphaImageButton>(R.id.qib_sleep_card).visibility = View.VISIBLE
            headerView.findViewById<QMUIAlphaTextView>(R.id.qtv_drink_card).visibility = View.VISIBLE
            headerView.findViewById<QMUIAlphaTextView>(R.id.qtv_poo_card).visibility = View.VISIBLE

            // waterTime counts the drinks and waterCount sums their millilitres, for example 3 and
            // "750 ml".
            headerView.findViewById<TextView>(R.id.tv_drink_time).text = habitModel!!.waterTime.toString()
            headerView.findViewById<TextView>(R.id.tv_drink_count).text = "${habitModel!!.waterCount.toString()} ml"
            headerView.findViewById<TextView>(R.id.tv_poo_time).text = habitModel!!.pooTime.toString()
            // A stored check-in time is shown only when it is non-empty; otherwise its label is
            // removed from the layout.
            if (habitModel!!.earlyTime.isNullOrEmpty()){
                headerView.findViewById<TextView>(R.id.tv_early_date).visibility = View.GONE
            }else{
                headerView.findViewById<TextView>(R.id.tv_early_date).visibility = View.VISIBLE
                headerView.findViewById<TextView>(R.id.tv_early_date).text = habitModel!!.earlyTime
            }
            if (habitModel!!.sleepTime.isNullOrEmpty()){
                headerView.findViewById<TextView>(R.id.tv_sleep_date).visibility = View.GONE
            }else{
                headerView.findViewById<TextView>(R.id.tv_sleep_date).visibility = View.VISIBLE
                headerView.findViewById<TextView>(R.id.tv_sleep_date).text = habitModel!!.sleepTime
            }

            // A flag of 1 means the check-in was done; both the label and the button icon switch
            // on it.
            if (habitModel!!.early==1){
                headerView.findViewById<TextView>(R.id.tv_early_record).text = "已打卡"
                headerView.findViewById<QMUIAlphaImageButton>(R.id.qib_early_card).setImageResource(R.mipmap.icon_sunrise_finish)
            }else{
                headerView.findViewById<TextView>(R.id.tv_early_record).text = "无记录"
                headerView.findViewById<QMUIAlphaImageButton>(R.id.qib_early_card).setImageResource(R.mipmap.icon_list_sunrise)
            }

            if (habitModel!!.sleep==1){
                headerView.findViewById<TextView>(R.id.tv_sleep_record).text = "已打卡"
                headerView.findViewById<QMUIAlphaImageButton>(R.id.qib_sleep_card).setImageResource(R.mipmap.icon_sunrise_finish)
            }else{
                headerView.findViewById<TextView>(R.id.tv_sleep_record).text = "无记录"
                headerView.findViewById<QMUIAlphaImageButton>(R.id.qib_sleep_card).setImageResource(R.mipmap.icon_list_sunrise)
            }
        }else{
            // No row for this day: counters read zero, and the action buttons are hidden, so the
            // handlers that dereference habitModel cannot be tapped for this date.
            headerView.findViewById<TextView>(R.id.tv_drink_time).text = "0"
            headerView.findViewById<TextView>(R.id.tv_drink_count).text = "0 ml"
            headerView.findViewById<TextView>(R.id.tv_poo_time).text = "0"
            headerView.findViewById<TextView>(R.id.tv_early_record).text = "无记录"
            headerView.findViewById<TextView>(R.id.tv_sleep_record).text = "无记录"

            headerView.findViewById<QMUIAlphaImageButton>(R.id.qib_early_card).visibility = View.GONE
            headerView.findViewById<QMUIAlphaImageButton>(R.id.qib_sleep_card).visibility = View.GONE
            headerView.findViewById<QMUIAlphaTextView>(R.id.qtv_drink_card).visibility = View.GONE
            headerView.findViewById<QMUIAlphaTextView>(R.id.qtv_poo_card).visibility = View.GONE
            headerView.findViewById<TextView>(R.id.tv_early_date).visibility = View.GONE
            headerView.findViewById<TextView>(R.id.tv_sleep_date).visibility = View.GONE
        }

    }

    /**
     * Each radio button sets recordType and shows only its section, then the cards are reloaded
     * for the current date.
     */
    private fun initTypeSwitch() {
        rg_home.setOnCheckedChangeListener { group, checkedId ->
            when(checkedId){
                R.id.rb_type1->{
                    recordType = 0
                    showOnlySection(headerView.findViewById<ConstraintLayout>(R.id.cl_drink))
                }
                R.id.rb_type2->{
                    recordType = 1
                    showOnlySection(headerView.findViewById<ConstraintLayout>(R.id.cl_early))
                }
                R.id.rb_type3->{
                    recordType = 2
                    showOnlySection(headerView.findViewById<ConstraintLayout>(R.id.cl_sleep))
                }
                R.id.rb_type4->{
                    recordType = 3
                    showOnlySection(headerView.findViewById<ConstraintLayout>(R.id.cl_poo))
                }
            }
            refreshRecordViews("${currentDate.year}-${currentDate.month}-${currentDate.day}")
        }
    }

    @RequiresApi(Build.VERSION_CODES.N)
    private fun initHeaderViews() {
        // Must be assigned before any showOnlySection or refreshRecordViews call, since both read
        // it.
        headerView = cl_type
        //显示设置cl样式
        when(recordType){
            // A "Pos" outside 0..3 matches no branch, so no radio button is checked and the
            // sections keep their layout visibility.
            0-> {
                // initTypeSwitch has not registered its listener yet, so checking the button here
                // does not trigger a refresh.
                rb_type1.isChecked = true
                showOnlySection(headerView.findViewById<ConstraintLayout>(R.id.cl_drink))
            }
            1-> {
                rb_type2.isChecked = true
                showOnlySection(headerView.findViewById<ConstraintLayout>(R.id.cl_early))
            }
            2-> {
                rb_type3.isChecked = true
                showOnlySection(headerView.findViewById<ConstraintLayout>(R.id.cl_sleep))
            }
            3-> {
                rb_type4.isChecked = true
                showOnlySection(headerView.findViewById<ConstraintLayout>(R.id.cl_poo))
            }
        }

        //新建时间格式
        val sdfTime= SimpleDateFormat("HH:mm:ss")
        //早起打卡（所显示的日期）
        headerView.findViewById<QMUIAlphaImageButton>(R.id.qib_early_card).setOnClickListener {
            //所显示日期对应的那条数据model
            val model =LitePal.where("date=?",habitModel!!.date).find(HabitModel::class.java)[0]
            // The row is fetched again by habitModel's date to obtain the id that LitePal.update
            // needs.
            val newModel = ContentValues()
            // The early flag and the update both use habitModel, the record of the date last shown.
            if (habitModel!!.early == 0){
                //更新主信息表
                newModel.put("early",1)
                // Stores the wall-clock time of the tap as text in "HH:mm:ss" form, for example
                // "06:30:05".
                newModel.put("earlyTime", sdfTime.format(System.currentTimeMillis()))
                // The refresh after the update re-reads the row into habitModel before
                // saveMarkData reads its date.
                LitePal.update(HabitModel::class.java, newModel, model.id)

                refreshRecordViews("${currentDate.year}-${currentDate.month}-${currentDate.day}")
                //进行markDate刷新
                saveMarkData()
                showToast("早起打卡成功")
            } else {
                showToast("已打卡")
            }

        }
        //早睡打卡（所显示的日期）
        headerView.findViewById<QMUIAlphaImageButton>(R.id.qib_sleep_card).setOnClickListener {
            //所显示日期对应的那条数据model
            val model = LitePal.where("date=?",habitModel!!.date).find(HabitModel::class.java)[0]
            val newModel = ContentValues()
            // Works like the early-rising handler, but writes the sleep flag and sleepTime.
            if (habitModel!!.sleep == 0){
                //更新主信息表
                newModel.put("sleep",1)
                newModel.put("sleepTime",sdfTime.format(System.currentTimeMillis()))
                LitePal.update(HabitModel::class.java, newModel, model.id)
                refreshRecordViews("${currentDate.year}-${currentDate.month}-${currentDate.day}")
                //进行markDate刷新
                saveMarkData()
                showToast("早睡打卡成功")
            } else {
                showToast("已打卡")
            }
        }
        headerView.findViewById<QMUIAlphaTextView>(R.id.qtv_drink_card).setOnClickListener {
            // The first TargetModel row holds the daily water target in millilitres; a target of
            // zero or less blocks drinking check-ins.
            val targetModel = LitePal.findFirst(TargetModel::class.java)
            if (targetModel.nowCount > 0) {
                DialogNumber(mContext)
                    .setmImgListener { it ->
                        //所显示日期对应的那条数据model
                        val model = LitePal.where("date=?",habitModel!!.date).find(HabitModel::class.java)[0]
                        val newModel = ContentValues()
                        // The first drink of the day also sets the drink flag; both branches add
                        // the entered amount and count one more drink, so 500 ml over 2 drinks
                        // plus 250 becomes 750 ml over 3 drinks.
                        if (habitModel!!.drink == 0){
                            newModel.put("drink", 1)
                            newModel.put("waterCount", model.waterCount + it)
                            newModel.put("waterTime", model.waterTime + 1)
                            LitePal.update(HabitModel::class.java, newModel, model.id)
                        }else{
                            newModel.put("waterCount", model.waterCount + it)
                            newModel.put("waterTime", model.waterTime + 1)
                            LitePal.update(HabitModel::class.java, newModel, model.id)
                        }
                        refreshRecordViews("${currentDate.year}-${currentDate.month}-${currentDate.day}")
                        saveMarkData()
                        // model is the snapshot taken before the update, so the new total is
                        // recomputed: with a 2000 ml target, 1800 + 250 = 2050 shows the success
                        // tip.
                        if (model.waterCount+it >= targetModel.nowCount){
                            showSuccessTip(topBar,"今日喝水目标${targetModel.nowCount}ml已完成")
                        }else{
                            showToast("喝水打卡成功")
                        }
                    }.show()

            } else {
                showWarningTip(topBar, "请先设置喝水目标")
            }
        }
        headerView.findViewById<QMUIAlphaImageButton>(R.id.qib_drink_set).setOnClickListener {
            startActivity<DrinkSetActivity>()
        }
        //便便打卡
        headerView.findViewById<QMUIAlphaTextView>(R.id.qtv_poo_card).setOnClickListener {
            // Only the confirm action writes; cancel just closes the dialog.
            QMUIDialog.MessageDialogBuilder(mActivity)
                .setMessage("确定添加便便打卡")
                .addAction("取消") { dialog, index -> dialog.dismiss()}
                .addAction("确定") { dialog, _ ->
                    dialog.dismiss()
                    //所显示日期对应的那条数据model
                    val model = LitePal.where("date=?",habitModel!!.date).find(HabitModel::class.java)[0]
                    val newModel = ContentValues()

                    // The first entry sets the poo flag; every confirmed entry adds one to
                    // pooTime, for example 2 becomes 3.
                    if (habitModel!!.poo == 0){
                        newModel.put("poo",1)
                        newModel.put("pooTime", model.pooTime + 1)
                        LitePal.update(HabitModel::class.java, newModel, model.id)
                    } else{
                        newModel.put("pooTime", model.pooTime + 1)
                        LitePal.update(HabitModel::class.java, newModel, model.id)
                    }
                    refreshRecordViews("${currentDate.year}-${currentDate.month}-${currentDate.day}")
                    saveMarkData()
                    showToast("便便打卡成功")
                }
                .show()
        }
        //修改便便四处
        headerView.findViewById<TextView>(R.id.tv_poo_time).setOnClickListener {
            // Lets the user overwrite the count: typing 3 sets pooTime to 3, whatever it held
            // before.
            QMUIDialog.EditTextDialogBuilder(this).apply {
                this.setTitle("修改便便四处")
                this.setPlaceholder("在此输入修改后便便次数")
                this.setInputType(InputType.TYPE_CLASS_NUMBER)//数字
                this.addAction("取消") { dialog, index -> dialog.dismiss() }
                this.addAction("确定") { dialog, index ->
                    val content = this.editText.text
                    //所显示日期对应的那条数据model
                    val model = LitePal.where("date=?",habitModel!!.date).find(HabitModel::class.java)[0]
                    val newModel = ContentValues()
                    if (habitModel!!.poo == 0){
                        newModel.put("poo",1)
                        // The typed text is stored as given, and the first edit also sets the poo
                        // flag.
                        newModel.put("pooTime",content.toString())
                        LitePal.update(HabitModel::class.java, newModel, model.id)
                    } else{
                        newModel.put("pooTime",content.toString())
                        LitePal.update(HabitModel::class.java, newModel, model.id)
                    }
                    refreshRecordViews("${currentDate.year}-${currentDate.month}-${currentDate.day}")
                    saveMarkData()
                    showToast("便便修改打卡成功")
                }
            }.show()
        }
    }

    /**
     * Marks habitModel's date and hands the whole map back to the adapter so the calendar redraws
     * its marks; habitModel must already be set by a refresh.
     */
    private fun saveMarkData(){
        markData.put(habitModel!!.date,"0")
        habitModels.put(habitModel!!.date,habitModel!!)
        calendarAdapter.setMarkData(markData)
        Log.d("8975","saveRecord: ${markData}")
    }

    /**
     * Hides all four sections and then shows the one passed in, so exactly one stays visible when
     * it is one of those four.
     */
    private fun showOnlySection(section: ConstraintLayout){
        headerView.findViewById<ConstraintLayout>(R.id.cl_drink).visibility = View.GONE
        headerView.findViewById<ConstraintLayout>(R.id.cl_early).visibility = View.GONE
        headerView.findViewById<ConstraintLayout>(R.id.cl_sleep).visibility = View.GONE
        headerView.findViewById<ConstraintLayout>(R.id.cl_poo).visibility = View.GONE
        section.visibility = View.VISIBLE
    }

    companion object{
        /**
         * A null context starts nothing because of the safe call; position travels as the "Pos"
         * extra that init reads into recordType.
         */
        fun start(context: Context?,position: Int) {
            context?.startActivity<HeathHabitActivity>("Pos" to position)
        }
    }
}
