/*
 * Lets the user edit sex, age, height, weight and ideal weight on a BodyIndexModel loaded from and
 * saved to the "BodyIndex" preferences. init loads the model, fills the views, then wires the sex
 * buttons and four rulers, which all change the one shared model. Each change except ideal weight
 * reruns calc. The confirm button calls saveAndFinish, which computes daily kcal, saves, and
 * either opens MainActivity or returns a result to the caller.
 */
package com.pelratra.food.calc.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import androidx.core.content.ContextCompat
import com.pelratra.food.calc.R
import com.pelratra.food.calc.ad.AdActivity
import com.pelratra.food.calc.entity.BodyIndexModel
import com.pelratra.food.calc.util.SpUtils
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import kotlinx.android.synthetic.main.activity_body_index.*

/**
 * 身体指标
 */
@SuppressLint("SetTextI18n")
class BodyActivity : AdActivity() {

    private lateinit var mSpUtils: SpUtils
    private val indexModel = BodyIndexModel()
    private var entryFlag = -1  //进入的标识：0 第一次进来。1其他

    // Resets both sex buttons to their unselected icons, then gives the chosen view the supplied
    // icon as its top drawable; bounds come from each drawable's minimum size because
    // setCompoundDrawables does not size drawables itself.
    private fun selectSexView(view: QMUIAlphaTextView, resId: Int) {
        val drawable = ContextCompat.getDrawable(this, resId)
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        val maleDrawable = ContextCompat.getDrawable(this, R.drawable.default_male)
        maleDrawable?.setBounds(0, 0, maleDrawable.minimumWidth, maleDrawable.minimumHeight)
        val femaleDrawable = ContextCompat.getDrawable(this, R.drawable.default_female)
        femaleDrawable?.setBounds(0, 0, femaleDrawable.minimumWidth, femaleDrawable.minimumHeight)

        qtv_man.isSelected = false
        qtv_woman.isSelected = false
        qtv_man.setCompoundDrawables(null, maleDrawable, null, null)
        qtv_woman.setCompoundDrawables(null, femaleDrawable, null, null)
        view.setCompoundDrawables(null, drawable, null, null)

        view.isSelected = true
    }

    // With flag 0 it clears firstTime in the "firstInto" preferences and starts MainActivity; any
    // other flag, including the -1 default when none is passed, returns RESULT_OK with flag
    // "bodyindex".
    private fun saveAndFinish() {
        indexModel.calcDayKcal()
        indexModel.save(mSpUtils)

        if (entryFlag == 0) {
            SpUtils(mActivity, "firstInto").putBoolean("firstTime", false)
            startActivity(Intent(mActivity, MainActivity::class.java))
            finish()
        } else {
            val intent = Intent()
            intent.putExtra("flag", "bodyindex")
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    // Sex 0 selects the female button and any other value selects male, so an unexpected stored
    // value shows as male.
    private fun updateViews() {
        //性别
        if (indexModel.sex == 0) {
            selectSexView(qtv_woman, R.drawable.default_female_select)
        } else {
            selectSexView(qtv_man, R.drawable.default_male_select)
        }
        //年龄
        tv_age_num.text = "${indexModel.age}"
        //身高
        tv_height_num.text = "${indexModel.height}"
        //体重
        tv_weight_num.text = "${indexModel.weight}"
        //理想体重
        tv_weight_lx_num.text = "${indexModel.weightIdeal}"
    }

    override fun init() {
        mSpUtils = SpUtils(mContext, "BodyIndex")
        indexModel.load(mSpUtils)
        entryFlag = intent.getIntExtra("flag", -1)
        qib_sure.setOnClickListener { saveAndFinish() }
        updateViews()
        // If any derived value is zero, they are recalculated once so the model holds values even
        // when the user changes nothing before saving.
        if (indexModel.bmi == 0f || indexModel.bodyFatRatio == 0f || indexModel.basalMetabolism == 0) {
            indexModel.calc()
        }

        qtv_man.setOnClickListener {
            indexModel.sex = 1
            indexModel.calc()
            selectSexView(qtv_man, R.drawable.default_male_select)
        }

        qtv_woman.setOnClickListener {
            indexModel.sex = 0
            indexModel.calc()
            selectSexView(qtv_woman, R.drawable.default_female_select)
        }

        // Age spans 0 to 200 in steps of 1, and the float from the ruler is truncated by toInt
        // before storing.
        ruler_year.setValue(indexModel.age.toFloat(), 0f, 200f, 1f)
        ruler_year.setOnValueChangeListener {
            val age = it.toInt()
            indexModel.age = age
            tv_age_num.text = "$age"
            indexModel.calc()
        }

        ruler_height.setValue(indexModel.height, 0f, 300f, 0.1f)
        ruler_height.setOnValueChangeListener {
            indexModel.height = it
            tv_height_num.text = "$it"
            indexModel.calc()
        }

        ruler_weight.setValue(indexModel.weight, 0f, 200f, 0.1f)
        ruler_weight.setOnValueChangeListener {
            indexModel.weight = it
            tv_weight_num.text = "$it"
            indexModel.calc()
        }

        // Ideal weight is stored without calling calc, so moving this ruler leaves the derived
        // values unchanged.
        ruler_weight_lx.setValue(indexModel.weightIdeal, 0f, 200f, 0.1f)
        ruler_weight_lx.setOnValueChangeListener {
            indexModel.weightIdeal = it
            tv_weight_lx_num.text = "$it"
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_body_index
    }
}
