/*
 * A segmented control built as a rounded horizontal LinearLayout of TextViews, one per label. The
 * selected item is painted in tintColor and the rest in segBackgroundColor. Each item's tag is its
 * position, and display and the click handler find items by that tag. Selection changes through
 * the selectedIndex setter or a click; changing the tint repaints.
 */
package com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

class UISegment : LinearLayout {

    private var itemList: List<String> = listOf()
    /**
     * Backing value for selectedIndex. Writing it directly skips the repaint.
     */
    var _selectedIndex = 0
    /**
     * While this is null, clicks do nothing: the selection does not change and nothing is
     * repainted.
     */
    var selectedItemBlock: ((Int) -> Unit)? = null
    /**
     * Only the container background is redrawn. Unselected items keep their old colour until the
     * next display call or click.
     */
    var segBackgroundColor: Int = Color.argb(255, 227, 227, 228)
        set(value) {
            field = value
            setBackground()
        }
    var selectedIndex: Int
        get() = _selectedIndex
        set(value) {
            _selectedIndex = value
            display()
        }
    var tintColor: Int = Color.WHITE
        set(value) {
            field = value
            display()
        }

    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        setBackground()
        // Insets the items by 2dp so the rounded background shows as a border around them.
        setPadding(dip(2f).toInt(), dip(2f).toInt(), dip(2f).toInt(), dip(2f).toInt())
    }

    fun setBackground() {
        background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(segBackgroundColor)
            cornerRadius = dip(12f)
        }
    }

    /**
     * The width set below is overridden by the MATCH_PARENT, weight-1 params. For example, two
     * items give weightSum 2, so each takes half the width. Item 0 starts highlighted whatever
     * _selectedIndex holds.
     */
    fun setItems(items: List<String>, itemWidth: Float = 80f) {
        itemList = items
        orientation = HORIZONTAL
        weightSum = items.size.toFloat()
        val padding = dip(2f).toInt()
        for (i in items.indices) {
            val item = TextView(context).apply {
                width = itemWidth.toInt()
                height = dip(30f).toInt()
                tag = i
                text = items[i]
                setOnClickListener { view ->
                    selectedItemBlock?.let { block ->
                        selectedIndex = view.tag as Int
                        block.invoke(view.tag as Int)
                        for (index in items.indices) {
                            this@UISegment.findViewWithTag<TextView>(index).background = unselectedDrawable()
                        }
                        view.background = selectedDrawable()
                    }
                }
                if (i == 0) background = selectedDrawable()
                gravity = Gravity.CENTER
            }
            addView(item)
            item.layoutParams = LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                1f
            )
        }
    }

    /**
     * Needs a tagged TextView for every index in itemList. Before setItems the list is empty, so
     * this does nothing.
     */
    private fun display() {
        for (i in itemList.indices) {
            val item = findViewWithTag<TextView>(i)
            if (i == selectedIndex) {
                item.background = selectedDrawable()
                continue
            }
            item.background = unselectedDrawable()
        }
    }

    /**
     * Converts dp to pixels for the screen density. For example, 2dp at density 2.0 gives 4px.
     */
    private fun dip(v: Float) = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        v,
        resources.displayMetrics
    )

    private fun selectedDrawable() = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        cornerRadius = dip(8f)
        setColor(tintColor)
    }

    private fun unselectedDrawable() = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        cornerRadius = dip(8f)
        setColor(segBackgroundColor)
    }

    companion object {
        private const val TAG = "UISegment"
    }
}
