// Stand-in for the view accessors the retired Kotlin Android Extensions plugin generated for activity_habit_record.xml.
package kotlinx.android.synthetic.main.activity_habit_record

import android.app.Activity
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ldf.calendar.view.MonthPager
import com.pelratra.food.calc.R
import com.qmuiteam.qmui.widget.QMUITopBarLayout

/**
 * Every access repeats the findViewById lookup here; the plugin kept found views in a per-activity
 * cache and reused them.
 */
val Activity.topBar: QMUITopBarLayout get() = findViewById(R.id.topBar)
val Activity.tv_record_year: TextView get() = findViewById(R.id.tv_record_year)
val Activity.tv_record_month: TextView get() = findViewById(R.id.tv_record_month)
val Activity.tv_record_month_pre: TextView get() = findViewById(R.id.tv_record_month_pre)
val Activity.tv_record_month_next: TextView get() = findViewById(R.id.tv_record_month_next)
val Activity.calendar_view: MonthPager get() = findViewById(R.id.calendar_view)
val Activity.rg_home: RadioGroup get() = findViewById(R.id.rg_home)
val Activity.rb_type1: RadioButton get() = findViewById(R.id.rb_type1)
val Activity.rb_type2: RadioButton get() = findViewById(R.id.rb_type2)
val Activity.rb_type3: RadioButton get() = findViewById(R.id.rb_type3)
val Activity.rb_type4: RadioButton get() = findViewById(R.id.rb_type4)
val Activity.cl_type: ConstraintLayout get() = findViewById(R.id.cl_type)
