/*
 * Binds a numeric range filter row. The min and max inputs are wired through isEtView so that
 * their text is written into item.startNumber and item.endNumber. Turning on the empty toggle sets
 * nullCond, blanks both inputs and both fields, and disables the inputs. Turning it off only
 * re-enables them and does not restore the old text. setData ends by setting the toggle and the
 * enabled state from item.nullCond, so a rebound row matches its item.
 */
package com.teltavia.leadscloud.crm.adapter

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.welmetix.widget.DrawableTextView
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.AllFrozenField
import com.teltavia.leadscloud.crm.view.showInputStyle

class CrmFilterNumberView : FrameLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    // Inflate before the views below are looked up
    init {
        LayoutInflater.from(context).inflate(R.layout.item_crm_filter_object_number_view, this)
    }

    private val ll_parent: LinearLayout = findViewById(R.id.ll_parent)

    private val tv_left_name: DrawableTextView = findViewById(R.id.tv_left_name)
    private val ll_empty_select: LinearLayout = findViewById(R.id.ll_empty_select)
    internal val iv_empty_select: ImageView = findViewById(R.id.iv_empty_select)
    internal val et_min_input: EditText = findViewById(R.id.et_min_input)
    internal val et_max_input: EditText = findViewById(R.id.et_max_input)

    fun setData(item: AllFrozenField) {
        showInputStyle(item.dataType, et_min_input)
        showInputStyle(item.dataType, et_max_input)

        tv_left_name.text = item.name
        // Each callback copies the string it receives into its own end of the range and returns
        // true.
        isEtView(item.startNumber, et_min_input, item) {
            item.startNumber = it
            return@isEtView true
        }
        isEtView(item.endNumber, et_max_input, item) {
            item.endNumber = it
            return@isEtView true
        }

        iv_empty_select.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime: Long = 0

            override fun onClick(v: View?) {
                // The throttle drops a tap that comes within 230 ms of the last accepted tap on
                // this toggle.
                if (SystemClock.elapsedRealtime() - lastClickTime < 230) return
                lastClickTime = SystemClock.elapsedRealtime()
                if (v == null) return
                iv_empty_select.isSelected = !iv_empty_select.isSelected
                item.nullCond = iv_empty_select.isSelected
                if (iv_empty_select.isSelected) {
                    // The inputs and the item fields are both blanked, so the item does not keep a
                    // range while the empty toggle is on.
                    et_min_input.setText("")
                    et_max_input.setText("")
                    item.startNumber = ""
                    item.endNumber = ""

                    et_min_input.isEnabled = false
                    et_max_input.isEnabled = false
                } else {
                    et_min_input.isEnabled = true
                    et_max_input.isEnabled = true
                }
            }
        })
        iv_empty_select.isSelected = item.nullCond

        // The enabled state comes from nullCond when the row is bound. This matches the two
        // branches of the toggle listener, so a row bound with nullCond true starts with both
        // inputs locked.
        et_min_input.isEnabled = !item.nullCond
        et_max_input.isEnabled = !item.nullCond
    }
}
