// Stand-in for the view accessors the retired Kotlin Android Extensions plugin generated for activity_yourcalories.xml.
package kotlinx.android.synthetic.main.activity_yourcalories

import android.app.Activity
import com.flyco.tablayout.SegmentTabLayout
import com.github.mikephil.charting.charts.BarChart
import com.pelratra.food.calc.R
import com.qmuiteam.qmui.widget.QMUITopBarLayout

val Activity.topBar: QMUITopBarLayout get() = findViewById(R.id.topBar)
val Activity.stl_calories: SegmentTabLayout get() = findViewById(R.id.stl_calories)
val Activity.stl_display: SegmentTabLayout get() = findViewById(R.id.stl_display)
val Activity.bar_chart: BarChart get() = findViewById(R.id.bar_chart)
