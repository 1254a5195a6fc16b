// Stand-in for the view accessors the retired Kotlin Android Extensions plugin generated for activity_about_us.xml.
package kotlinx.android.synthetic.main.activity_about_us

import android.app.Activity
import android.widget.TextView
import com.pelratra.food.calc.R
import com.qmuiteam.qmui.widget.QMUITopBarLayout

val Activity.topBar: QMUITopBarLayout get() = findViewById(R.id.topBar)
val Activity.tv_app_version: TextView get() = findViewById(R.id.tv_app_version)
val Activity.tv_customer_service: TextView get() = findViewById(R.id.tv_customer_service)
val Activity.tv_service_des: TextView get() = findViewById(R.id.tv_service_des)
