// Stand-in for the view accessors the retired Kotlin Android Extensions plugin generated for activity_body_index.xml.
package kotlinx.android.synthetic.main.activity_body_index

import android.app.Activity
import android.widget.TextView
import com.pelratra.food.calc.R
import com.pelratra.food.calc.view.RulerView
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView

/**
 * Every access looks the view up again with findViewById, where the plugin cached each found view
 * per activity.
 */
val Activity.qtv_man: QMUIAlphaTextView get() = findViewById(R.id.qtv_man)
val Activity.qtv_woman: QMUIAlphaTextView get() = findViewById(R.id.qtv_woman)
val Activity.tv_age_num: TextView get() = findViewById(R.id.tv_age_num)
val Activity.tv_height_num: TextView get() = findViewById(R.id.tv_height_num)
val Activity.tv_weight_num: TextView get() = findViewById(R.id.tv_weight_num)
val Activity.tv_weight_lx_num: TextView get() = findViewById(R.id.tv_weight_lx_num)
val Activity.qib_sure: QMUIAlphaImageButton get() = findViewById(R.id.qib_sure)
val Activity.ruler_year: RulerView get() = findViewById(R.id.ruler_year)
val Activity.ruler_height: RulerView get() = findViewById(R.id.ruler_height)
val Activity.ruler_weight: RulerView get() = findViewById(R.id.ruler_weight)
val Activity.ruler_weight_lx: RulerView get() = findViewById(R.id.ruler_weight_lx)
