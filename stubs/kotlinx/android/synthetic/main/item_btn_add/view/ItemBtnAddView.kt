// Stand-in for the accessors the retired Kotlin Android Extensions plugin generated for views inside item_btn_add.xml.
package kotlinx.android.synthetic.main.item_btn_add.view

import android.view.View
import com.pelratra.food.calc.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton

val View.qib_item: QMUIAlphaImageButton get() = findViewById(R.id.qib_item)
