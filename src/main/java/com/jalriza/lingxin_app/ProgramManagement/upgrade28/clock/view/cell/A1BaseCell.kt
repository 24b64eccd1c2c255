/*
 * Base row view that inflates the layout resource passed as id, adds it as a child, and looks up
 * the shared container, labels and arrow from it lazily. Subclasses find their own widgets in the
 * same contentView, so that layout must contain every id they ask for. The arrow, accessory and
 * height setters write straight to the views rather than storing a value.
 */
package com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock.view.cell

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock.model.A1CellAcessType
import com.jalriza.lingxin_app.R


open class A1BaseCell (context: Context, id: Int) : RelativeLayout(context) {
    val contentView by lazy {
        inflate(context, id, null)
    }

    val relativeLayout:RelativeLayout by lazy {
        contentView.findViewById(R.id.cell_relative_layout)
    }
    val textLabel: TextView by lazy {
        contentView.findViewById(R.id.cell_text_label)
    }
    val detailLabel: TextView by lazy {
        contentView.findViewById(R.id.cell_detail_label)
    }


    val arrowView: ImageView by lazy {
        contentView.findViewById(R.id.cell_arrow)
    }


    init {
        // Reading contentView here forces the inflation, so the lazy lookups in this class and in
        // subclasses find their views once construction reaches them.
        this.addView(contentView)
    }

    var  showArrow: Boolean
        get() = false
        set(value) {
            if (value == true) {
                arrowView.visibility  = View.VISIBLE
            } else {
                arrowView.visibility  = View.INVISIBLE
            }
        }

    var acessViewType: A1CellAcessType
        get() = A1CellAcessType.None
        set(value) {
            // Made visible first so the Indicator and Check branches show the arrow; only None
            // hides it again.
            showArrow = true
            when (value){

                A1CellAcessType.None  -> {
                    showArrow = false
                }
                A1CellAcessType.Indicator-> {
                    arrowView.setImageResource(R.drawable.cell_arrow)
                }
                A1CellAcessType.Check-> {
                    arrowView.setImageResource(R.drawable.cell_check)
                }
            }
        }

    var cellHeight: Float
        get() = 44f
        set(value) {
            try {
                // Needs the container's parent to be a ConstraintLayout; otherwise the cast
                // throws, the error is logged and the height is left as it was.
                val layoutParams: ConstraintLayout.LayoutParams = relativeLayout.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.height = toPix(value).toInt()
                relativeLayout.layoutParams = layoutParams
            }
            catch (e:Exception) {
                Log.e("layout error", e.toString())
            }
        }

    // Converts dp to pixels, rounded by adding 0.5
    fun toPix(dp: Float):Float {
        val density = context.resources.displayMetrics.density;
        // For example, density 2.0 and 44 dp give 88.5, which cellHeight truncates to 88 px.
        return (density * dp + 0.5f)
    }
}
