/*
 * Shows a grouped bar chart comparing daily calories eaten and burned over the last 7, 14 or 30
 * days, plus a second tab strip that picks and saves a display mode. init configures the chart and
 * tabs, and each window tab calls loadChartData. loadChartData builds the date list and sums
 * calories per date with LitePal on a worker thread, then fills the chart on the UI thread.
 * mTimeData is shared: the loader writes it and the x-axis formatter reads it to label each bar
 * group.
 */
package com.pelratra.food.calc.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import com.pelratra.food.calc.R
import com.pelratra.food.calc.ad.AdActivity
import com.pelratra.food.calc.entity.RecordModel
import com.pelratra.food.calc.util.SpUtils
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.LargeValueFormatter
import java.util.Calendar
import kotlin.concurrent.thread
import kotlinx.android.synthetic.main.activity_yourcalories.*
import org.litepal.LitePal

class YourCaloriesActivity : AdActivity() {
    private lateinit var mSpUtils: SpUtils
    /**
     * Dates in ascending order as yyyy-MM-dd. An entry's index is its chart x value.
     */
    private val mTimeData = mutableListOf<String>()

    override fun getLayoutId(): Int {
        return R.layout.activity_yourcalories
    }

    // Fills the list with the last [time] dates as yyyy-MM-dd, reaching back into earlier months when needed.
    private fun buildTimeData(time: Int) {
        mTimeData.clear()
        val calendar = Calendar.getInstance()
        val curYear = calendar.get(Calendar.YEAR)
        val curMonth = calendar.get(Calendar.MONTH) + 1
        val curDay = calendar.get(Calendar.DAY_OF_MONTH)
        // When the window reaches back past the 1st of January, the earlier days come from
        // December of the previous year. For example, a 7-day window on Jan 3 gives start 28, so
        // Dec 28–31 are added here and the final loop adds Jan 1–3.
        if (curMonth == 1 && curDay < time) {
            val start = 32 - (time - curDay)
            for (i in start..31) {
                val day = String.format("%02d",i)
                mTimeData.add("${(curYear - 1)}-12-${day}")
            }
        } else if (curMonth == 3 && curDay < time) {
            // Exclusive upper bound of February's days
            val daysCount = if (curYear % 400 != 0 && (curYear % 4 != 0 || curYear % 100 == 0)) {
                29
            } else {
                30
            }
            var start =
                if (daysCount - (time - curDay) == 0) 1 else daysCount - (time - curDay)
            // January days are added only when the window reaches before Feb 1. For a 30-day
            // window on March 1 of a non-leap year, start1 is 31 (adding Jan 31), then Feb 1–28
            // follow, then Mar 1.
            if (daysCount - start < time) {
                val start1 = 32 - (time - (daysCount - start) - curDay)
                for (i in start1..31) {
                    val day = String.format("%02d",i)
                    mTimeData.add("$curYear-01-${day}")
                }
            }
            for (i in start until daysCount) {
                val day = String.format("%02d",i)
                mTimeData.add("$curYear-02-${day}")
            }
        } else if (listOf(5, 7, 10, 12).contains(curMonth) && curDay < time) {
            for (i in (31 - (time - curDay)) until 31) {
                val month = String.format("%02d",curMonth - 1)
                val day = String.format("%02d",i)
                mTimeData.add("$curYear-${month}-${day}")
            }
        } else if (curDay < time) {
            for (i in (32 - (time - curDay)) until 32) {
                val month = String.format("%02d",curMonth - 1)
                val day = String.format("%02d",i)
                mTimeData.add("$curYear-${month}-${day}")
            }
        }
        // If a branch above ran, abs(curDay - time) equals the number of days already added, so
        // this run is 1..curDay. Otherwise the list is empty and the run is curDay - time +
        // 1..curDay; for example, day 20 with a window of 7 gives 14..20.
        for (i in (Math.abs(curDay - time) - mTimeData.size + 1)..curDay) {
            val month = String.format("%02d",curMonth)
            val day = String.format("%02d",i)
            mTimeData.add("$curYear-${month}-${day}")
        }
    }

    private fun loadChartData(day: Int) {
        showLoading("正在加载")
        thread {
            buildTimeData(day)
            val foodEntries = mutableListOf<BarEntry>()
            val sportEntries = mutableListOf<BarEntry>()
            mTimeData.forEachIndexed { index, s ->
                val foodCaloriesSum: Float = LitePal
                    .where("flag=? and time=?", "food", s)
                    .sum(RecordModel::class.java, "calories", Float::class.java)
                foodEntries.add(BarEntry(index.toFloat(), foodCaloriesSum))
                val sportCaloriesSum: Float = LitePal
                    .where("flag=? and time=?", "motion", s)
                    .sum(RecordModel::class.java, "calories", Float::class.java)
                sportEntries.add(BarEntry(index.toFloat(), sportCaloriesSum))
            }
            runOnUiThread {
                hideLoading()
                // Reuses the existing data sets, index 0 for food and 1 for sport, in the order
                // the else branch creates them, and replaces only their values.
                if (bar_chart.data != null && bar_chart.data.dataSetCount > 0) {
                    val barDataSet0: BarDataSet = bar_chart.data.getDataSetByIndex(0) as BarDataSet
                    barDataSet0.setValues(foodEntries)
                    val barDataSet1: BarDataSet = bar_chart.data.getDataSetByIndex(1) as BarDataSet
                    barDataSet1.setValues(sportEntries)
                    bar_chart.data.notifyDataChanged()
                    bar_chart.notifyDataSetChanged()
                } else {
                    val barDataSet0 = BarDataSet(foodEntries, "今日摄入")
                    barDataSet0.setColor(Color.parseColor("#8C8CF4"))
                    val barDataSet1 = BarDataSet(sportEntries, "运动消耗")
                    barDataSet1.setColor(Color.parseColor("#029169"))
                    val barData = BarData(barDataSet0, barDataSet1)
                    bar_chart.data = barData
                }
                bar_chart.barData.setBarWidth(0.4f)
                // With two data sets, bar width 0.4, bar space 0.06 and group space 0.08,
                // getGroupWidth returns 2*(0.4+0.06)+0.08 = 1.0. Each date therefore spans one x
                // unit, and the axis ends at day+1.
                bar_chart.xAxis.setAxisMaximum(bar_chart.barData.getGroupWidth(0.08f, 0.06f) * (day + 1))
                // Uses the same spacing as the axis maximum above, so that the groups laid out
                // from x = 0 line up with the index-based labels.
                bar_chart.groupBars(0f, 0.08f, 0.06f)
                bar_chart.invalidate()
            }
        }
    }

    override fun init() {
        topBar.setTitle("你的热量")
        topBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }
        // Tab positions 0, 1 and 2 map to windows of 7, 14 and 30 days in onTabSelect.
        stl_calories.setTabData(arrayOf("7天", "14天", "30天"))
        stl_calories.setOnTabSelectListener(object : com.flyco.tablayout.listener.OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                when (position) {
                    0 -> loadChartData(7)
                    1 -> loadChartData(14)
                    2 -> loadChartData(30)
                }
            }

            override fun onTabReselect(position: Int) {}
        })
        bar_chart.description.setEnabled(false)
        bar_chart.setPinchZoom(false)
        bar_chart.setDrawBarShadow(false)
        bar_chart.setDrawGridBackground(false)
        bar_chart.legend.setTextSize(12f)
        bar_chart.apply {
            xAxis.setGranularity(1f)
            xAxis.setCenterAxisLabels(true)
            xAxis.setValueFormatter(object : com.github.mikephil.charting.formatter.ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    val index = value.toInt()
                    // substring(5) drops the year prefix and keeps MM-dd. Positions outside the
                    // list, such as the axis ends, get a blank label.
                    return if (index in mTimeData.indices) {
                        mTimeData[index].substring(5)
                    } else ""
                }
            })
            axisLeft.setValueFormatter(LargeValueFormatter())
            axisLeft.setDrawGridLines(false)
            axisLeft.setSpaceTop(35f)
            axisLeft.setAxisMinimum(0f)
            axisRight.setEnabled(false)
        }
        // Loads the 7-day window on open, to match the first tab.
        loadChartData(7)

        mSpUtils = SpUtils(mContext, "BodyIndex")
        val tabData = arrayOf("维持塑形", "减重瘦身")
        stl_display.setTabData(tabData)
        // Restores the saved mode. The default keeps tab 0 selected.
        if (mSpUtils.getString("Display", "维持塑形") == "减重瘦身") {
            stl_display.currentTab = 1
        }
        stl_display.setOnTabSelectListener(object : com.flyco.tablayout.listener.OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Saves the tab's label as "Display" and sets RESULT_OK with flag "display", so
                // the caller learns that the mode changed once this activity finishes.
                mSpUtils.putString("Display", tabData[position])
                val i = Intent()
                i.putExtra("flag", "display")
                setResult(Activity.RESULT_OK, i)
            }

            override fun onTabReselect(position: Int) {}
        })
    }
}
