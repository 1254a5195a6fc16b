// Stand-in for the view accessors the retired Kotlin Android Extensions plugin generated for activity_main.xml.
package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import com.pelratra.food.calc.R
import com.qmuiteam.qmui.widget.QMUIViewPager
import com.qmuiteam.qmui.widget.tab.QMUITabSegment

val Activity.pager: QMUIViewPager get() = findViewById(R.id.pager)
val Activity.tabs: QMUITabSegment get() = findViewById(R.id.tabs)
