// Stand-in for the view accessors the retired Kotlin Android Extensions plugin generated for activity_conversion.xml.
package kotlinx.android.synthetic.main.activity_conversion

import android.app.Activity
import android.widget.EditText
import com.pelratra.food.calc.R
import com.qmuiteam.qmui.widget.QMUITopBarLayout

/**
 * Each access calls findViewById again; the plugin's accessors cached the view per activity.
 */
val Activity.topBar: QMUITopBarLayout get() = findViewById(R.id.topBar)
val Activity.et_kilocalorie: EditText get() = findViewById(R.id.et_kilocalorie)
val Activity.et_kilojoule: EditText get() = findViewById(R.id.et_kilojoule)
val Activity.et_milliliter: EditText get() = findViewById(R.id.et_milliliter)
val Activity.et_liter: EditText get() = findViewById(R.id.et_liter)
val Activity.et_ounce: EditText get() = findViewById(R.id.et_ounce)
val Activity.et_gram: EditText get() = findViewById(R.id.et_gram)
val Activity.et_pound: EditText get() = findViewById(R.id.et_pound)
