/*
 * Draws a fixed list of cities as a grid of labelled squares, four per row, centred on the view
 * and zoomed by a factor held in tenths. onDraw and onTouchEvent both take each square from
 * cityRect, so what is drawn and what is hit always match. Every zoom change goes through
 * setScaleTenths, which clamps the value, notifies the scale listener and redraws.
 */
package com.welmenia.mapview.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View

/**
 * 城市地图: one shape per city, scaled about the view's centre; a tap on a city selects it, a tap
 * elsewhere cancels. The city shapes are placeholder art: a plain rectangle each, in a grid.
 */
class MapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    interface OnCityClickListener {
        fun onSelected(name: String?)
        fun onCanceled()
    }

    private val cities = listOf(
        "成都", "绵阳", "德阳", "广元", "巴中", "达州", "南充", "遂宁", "广安", "资阳", "眉山",
        "乐山", "内江", "自贡", "泸州", "宜宾", "雅安", "攀枝花", "凉山", "甘孜", "阿坝",
    )
    private val columns = 4
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, resources.displayMetrics)
    }

    /** The scale in tenths: 13 is 1.3X. */
    private var scaleTenths = DEFAULT_SCALE
    private var scaleMin = 10
    private var scaleMax = 40
    var selectedCity: String? = null
        private set
    private var onCityClickListener: OnCityClickListener? = null
    private var onMapScaleListener: ((Float) -> Unit)? = null

    val scale: Float get() = scaleTenths / 10f

    /**
     * The limit is given in whole steps and kept in tenths, so 2 becomes 20. It takes effect only
     * at the next zoom change, and a minimum above the maximum makes that change throw, because
     * coerceIn rejects an empty range.
     */
    fun setScaleMin(min: Int) {
        scaleMin = min * 10
    }

    fun setScaleMax(max: Int) {
        scaleMax = max * 10
    }

    fun setOnCityClickListener(listener: OnCityClickListener) {
        onCityClickListener = listener
    }

    fun setOnMapScaleListener(listener: (Float) -> Unit) {
        onMapScaleListener = listener
    }

    fun resetMap() = setScaleTenths(DEFAULT_SCALE)

    /**
     * Steps by 5 tenths: 13 goes to 18, and 38 stops at 40 under the default limits.
     */
    fun enlargeScale() = setScaleTenths(scaleTenths + STEP)

    fun narrowScale() = setScaleTenths(scaleTenths - STEP)

    /** Marks the city without telling the listener. */
    fun setDefaultSelectedCity(city: String?) {
        // The first city in list order whose name occurs inside the text wins, so 成都市 matches 成都;
        // null or no match clears the selection.
        selectedCity = cities.firstOrNull { city != null && city.contains(it) }
        invalidate()
    }

    private fun setScaleTenths(tenths: Int) {
        scaleTenths = tenths.coerceIn(scaleMin, scaleMax)
        // The listener gets the clamped value, and it fires even when the scale is unchanged, as
        // at a limit.
        onMapScaleListener?.invoke(scale)
        invalidate()
    }

    /** The shape of city [index] on screen. */
    private fun cityRect(index: Int): RectF {
        val rows = (cities.size + columns - 1) / columns
        // Rows come from ceiling division, so 21 cities need 6 rows. The cell fits the grid to the
        // view at scale 1.3: a 400 by 600 view gives min(100, 100) = 100 px, and 200 px at 2.6.
        val cell = minOf(width.toFloat() / columns, height.toFloat() / rows) * scale / 1.3f
        val left = width / 2f + (index % columns - columns / 2f) * cell
        // With 6 rows, row 0 starts 3 cells above the centre.
        val top = height / 2f + (index / columns - rows / 2f) * cell
        // The 2 px inset on each side leaves gaps, so a tap between squares selects nothing.
        return RectF(left + 2, top + 2, left + cell - 2, top + cell - 2)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        cities.forEachIndexed { index, name ->
            val rect = cityRect(index)
            val selected = name == selectedCity
            paint.color = if (selected) SELECTED_COLOR else CITY_COLOR
            canvas.drawRect(rect, paint)
            paint.color = if (selected) Color.WHITE else TEXT_COLOR
            // Ascent is negative, so shifting the baseline by half of ascent plus descent centres
            // the glyphs vertically.
            canvas.drawText(name, rect.centerX(), rect.centerY() - (paint.ascent() + paint.descent()) / 2, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning true for every event keeps the gesture on this view, so ACTION_UP arrives.
        if (event.action == MotionEvent.ACTION_UP) {
            val index = cities.indices.firstOrNull { cityRect(it).contains(event.x, event.y) }
            selectedCity = index?.let { cities[it] }
            invalidate()
            if (index != null) onCityClickListener?.onSelected(selectedCity) else onCityClickListener?.onCanceled()
            performClick()
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    companion object {
        private const val DEFAULT_SCALE = 13
        private const val STEP = 5
        private val CITY_COLOR = Color.parseColor("#9CC3E6")
        private val SELECTED_COLOR = Color.parseColor("#E60012")
        private val TEXT_COLOR = Color.parseColor("#222222")
    }
}
