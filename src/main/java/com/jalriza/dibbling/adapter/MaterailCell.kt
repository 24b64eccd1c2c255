/*
 * A LinearLayout that inflates the given layout once, adds it as its only child, and exposes that
 * layout's image view and select button. The isChoose flag records selection, and setChoose swaps
 * the button's right-hand drawable between the chosen and not-chosen icons. Inflation is lazy and
 * reads appContext, so init must assign appContext before addView touches cell.
 */
package com.jalriza.dibbling.adapter

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.jalriza.dibbling.R

class MaterailCell(layoutId: Int, context: Context) : LinearLayout(context) {
    var appContext: Context? = null
    private var isChoose : Boolean = false
    var idLayout = layoutId
    /**
     * Inflated with a null root. The result is attached by addView in init.
     */
    val  cell: View by lazy { inflate(appContext, idLayout, null)}

    val  imageView: ImageView by lazy { cell.findViewById<ImageView>(R.id.yn_cell_imageview)}
    /**
     * Lazy lookup inside the inflated layout, so it works only after cell exists.
     */
    val selectButton: Button by lazy { cell.findViewById<Button>(R.id.t_yn_selected_button)}
    init {
        appContext = context
        addView(cell)
    }


    fun isChoose(): Boolean  {
      return  isChoose
    }


    /**
     * Stores the flag and draws the matching icon on the right side of selectButton.
     */
    fun setChoose(value: Boolean) {
        isChoose = value
        if (value) {

            val drawable =
                ContextCompat.getDrawable(appContext!!, R.drawable.icon_choose)
            // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
            // set to the icon's intrinsic size first.
            drawable!!.setBounds(
                Rect(
                    0,
                    0,
                    drawable.intrinsicWidth,
                    drawable.intrinsicHeight
                )
            )
            selectButton.setCompoundDrawables(null, null, drawable, null)
        } else {
            val drawable =
                ContextCompat.getDrawable(appContext!!, R.drawable.icon_no_choose)
            drawable!!.setBounds(
                Rect(
                    0,
                    0,
                    drawable.intrinsicWidth,
                    drawable.intrinsicHeight
                )
            )
            selectButton.setCompoundDrawables(null, null, drawable, null)
        }
    }

}
