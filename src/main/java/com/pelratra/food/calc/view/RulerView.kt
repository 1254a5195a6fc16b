/*
 * Keeps one selected value and draws the ticks relative to it. Both setValue and touch handling
 * store the value through snap, so every value they store lies on the step grid inside [min, max].
 */
package com.pelratra.food.calc.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import java.math.BigDecimal
import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * Horizontal ruler for the body index screen: ticks one step apart around the selected value, which sits under the
 * centre line. Dragging left raises the value, dragging right lowers it, one step per tick gap, within [min, max];
 * each change goes to the listener rounded to the step's decimals.
 */
class RulerView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val dp = resources.displayMetrics.density
    private val tickGap = 10 * dp
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, resources.displayMetrics)
    }
    private var value = 0f
    private var min = 0f
    private var max = 100f
    private var step = 1f
    private var scale = 1f
    private var listener: ((Float) -> Unit)? = null
    private var downX = 0f
    private var downValue = 0f

    fun setValue(selected: Float, min: Float, max: Float, step: Float) {
        this.min = min
        this.max = max
        this.step = step
        // Gives 10 to the power of the step's decimal places, read from its string form so float
        // noise adds no places. Step 0.1 gives 10, and step 1 gives 1. Step 10 strips to a
        // negative scale, which is clamped to 0.
        scale = 10f.pow(BigDecimal(step.toString()).stripTrailingZeros().scale().coerceAtLeast(0))
        value = snap(selected)
        invalidate()
    }

    fun setOnValueChangeListener(listener: (Float) -> Unit) {
        this.listener = listener
    }

    /** The nearest step within [min, max], rounded to the step's decimals. */
    private fun snap(v: Float): Float {
        // Example: min 30, step 0.5 and v 62.3 give n = round(64.6) = 65, so 62.5. Rounding
        // through scale removes float drift such as 62.499996.
        val n = ((v.coerceIn(min, max) - min) / step).roundToInt()
        return ((min + n * step) * scale).roundToInt() / scale
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downValue = value
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                // Measured from the press point rather than the last move, so rounding errors do
                // not pile up. A 30 dp drag to the left with step 1 raises the value by 3.
                val v = snap(downValue - (event.x - downX) / tickGap * step)
                // The listener fires only when the snapped value changes, not on every move event.
                if (v != value) {
                    value = v
                    invalidate()
                    listener?.invoke(v)
                }
            }
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        val cx = width / 2f
        val half = (cx / tickGap).toInt() + 1
        val first = ((value - min) / step).roundToInt()
        paint.color = Color.GRAY
        paint.strokeWidth = dp
        for (i in first - half..first + half) {
            val v = min + i * step
            // Ticks more than half a step outside the range are skipped, so the ruler is blank
            // past its ends.
            if (v < min - step / 2 || v > max + step / 2) continue
            val x = cx + (i - first) * tickGap
            // Every tenth tick, counted from min, is long and labelled with its value rounded to a
            // whole number.
            val long = i % 10 == 0
            canvas.drawLine(x, 0f, x, (if (long) 24 else 12) * dp, paint)
            if (long) canvas.drawText(v.roundToInt().toString(), x, 24 * dp + paint.textSize, paint)
        }
        paint.color = Color.parseColor("#029169")
        paint.strokeWidth = 2 * dp
        canvas.drawLine(cx, 0f, cx, 30 * dp, paint)
    }
}
