// Stand-in for the view accessors the retired Kotlin Android Extensions plugin generated for activity_calories.xml.
package kotlinx.android.synthetic.main.activity_calories

import android.app.Activity
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.food.calc.R
import com.qmuiteam.qmui.widget.QMUITopBarLayout

val Activity.topBar: QMUITopBarLayout get() = findViewById(R.id.topBar)
val Activity.fl_search: FrameLayout get() = findViewById(R.id.fl_search)
val Activity.recycler_category: RecyclerView get() = findViewById(R.id.recycler_category)
val Activity.recycler_calories: RecyclerView get() = findViewById(R.id.recycler_calories)
