/*
 * Provides a unit-conversion screen with three independent groups of text fields: energy
 * (kilocalories and kilojoules), volume (milliliters, liters, ounces) and mass (grams and pounds).
 * Each field has a text watcher that acts only while that field has focus. The watcher parses the
 * field's text as a double and multiplies or divides it by the per-unit factors below. It then
 * rounds to one decimal place and writes the result into the other fields of its group. A shared
 * focus listener records which field the user is editing, and every watcher checks it first, so
 * text written into the other fields does not start a conversion of its own.
 */
package com.pelratra.food.calc.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.pelratra.food.calc.R
import com.pelratra.food.calc.ad.AdActivity
import kotlinx.android.synthetic.main.activity_conversion.*
import java.math.BigDecimal
import java.math.RoundingMode

class ConversionActivity : AdActivity() {

    private val kjPerKcal = 4.1858518 // 1大卡 = 4.1858518 千焦
    private val literPerMl = 0.001 // 1毫升 = 0.001升
    private val ouncePerMl = 0.0338 // 1毫升 = 0.0338盎司
    private val poundPerG = 0.0022 // 1克 = 0.0022磅
    /**
     * Every displayed result passes through BigDecimal.setScale with HALF_UP at this scale, so
     * small results collapse: 10 ml × 0.001 = 0.01 L shows as "0.0".
     */
    private val decimalScale = 1 // 保留小数点位数


    override fun getLayoutId(): Int {
        return R.layout.activity_conversion
    }

    override fun init() {
        topBar.setTitle("单位换算")
        topBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }

        // 记录当前获得焦点的输入框，只有它的输入才触发换算
        var focusView: View? = null
        // focusView is a local captured by every listener and watcher below; it stays null until a
        // field first gains focus, so no conversion runs before that, and losing focus does not
        // reset it, so it names the last field focused.
        val focusListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                focusView = v
            }
        }

        // All seven fields share this one listener; a field left off this list could never become
        // focusView, and its watcher would always return early.
        et_kilocalorie.onFocusChangeListener = focusListener
        et_kilojoule.onFocusChangeListener = focusListener
        et_milliliter.onFocusChangeListener = focusListener
        et_liter.onFocusChangeListener = focusListener
        et_ounce.onFocusChangeListener = focusListener
        et_gram.onFocusChangeListener = focusListener
        et_pound.onFocusChangeListener = focusListener

        et_kilocalorie.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Without this guard, setText on et_kilojoule would fire that field's watcher,
                // which would convert back and overwrite the text being typed here with a rounded
                // value.
                if (focusView != et_kilocalorie) return

                val value = et_kilocalorie.text.toString()
                // Text that is not yet a number (empty, "." or "-") clears the other field instead
                // of parsing. For example, 100 kcal × 4.1858518 = 418.58518, shown as "418.6".
                if (value.toDoubleOrNull() != null) {
                    et_kilojoule.setText(
                        BigDecimal(value.toDouble() * kjPerKcal).setScale(
                            decimalScale,
                            RoundingMode.HALF_UP
                        ).toPlainString()
                    )
                } else {
                    et_kilojoule.setText("")
                }
            }
        })

        et_kilojoule.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (focusView != et_kilojoule) return

                val value = et_kilojoule.text.toString()
                if (value.toDoubleOrNull() != null) {
                    // Dividing reverses the kcal factor: 418.6 kJ / 4.1858518 = 100.0033…, shown
                    // as "100.0".
                    et_kilocalorie.setText(
                        BigDecimal(value.toDouble() / kjPerKcal).setScale(
                            decimalScale,
                            RoundingMode.HALF_UP
                        ).toPlainString()
                    )
                } else {
                    et_kilocalorie.setText("")
                }
            }
        })

        et_milliliter.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (focusView != et_milliliter) return

                val value = et_milliliter.text.toString()
                if (value.toDoubleOrNull() != null) {
                    // Both targets are computed from the same milliliter value: 100 ml gives 0.1 L
                    // and 3.38 oz, the ounces shown as "3.4".
                    et_liter.setText(
                        BigDecimal(value.toDouble() * literPerMl).setScale(
                            decimalScale,
                            RoundingMode.HALF_UP
                        ).toPlainString()
                    )
                    et_ounce.setText(
                        BigDecimal(value.toDouble() * ouncePerMl).setScale(
                            decimalScale,
                            RoundingMode.HALF_UP
                        ).toPlainString()
                    )
                } else {
                    // Non-numeric text clears both other volume fields, so neither keeps a value
                    // from an earlier entry.
                    et_liter.setText("")
                    et_ounce.setText("")
                }
            }
        })

        et_liter.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (focusView != et_liter) return

                val value = et_liter.text.toString()
                if (value.toDoubleOrNull() != null) {
                    et_milliliter.setText(
                        BigDecimal(value.toDouble() / literPerMl).setScale(
                            decimalScale,
                            RoundingMode.HALF_UP
                        ).toPlainString()
                    )
                    // Liters are converted to milliliters first: 1 L / 0.001 = 1000 ml, then ×
                    // 0.0338 = 33.8 oz.
                    et_ounce.setText(
                        BigDecimal(value.toDouble() / literPerMl * ouncePerMl).setScale(
                            decimalScale,
                            RoundingMode.HALF_UP
                        ).toPlainString()
                    )
                } else {
                    et_milliliter.setText("")
                    et_ounce.setText("")
                }
            }
        })

        et_ounce.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (focusView != et_ounce) return

                val value = et_ounce.text.toString()
                if (value.toDoubleOrNull() != null) {
                    // Dividing by the ounce factor: 1 oz / 0.0338 = 29.585… ml, shown as "29.6".
                    et_milliliter.setText(
                        BigDecimal(value.toDouble() / ouncePerMl).setScale(
                            decimalScale,
                            RoundingMode.HALF_UP
                        ).toPlainString()
                    )
                    // The same 1 oz gives 0.0295… L, which the one-decimal scale shows as "0.0".
                    et_liter.setText(
                        BigDecimal(value.toDouble() / ouncePerMl * literPerMl).setScale(
                            decimalScale,
                            RoundingMode.HALF_UP
                        ).toPlainString()
                    )
                } else {
                    et_milliliter.setText("")
                    et_liter.setText("")
                }
            }
        })

        et_gram.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (focusView != et_gram) return

                val value = et_gram.text.toString()
                if (value.toDoubleOrNull() != null) {
                    // For example 500 g × 0.0022 = 1.1 lb, shown as "1.1".
                    et_pound.setText(
                        BigDecimal(value.toDouble() * poundPerG).setScale(
                            decimalScale,
                            RoundingMode.HALF_UP
                        ).toPlainString()
                    )
                } else {
                    et_pound.setText("")
                }
            }
        })

        et_pound.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (focusView != et_pound) return

                val value = et_pound.text.toString()
                if (value.toDoubleOrNull() != null) {
                    // 1 lb / 0.0022 = 454.5454… g, shown as "454.5"; typing that back into grams
                    // gives 0.9999 lb, shown as "1.0", so rounded values only round-trip at this
                    // scale.
                    et_gram.setText(
                        BigDecimal(value.toDouble() / poundPerG).setScale(
                            decimalScale,
                            RoundingMode.HALF_UP
                        ).toPlainString()
                    )
                } else {
                    et_gram.setText("")
                }
            }
        })

    }


}
