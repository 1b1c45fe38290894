/*
 * A form row that shows a field's label, a left option taken from the first subform field, and a
 * right related-record value taken from the second. setData fills in the texts and sets the
 * enabled and clickable state. Only when the host context is an AddCrmObjectActivity does it
 * attach listeners: the left part opens a single-choice dialog and the right part opens
 * CrmRelFieldQueryBizListActivity. The OptionSelectCallback and RelFieldSelectCallback they pass
 * write the choice back into the same subform field objects captured by setData, then call block
 * with the item so the caller can redraw from that changed state.
 */
package com.teltavia.leadscloud.crm.view

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.welmetix.widget.DrawableTextView
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.FormFieldItem
import com.teltavia.leadscloud.crm.activity.AddCrmObjectActivity
import com.teltavia.leadscloud.crm.activity.CrmRelFieldQueryBizListActivity

class CrmFollowUpObjectView : LinearLayout {
    private lateinit var fl_parent: FrameLayout
    private lateinit var ll_left_parent: LinearLayout
    private lateinit var ll_right_parent: LinearLayout
    private lateinit var tv_left_name: DrawableTextView
    private lateinit var tv_select_left_name: TextView
    private lateinit var tv_select_right_name: TextView
    private lateinit var iv_select_left_arrow: ImageView
    private lateinit var iv_select_right_arrow: ImageView

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Inflating with this as the root attaches the layout's children to this LinearLayout, and
        // the returned view is this, so the lookups below search those children.
        val inflate = LayoutInflater.from(context).inflate(R.layout.item_crm_follow_up_object_view, this)
        fl_parent = inflate.findViewById(R.id.fl_parent)
        ll_left_parent = inflate.findViewById(R.id.ll_left_parent)
        ll_right_parent = inflate.findViewById(R.id.ll_right_parent)
        tv_left_name = inflate.findViewById(R.id.tv_left_name)
        tv_select_left_name = inflate.findViewById(R.id.tv_select_left_name)
        tv_select_right_name = inflate.findViewById(R.id.tv_select_right_name)
        iv_select_left_arrow = inflate.findViewById(R.id.iv_select_left_arrow)
        iv_select_right_arrow = inflate.findViewById(R.id.iv_select_right_arrow)
    }

    fun setData(item: FormFieldItem, isClickFollowUpObjectFlag: Boolean, block: (FormFieldItem) -> Unit) {
        // Expects subformFields to hold at least two entries; if the list is null, both first and
        // second stay null and the row shows empty values.
        val first = item.subformFields?.get(0)
        val second = item.subformFields?.get(1)
        // the last option flagged as default wins
        var responseLeft = first?.optionDetails?.findLast {
            it.defaultFlag == 1
        }

        showLeftView(tv_left_name, item.displayName, item.usageFlag, item.readonlyFlag, item.writeFlag, item.helpInformation)
        // When no option is flagged as default, responseLeft is null and the left text shows
        // empty.
        tv_select_left_name.text = responseLeft?.displayName
        // A null second or a null value shows an empty string rather than "null".
        tv_select_right_name.text = second?.value?.toString() ?: ""
        if (isClickFollowUpObjectFlag) {
            // Only the left part's result decides whether both arrows are clickable; the right
            // part's result is not used.
            val readLeft = isOnlyRead(item, ll_left_parent, tv_select_left_name)
            isOnlyRead(item, ll_right_parent, tv_select_right_name)
            //只读状态
            if (readLeft) {
                iv_select_left_arrow.isClickable = false
                iv_select_right_arrow.isClickable = false
            } else {
                iv_select_left_arrow.isClickable = true
                iv_select_right_arrow.isClickable = true
            }
        } else {
            // Disabled parents still get listeners below, but a disabled view does not fire click
            // callbacks, so these taps do nothing.
            ll_left_parent.isEnabled = false
            ll_right_parent.isEnabled = false
            tv_select_left_name.isEnabled = false
            tv_select_right_name.isEnabled = false
            tv_select_left_name.isSelected = true
            tv_select_right_name.isSelected = true
            iv_select_left_arrow.isClickable = false
            iv_select_right_arrow.isClickable = false
        }

        // A context wrapped in another Context (such as a theme wrapper) fails this check, and no
        // listeners are attached at all.
        if (context is AddCrmObjectActivity) {
            val activity = context as AddCrmObjectActivity
            ll_left_parent.setOnClickListener(object : View.OnClickListener {
                // Each listener keeps its own timestamp, so the left and right parts are debounced
                // separately.
                private var lastClickTime = 0L

                override fun onClick(v: View?) {
                    // ignore repeated clicks within 230 ms
                    if (SystemClock.elapsedRealtime() - lastClickTime < 230L) return
                    lastClickTime = SystemClock.elapsedRealtime()
                    if (v == null) return
                    // The callback captures the first and second instances from this setData call;
                    // calling setData again replaces both listeners with new captures.
                    activity.showSingleDialog(
                        item, OptionSelectCallback(
                            first, second, block
                        )
                    )
                }
            })


            ll_right_parent.setOnClickListener(object : View.OnClickListener {
                private var lastClickTime = 0L

                override fun onClick(v: View?) {
                    // ignore repeated clicks within 230 ms
                    if (SystemClock.elapsedRealtime() - lastClickTime < 230L) return
                    lastClickTime = SystemClock.elapsedRealtime()
                    if (v == null) return
                    // The callback is registered on the activity before the list screen starts, so
                    // it is in place when the activity delivers the selection.
                    activity.setAdapterItemSelectListener(RelFieldSelectCallback(second, block, item))
                    val bundle = Bundle()
                    // The key comes from the default option's field, not from the first subform
                    // field, and it is null when no option is flagged.
                    bundle.putString("fieldId", responseLeft?.fieldId?.toString())
                    // valueId must stringify to a whole number; a null first or an empty valueId
                    // leaves objectId out of the bundle.
                    first?.valueId?.toString()?.toLongOrNull()?.let { bundle.putLong("objectId", it) }
                    bundle.putString("textTitle", item.displayName)
                    // The activity receives this result under request code 2.
                    activity.startActivityForResult(
                        CrmRelFieldQueryBizListActivity.createIntent(
                            activity, bundle
                        ), 2
                    )
                }
            })
        }
    }
}
