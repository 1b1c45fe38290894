/*
 * Binds one AllFrozenField filter row made of an "empty" toggle and a two-step pick: the left side
 * picks one option and the right side picks several references tied to that option. setData writes
 * every choice straight into item and calls block after each dialog result, but the empty toggle
 * only updates item.nullCond and does not call block. The left pick must come first: the right
 * side checks selectLeftOptionId > 0 and otherwise shows a toast. Picking a new left option clears
 * endNumber and values, so right-side picks made under the old option are dropped. Each click
 * listener throttles on its own 230 ms clock.
 */
package com.teltavia.leadscloud.crm.adapter

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.welmetix.utils.GsonUtil
import com.welmetix.utils.toastRes
import com.welmetix.widget.DrawableTextView
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.AllFrozenField
import com.teltavia.leadscloud.crm.isCollection
import com.teltavia.leadscloud.crm.activity.ObjectCrmFilterActivity
import com.teltavia.leadscloud.crm.dialog.MultiSearchReferenceSelectDialog
import com.teltavia.leadscloud.crm.dialog.SingleSearchSelectDialog

class CrmFilterFollowUpView : FrameLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    // Inflate before the views below are looked up
    init {
        LayoutInflater.from(context).inflate(R.layout.item_crm_filter_object_follow_up_view, this)
    }

    private val ll_parent: LinearLayout = findViewById(R.id.ll_parent)

    private val tv_left_name: DrawableTextView = findViewById(R.id.tv_left_name)
    private val ll_empty_select: LinearLayout = findViewById(R.id.ll_empty_select)
    internal val iv_empty_select: ImageView = findViewById(R.id.iv_empty_select)
    private val ll_left_parent: LinearLayout = findViewById(R.id.ll_left_parent)
    private val tv_select_left_name: TextView = findViewById(R.id.tv_select_left_name)
    private val ll_right_parent: LinearLayout = findViewById(R.id.ll_right_parent)
    private val tv_select_right_name: TextView = findViewById(R.id.tv_select_right_name)

    /**
     * Each call replaces all three click listeners, and the new ones capture this item, so a
     * reused view acts on whichever item was bound last.
     */
    fun setData(item: AllFrozenField, block: ((AllFrozenField) -> Unit)) {
        iv_empty_select.setOnClickListener(object : View.OnClickListener {
            // Kept per listener object and starting at 0, so the first click passes the throttle
            // check.
            private var lastClickTime: Long = 0

            override fun onClick(v: View?) {
                // A click is accepted and then another comes at 1200 ms after one at 1000 ms: 200
                // < 230, so it is dropped, and lastClickTime stays at 1000. A third click at 1240
                // ms passes.
                if (SystemClock.elapsedRealtime() - lastClickTime < 230) return
                lastClickTime = SystemClock.elapsedRealtime()
                if (v == null) return
                // The view's selected state is the source of truth, and it is copied into
                // item.nullCond right after the flip.
                iv_empty_select.isSelected = !iv_empty_select.isSelected
                item.nullCond = iv_empty_select.isSelected
            }
        })
        // The selected state is set from the item after the listener is attached, so a reused view
        // shows this item's value rather than the previous one.
        iv_empty_select.isSelected = item.nullCond

        tv_left_name.text = item.name

        tv_select_left_name.text = item.startNumber
        tv_select_right_name.text = item.endNumber

        ll_left_parent.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime: Long = 0

            override fun onClick(v: View?) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 230) return
                lastClickTime = SystemClock.elapsedRealtime()
                if (v == null) return
                // The view must be hosted directly in ObjectCrmFilterActivity; any other context
                // makes this cast throw ClassCastException.
                val context = context as ObjectCrmFilterActivity

                val bundle = Bundle()
                bundle.putInt("dataType", 33)
                bundle.putLong("fieldId", item.id)
                bundle.putLong("objectId", item.objectId)
                bundle.putString("referenceObjApiKey", item.referenceObjApiKey)
                bundle.putString("textTitle", item.name)
                val tempList = ArrayList<Long>()
                // Only a positive id is passed as the current pick; 0 means nothing is chosen and
                // gives an empty list.
                if (item.selectLeftOptionId > 0) tempList.add(item.selectLeftOptionId)


                val singleSearchSelectDialog =
                    SingleSearchSelectDialog(context, bundle, tempList) {
                        // A null result clears the left side to "" and 0. The right side is also
                        // reset because its references belong to the old left option.
                        item.startNumber = it?.displayName ?: ""
                        item.selectLeftOptionId = it?.optionId ?: 0
                        item.endNumber = ""
                        item.values = null
                        block(item)
                    }
                singleSearchSelectDialog.setGravity(Gravity.BOTTOM)
                singleSearchSelectDialog.show()
            }
        })
        ll_right_parent.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime: Long = 0
            override fun onClick(v: View?) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 230) return
                lastClickTime = SystemClock.elapsedRealtime()
                if (v == null) return
                // A value of 0 means no left option is chosen, so the right dialog is not opened.
                if (item.selectLeftOptionId > 0L) {
                    val context = context as ObjectCrmFilterActivity
                    val bundle = Bundle()
                    bundle.putString("apiKey", item.apiKey)
                    bundle.putInt("dataType", 34)
                    // This passes the chosen left option id as objectId, not item.objectId, so the
                    // right dialog works against the chosen option.
                    bundle.putLong("objectId", item.selectLeftOptionId)
                    bundle.putString("objectApiKey", item.objApiKey)
                    bundle.putString("textTitle", item.name)
                    bundle.putLong("fieldId", item.id)

                    val tempList = ArrayList<Long>()


                    // Existing picks are passed in only when values is a collection. The cast
                    // assumes its elements are Long ids.
                    if (isCollection(item.values)) {
                        tempList.addAll(item.values as MutableList<Long>)
                    }
                    if (item.recordResultValues != null) {
                        // The previous result records go into the Bundle as a JSON string.
                        bundle.putString("recordResultValues",GsonUtil.toJson(item.recordResultValues))
                    }

                    val multiSearchReferenceSelectDialog =
                        MultiSearchReferenceSelectDialog(context, bundle, tempList) { data, ids, names ->
                            item.recordResultValues = data
                            item.endNumber = names
                            // An empty id list is stored as null rather than as an empty list.
                            if (ids.size == 0) item.values = null
                            else item.values = ids
                            block(item)
                        }
                    multiSearchReferenceSelectDialog.setGravity(Gravity.BOTTOM)
                    multiSearchReferenceSelectDialog.show()
                } else {
                    // Tapping the right side before a left option is chosen only shows this
                    // message.
                    R.string.please_select_biz_object.toastRes()
                }

            }
        })
    }
}
