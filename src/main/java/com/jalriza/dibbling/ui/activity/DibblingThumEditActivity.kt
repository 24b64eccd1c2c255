/*
 * Edits a frame rectangle (x, y, w, h) next to a list of ThumBean items, all supplied by the
 * launching intent. onCreate takes the "datas" list, binds it to a ThumAdapter, and then calls
 * updateUI to fill the four fields from the intent's integer extras. doClicks dispatches by view
 * id. The done button checks that the rectangle fits inside the "width" and "height" extras, then
 * returns the list and the four integers with RESULT_OK. The back button returns only the list
 * with RESULT_CANCELED.
 */
package com.jalriza.dibbling.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.jalriza.dibbling.R
import com.jalriza.dibbling.adapter.ThumAdapter
import com.jalriza.dibbling.adapter.ThumMoCell

class DibblingThumEditActivity : AppCompatActivity() {

    /**
     * The four edit fields are found inside this container, so none of them may be touched before
     * setContentView has run.
     */
    private val positionView by lazy {
        findViewById<View>(R.id.thum_cell_positionview)
    }
    private val xEditText by lazy { positionView.findViewById<EditText>(R.id.xFiled) }
    private val yEditText by lazy { positionView.findViewById<EditText>(R.id.yFiled) }
    private val wEditText by lazy { positionView.findViewById<EditText>(R.id.wFiled) }
    private val hEditText by lazy { positionView.findViewById<EditText>(R.id.hFiled) }
    private val listView by lazy {
        findViewById<ListView>(R.id.yn_listview)
    }

    /**
     * These are the bounds for the frame check. A missing extra gives 0, so any positive x+w or
     * y+h is then rejected.
     */
    private val width by lazy {  intent.getIntExtra("width", 0) }
    private val height by lazy {  intent.getIntExtra("height", 0) }

    /**
     * This is replaced in onCreate. The same instance goes to the adapter and back to the caller,
     * so item changes survive either exit.
     */
    var datas = ArrayList<ThumBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dibbling_thum_edit)
        // The extra must be present, or the non-null assertion throws here.
        datas = intent.getParcelableArrayListExtra<ThumBean>("datas")!!
        val adapter = ThumAdapter(this, datas)
        listView.adapter = adapter
        // The tapped item's delete flag is cleared before the cell is given the adapter and the
        // list.
        listView.setOnItemClickListener { parent, view, position, id ->
            val cell = ThumMoCell(convertView = view, position = position, parent = parent, context = this)
            datas[position].isDeleteStatus = false
            cell.cancelDelete(adapter = adapter, datas = datas)
        }
        updateUI()
    }

    fun updateUI() {
        findViewById<TextView>(R.id.yn_nav_title).text =
            resources.getString(R.string.module_dibbling_eidt_material)
        positionView.findViewById<TextView>(R.id.titleLabel).also {
            it.text = resources.getString(R.string.module_dibbling_set_frame)
            it.textSize = 15f
            it.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        }
        xEditText.imeOptions = EditorInfo.IME_ACTION_DONE
        yEditText.imeOptions = EditorInfo.IME_ACTION_DONE
        wEditText.imeOptions = EditorInfo.IME_ACTION_DONE
        hEditText.imeOptions = EditorInfo.IME_ACTION_DONE

        // An absent extra shows as "0", because getIntValue defaults to 0.
        xEditText.text = getTextValue("x")
        yEditText.text = getTextValue("y")
        wEditText.text = getTextValue("w")
        hEditText.text = getTextValue("h")
    }

    fun getIntValue(name: String): Int {
        return intent.getIntExtra(name, 0)
    }

    /**
     * The Kotlin text property of EditText is typed Editable, so the integer string is wrapped
     * before it is assigned.
     */
    fun getTextValue(name: String): Editable {
        return Editable.Factory.getInstance().newEditable(getIntValue(name).toString())
    }

    fun doClicks(view: View) {
        when (view.id) {
            R.id.yn_nav_done_button -> {
                val x = xEditText.text
                val y = yEditText.text
                val w = wEditText.text
                val h = hEditText.text

                // Empty fields are rejected before any integer parsing.
                if (x.isEmpty() || y.isEmpty() || w.isEmpty() || h.isEmpty()) {
                    Toast.makeText(this, "坐标错误", Toast.LENGTH_SHORT).show()
                    return
                }

                // The comparison is strict, so an edge equal to the bound passes. With width 1920,
                // x=20 and w=1900 sum to 1920 and are accepted, while x=100 and w=1900 give 2000
                // and are rejected.
                if (x.toString().toInt() + w.toString().toInt() > width || y.toString().toInt() + h.toString().toInt() > height) {
                    Toast.makeText(this, "坐标错误", Toast.LENGTH_SHORT).show()
                    return
                }

                val intent = Intent()
                intent.putParcelableArrayListExtra("datas", datas)
                intent.putExtra("x", x.toString().toInt())
                intent.putExtra("y", y.toString().toInt())
                intent.putExtra("w", w.toString().toInt())
                intent.putExtra("h", h.toString().toInt())
                setResult(RESULT_OK, intent)
                finish()
            }
            // Any list changes are still handed back on this path, only marked as canceled.
            R.id.back_home -> {
                val intent = Intent()
                intent.putParcelableArrayListExtra("datas", datas)
                setResult(RESULT_CANCELED, intent)
                finish()
            }
        }
    }
}
