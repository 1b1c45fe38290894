/*
 * Shows one filter field of the CRM object filter screen as a row with the field name, its current
 * choice and an empty-value toggle, and opens a matching picker when the row is tapped. setData
 * binds an AllFrozenField to the row: the toggle writes nullCond straight onto the item, while a
 * row tap chooses a dialog or activity from apiKey, objApiKey, dataType and referenceObjApiKey.
 * Each picker's result becomes a comma-joined display string in showValueStr and an id list in
 * values, which is set to null when nothing is chosen, and the item is then passed to the block
 * callback. The view must sit inside an ObjectCrmFilterActivity, because the tap handler casts its
 * context to that activity.
 */
package com.teltavia.leadscloud.crm.adapter

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.welmetix.utils.GsonUtil
import com.welmetix.widget.DrawableTextView
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.AllFrozenField
import com.teltavia.leadscloud.common.bean.CHOOSE_ALL
import com.teltavia.leadscloud.common.bean.EmailRecipientData
import com.teltavia.leadscloud.crm.activity.ObjectCrmFilterActivity
import com.teltavia.leadscloud.crm.dialog.SelectCatalogDialog
import com.teltavia.leadscloud.crm.dialog.SelectDepartmentDialog
import com.teltavia.leadscloud.crm.dialog.SelectSaleStageDialog
import com.teltavia.leadscloud.email.ui.internalforwarding.SelectAccountStyle1Activity

/**
 * The JvmOverloads constructor lets the view be created from code with only a context, or inflated
 * from XML with attributes and a style.
 */
class CrmFilterClickView  @JvmOverloads constructor(
    context: Context,
    attrs : AttributeSet? = null,
    defStyleAttr : Int = 0) : FrameLayout(context, attrs, defStyleAttr){
    /**
     * The whole row; tapping it opens the picker for the bound field.
     */
    private lateinit var ll_parent : LinearLayout
    /**
     * Toggle whose selected state mirrors the item's nullCond flag.
     */
    internal lateinit var iv_empty_select : ImageView
    private lateinit var ll_empty_select : LinearLayout
    private lateinit var ll_select : LinearLayout
    /**
     * Shows the item's showValueStr, the comma-joined names of the chosen values.
     */
    private lateinit var tv_select_name : TextView
    private lateinit var tv_left_name : DrawableTextView

    /**
     * Inflates the row layout into this FrameLayout and binds the lateinit views, so they are
     * ready before setData runs.
     */
    init {
        LayoutInflater.from(context)
            .inflate(R.layout.item_crm_filter_object_click_view, this)
        ll_parent = findViewById(R.id.ll_parent)
        tv_left_name = findViewById(R.id.tv_left_name)
        ll_empty_select = findViewById(R.id.ll_empty_select)
        iv_empty_select = findViewById(R.id.iv_empty_select)
        ll_select = findViewById(R.id.ll_select)
        tv_select_name = findViewById(R.id.tv_select_name)
    }

    /**
     * Rebinds the row to a field item and installs new click listeners. The picker callbacks
     * change the item in place and then pass that same item to block.
     */
    fun setData(item: AllFrozenField, block: (AllFrozenField) -> Unit) {
        iv_empty_select.setOnClickListener(object : OnClickListener {

            // Each listener keeps its own last-tap time, and every setData call creates new
            // listeners, so the timing starts over with each bind.
            private var lastClickTime: Long = 0
            override fun onClick(v: View?) {
                // Taps that come less than 230 ms after the last accepted tap are ignored. For
                // example, with a tap accepted at 1000 ms, a tap at 1100 is dropped (100 < 230),
                // while one at 1300 is accepted.
                if (SystemClock.elapsedRealtime() - lastClickTime < 230) {
                    return
                }
                lastClickTime = SystemClock.elapsedRealtime()
                if (v == null) {
                    return
                }
                // Each accepted tap flips the toggle, and nullCond follows it. block is not called
                // for this change.
                iv_empty_select.isSelected = !iv_empty_select.isSelected
                item?.apply {
                    item.nullCond = iv_empty_select.isSelected
                }
            }
        })
        // Shows the nullCond already stored on the item, so a reused row does not keep the toggle
        // state of a previous item.
        iv_empty_select.isSelected = item.nullCond

        tv_left_name.text = item.name
        tv_select_name.text = item.showValueStr

        // The empty-value toggle is hidden only for the "archiveStatus" field.
        ll_empty_select.visibility = if(!TextUtils.equals(item.apiKey,"archiveStatus")) View.VISIBLE else View.GONE

        ll_parent.setOnClickListener(object : OnClickListener {

            private var lastClickTime: Long = 0
            override fun onClick(v: View?) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 230) {
                    return
                }
                lastClickTime = SystemClock.elapsedRealtime()
                if (v == null) {
                    return
                }
                // The cast throws ClassCastException if the view's context is anything other than
                // an ObjectCrmFilterActivity.
                val activity = context as ObjectCrmFilterActivity

                // Any field with apiKey "stageId" opens the sale stage picker, and so does
                // "saleStageId", but only on the "opportunity" object.
                if(TextUtils.equals(item.apiKey,"stageId") || (TextUtils.equals(item.objApiKey, "opportunity") && TextUtils.equals(item.apiKey,"saleStageId"))){
                    val paramsSelectSaleStageDig = Bundle()
                    paramsSelectSaleStageDig.putString("objectId", item.objectId.toString())
                    paramsSelectSaleStageDig.putString("apiKey", item.apiKey)
                    paramsSelectSaleStageDig.putString("title", item.name)
                    // The previous ids are passed as JSON under "ids" only when values is set.
                    // Otherwise the key is left out and the dialog opens with no earlier choice.
                    if(item.values != null && item.values != ""){
                        paramsSelectSaleStageDig.putString("ids", GsonUtil.toJson(item.values))
                    }
                    val selectSaleStageDig = SelectSaleStageDialog(activity, paramsSelectSaleStageDig){ selectList ->
                        val allItemId = ArrayList<Long>()
                        val sb = StringBuffer()
                        // Only entries with infoType 1 that are fully chosen are kept. All other
                        // entries are left out of both the names and the ids.
                        val selectStageList = selectList.filter {
                            it.infoType == 1 && it.isSelectStatus == CHOOSE_ALL
                        }
                        // Example: kept stages A (id 5) and B (id 7) give showValueStr "A,B" and
                        // values [5, 7]. The comma is added only between entries, so there is
                        // never a trailing comma.
                        selectStageList.forEachIndexed { index, staff ->
                            sb.append(staff.name)
                            if(index < selectStageList.size-1){
                                sb.append(",")
                            }
                            allItemId.add(staff.id)
                        }
                        item.showValueStr = sb.toString()
                        // An empty result clears values to null instead of storing an empty list.
                        if(allItemId.size == 0){
                            item.values = null
                        }else{
                            item.values = allItemId
                        }
                        block.invoke(item)
                    }
                    // The dialog is anchored to the bottom of the screen.
                    selectSaleStageDig.setGravity(Gravity.BOTTOM)
                    selectSaleStageDig.show()
                }else{
                    // Only dataType 28 or 29 is routed further by apiKey and referenceObjApiKey.
                    // Every other dataType goes to the common multi-search dialog.
                    if(item.dataType == 28 || item.dataType == 29){
                        when(item.apiKey) {
                            "objectType"->{
                                // The common dialog updates the item itself, and this code only
                                // passes the item it reports on to block.
                                showCommonMultiSearchDialog(activity, item){
                                    block.invoke(it)
                                }
                                // Returning here skips the referenceObjApiKey checks below. The
                                // "catalog" case ends the same way.
                                return
                            }
                            "publicPool"->{

                                showCommonMultiSearchDialog(activity, item){
                                    block.invoke(it)
                                }
                                return
                            }
                            "catalog"->{


                                val paramsSelectCatalogDig = Bundle()
                                paramsSelectCatalogDig.putString("objectApiKey", item.objApiKey)
                                // The catalog picker is keyed by the object's objApiKey and the
                                // host activity's layoutId, not by objectId.
                                paramsSelectCatalogDig.putLong("layoutId", activity.layoutId)
                                paramsSelectCatalogDig.putString("apiKey", item.apiKey)
                                paramsSelectCatalogDig.putString("title", item.name)
                                if(item.values != null && item.values != ""){
                                    paramsSelectCatalogDig.putString("ids", GsonUtil.toJson(item.values))
                                }
                                val selectCatalogDig = SelectCatalogDialog(activity, paramsSelectCatalogDig){ selectList ->
                                    val allItemId = ArrayList<Long>()
                                    val sb = StringBuffer()
                                    // Unlike the stage picker, every fully chosen entry is kept
                                    // here, whatever its infoType.
                                    val newList = selectList.filter {
                                        it.isSelectStatus == CHOOSE_ALL
                                    }
                                    newList.forEachIndexed { index, staff ->
                                        sb.append(staff.name)
                                        if(index < newList.size-1){
                                            sb.append(",")
                                        }
                                        allItemId.add(staff.id)
                                    }
                                    item.showValueStr = sb.toString()
                                    if(allItemId.size == 0){
                                        item.values = null
                                    }else{
                                        item.values = allItemId
                                    }
                                    block.invoke(item)
                                }
                                selectCatalogDig.setGravity(Gravity.BOTTOM)
                                selectCatalogDig.show()
                                return
                            }
                        }
                        if(item.referenceObjApiKey == "staff"){
                            // Staff are picked in a separate activity. The result handler is
                            // registered on the host activity before that activity starts, so the
                            // returned intent updates this item.
                            activity.setAdapterItemSelectListener {
                                // A missing "selectAccounts" extra is treated as an empty
                                // selection, which clears values.
                                var emailList : List<EmailRecipientData> = it.getSerializableExtra("selectAccounts") as MutableList<EmailRecipientData>? ?: ArrayList()
                                val sb = StringBuffer()
                                val allItemId = ArrayList<Long>()
                                emailList.forEachIndexed { index, staff ->
                                    sb.append(staff.fullname)
                                    if(index < emailList.size-1){
                                        sb.append(",")
                                    }
                                    allItemId.add(staff.targetUserId)
                                }
                                // The full recipient objects are kept so the next opening can
                                // preselect them. values holds their targetUserId and the display
                                // string holds their fullname.
                                item.recordResultValues = emailList
                                if(allItemId.size == 0){
                                    item.values = null
                                }else{
                                    item.values = allItemId

                                }
                                item.showValueStr = sb.toString()
                                block.invoke(item)
                            }
                            // The earlier picks are copied into a new list and sent under
                            // "selectAccounts" so the picker starts with them selected.
                            val list = ArrayList<EmailRecipientData>()
                            if(item.recordResultValues != null){
                                list.addAll(item.recordResultValues as MutableList<EmailRecipientData>)
                            }
                            val bundle = Bundle().apply {
                                putSerializable("selectAccounts",list)
                            }
                            SelectAccountStyle1Activity.createIntent(activity,bundle,1)
                        }else if(item.referenceObjApiKey == "department"){
                            // Department ids are always sent, either as JSON or as an empty string
                            // when nothing is chosen. The other pickers leave their key out
                            // instead.
                            val deptIds = if(item.values != null && item.values != ""){
                                GsonUtil.toJson(item.values)
                            }else{
                                ""
                            }
                            val paramsSelectDepartment = Bundle()
                            paramsSelectDepartment.putString("deptIds",deptIds)
                            paramsSelectDepartment.putString("title", item.name)
                            // Each result entry wraps the department in a nested item, which
                            // supplies the id and name used below.
                            val departmentDig = SelectDepartmentDialog(context, paramsSelectDepartment, false){ departmentList ->
                                val allItemId = ArrayList<Long>()
                                val sb = StringBuffer()
                                if(departmentList.size > 0){
                                    departmentList.forEachIndexed { index, item ->
                                        allItemId.add(item.item.id)
                                        sb.append(item.item.name)
                                        if(index < departmentList.size-1){
                                            sb.append(",")
                                        }
                                    }
                                }
                                item.showValueStr = sb.toString()
                                if(allItemId.size == 0){
                                    item.values = null
                                }else{
                                    item.values = allItemId
                                }
                                block.invoke(item)
                            }
                            departmentDig.setGravity(Gravity.BOTTOM)
                            departmentDig.show()
                        }else{
                            // A reference field that is not staff or department falls back to the
                            // common multi-search dialog.
                            showCommonMultiSearchDialog(activity, item){
                                block.invoke(it)
                            }
                        }
                    }else{
                        // Fields that are not in the sale stage case and are not dataType 28 or 29
                        // all use the common multi-search dialog.
                        showCommonMultiSearchDialog(activity, item){
                            block.invoke(it)
                        }
                    }
                }
            }
        })

    }

}
