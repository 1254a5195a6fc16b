/*
 * Holds a person's body figures with defaults, reads and writes them as separate keys through
 * SpUtils, and derives BMI, body fat, basal metabolism and daily calories from them. calc must run
 * before calcDayKcal, because the daily figure is built on basalMetabolism.
 */
package com.pelratra.food.calc.entity

import com.pelratra.food.calc.util.SpUtils
import kotlin.math.roundToInt

/**
 * 身体指标，保存在 SpUtils("BodyIndex")。"Display" is also written by YourCaloriesActivity.
 */
class BodyIndexModel {
    var sex = 1 //0 女 1 男
    var age = 25
    var height = 170f //cm
    var weight = 60f //kg
    var weightIdeal = 55f //kg
    var bmi = 0f
    var bodyFatRatio = 0f //%
    var basalMetabolism = 0 //千卡
    var dayKcal = 0 //千卡
    var display = "维持塑形" //维持塑形 / 减重瘦身

    fun load(sp: SpUtils): BodyIndexModel {
        // The current field value is passed as the fallback for each key.
        sex = sp.getInt("Sex", sex)
        age = sp.getInt("Age", age)
        height = sp.getFloat("Height", height)
        weight = sp.getFloat("Weight", weight)
        weightIdeal = sp.getFloat("WeightIdeal", weightIdeal)
        bmi = sp.getFloat("Bmi", bmi)
        bodyFatRatio = sp.getFloat("BodyFatRatio", bodyFatRatio)
        basalMetabolism = sp.getInt("BasalMetabolism", basalMetabolism)
        dayKcal = sp.getInt("DayKcal", dayKcal)
        display = sp.getString("Display", display)
        return this
    }

    fun save(sp: SpUtils) {
        sp.putInt("Sex", sex)
        sp.putInt("Age", age)
        sp.putFloat("Height", height)
        sp.putFloat("Weight", weight)
        sp.putFloat("WeightIdeal", weightIdeal)
        sp.putFloat("Bmi", bmi)
        sp.putFloat("BodyFatRatio", bodyFatRatio)
        sp.putInt("BasalMetabolism", basalMetabolism)
        sp.putInt("DayKcal", dayKcal)
        sp.putString("Display", display)
    }

    // BMI = kg / m²; body fat by Deurenberg; basal metabolism by Mifflin–St Jeor.
    fun calc() {
        // Worked example with the defaults (170 cm, 60 kg, age 25, sex 1): m = 1.7 and b ≈ 20.761,
        // so bmi = 20.8. Body fat is 24.913 + 5.75 − 10.8 − 5.4 ≈ 14.463, stored as 14.5.
        val m = height / 100.0
        val b = weight / (m * m)
        bmi = oneDecimal(b)
        bodyFatRatio = oneDecimal(1.2 * b + 0.23 * age - 10.8 * sex - 5.4)
        // With the defaults: 600 + 1062.5 − 125 + 5 = 1542.5, which rounds to 1543. Any sex value
        // other than 1 takes the −161 branch, while the body-fat line uses sex as a number.
        basalMetabolism = (10.0 * weight + 6.25 * height - 5.0 * age + if (sex == 1) 5 else -161).roundToInt()
    }

    // 维持塑形: basal × 1.2; 减重瘦身: 500 less.
    fun calcDayKcal() {
        // With basalMetabolism 1543: 1851.6 rounds to 1852 for 维持塑形, and 1351.6 rounds to 1352 for
        // 减重瘦身. Any other display text counts as no deficit.
        dayKcal = (basalMetabolism * 1.2 - if (display == "减重瘦身") 500 else 0).roundToInt()
    }

    /**
     * Math.round on a Double gives a Long, and dividing by 10f turns it into a Float with one
     * decimal place. For example, 20.761 → 207.61 → 208 → 20.8.
     */
    private fun oneDecimal(v: Double) = Math.round(v * 10) / 10f
}
