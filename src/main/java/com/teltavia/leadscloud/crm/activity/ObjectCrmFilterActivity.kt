/*
 * Runs a filter screen that lists the fields chosen for filtering from a FilterDragFrozenData,
 * lets the user edit their values, and sends the data back as the activity result. initIntentData
 * reads the data from the launching bundle, initView builds the list through filterSelectList, and
 * the listeners handle reset, confirm and opening SetCrmObjectFilterOptionActivity. That
 * activity's result replaces filterDragFrozenData and rebuilds the list. Confirm checks number and
 * date/time ranges before returning with isOk true, while close and back return with isOk false.
 */
package com.teltavia.leadscloud.crm.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import androidx.activity.viewModels
import com.welmetix.ext.click
import com.welmetix.ext.startActivityForResult
import com.welmetix.ext.viewBindingActivity
import com.welmetix.utils.toastRes
import com.teltavia.leadscloud.common.bean.AllFrozenField
import com.teltavia.leadscloud.common.bean.FilterDragFrozenData
import com.teltavia.leadscloud.crm.activity.mvi.CrmViewModel
import com.teltavia.leadscloud.crm.adapter.ObjectCrmFilterAdapter
import com.teltavia.leadscloud.crm.numberAndDateTimeType
import com.teltavia.leadscloud.crm.numberType
import com.teltavia.leadscloud.crm.sortListBByListA
import com.teltavia.leadscloud.databinding.ActivityObjectCrmFilterBinding
import com.teltavia.leadscloud.lib.base.BaseBizActivity
import com.teltavia.leadscloud.lib.mobclickagent.BuriedPoint

class ObjectCrmFilterActivity  : BaseBizActivity() {
    val mDataBinding: ActivityObjectCrmFilterBinding by viewBindingActivity(ActivityObjectCrmFilterBinding::inflate)
    val mViewModel: CrmViewModel by viewModels()
    private var mAdapter: ObjectCrmFilterAdapter? = null
    override fun getLayout(): Any = mDataBinding.root
    val viewModel: CrmViewModel
        get() = mViewModel

    companion object {
        private const val BUNDLE = "BUNDLE"
        const val REQUEST_CODE=100

        /**
         * The bundle is stored under the BUNDLE key, which initIntentData reads back to get
         * recordFilterDragFieldData, objectApiKey and layoutId.
         */
        fun createIntent(context: Context, bundle: Bundle): Intent {
            val intent = Intent(context, ObjectCrmFilterActivity::class.java)
            intent.putExtra(BUNDLE, bundle)
            return  intent
        }
         /**
          * Results for this request code are passed to adapterItemListener and not handled here.
          */
         const val SELECT_MEMBER_REQUEST =1
    }

    private var objectApiKey: String = ""

    // 过滤条件-->数据
    private var filterDragFrozenData: FilterDragFrozenData? = null

    var layoutId: Long = 0

    /**
     * Defaults to a no-op, so a SELECT_MEMBER_REQUEST result that arrives before
     * setAdapterItemSelectListener is called is dropped.
     */
    var adapterItemListener: (Intent) -> Unit = {}

    /**
     * Resets every entered filter value on the field. A null item does nothing.
     */
    private fun clearItemData(item: AllFrozenField?) {
        item?.apply {
            values = ""
            showValueStr = ""
            selectLeftOptionId = 0
            startNumber = ""
            endNumber = ""
            nullCond = false
            recordResultValues = null
        }
    }


    /**
     * Keeps the serviceFrozenFieldList fields whose id matches the fieldId of a drag entry with
     * isDragFlag set, ordered by sortListBByListA using those ids. If dragFrozenFieldList is null,
     * dragIds is null and every field is left out. For example, with flagged ids 3 and 1 and
     * service fields 1, 2 and 3, fields 1 and 3 are kept. When isClearItemData is true, field 2 is
     * also cleared so its old condition is not returned.
     */
    private fun filterSelectList(isClearItemData: Boolean= false): MutableList<AllFrozenField> {
        val fields = filterDragFrozenData?.serviceFrozenFieldList ?: arrayListOf()

        val dragIds = filterDragFrozenData?.dragFrozenFieldList
            ?.filter { it.isDragFlag }
            ?.map { it.fieldId }

        return sortListBByListA(
            dragIds,
            fields.filter { item ->
                if (dragIds?.contains(item.id) == true) {
                    true
                } else {
                    // ✅ 在这里清理
                    if (isClearItemData) {
                        clearItemData(item)
                    }
                    false
                }
            }
        ).toMutableList()
    }


    private fun initAdapter() {
        val selectList = filterSelectList()
        mAdapter = ObjectCrmFilterAdapter().also {
            mDataBinding.recyclerView.adapter = it
        }
        mAdapter?.setNewInstance(selectList)

    }


    private fun initListeners() {
        mDataBinding.topBar.iv_finish.setOnClickListener {
            resultBackData()
        }
        mDataBinding.topBar.tv_right.click {
            val bundle = Bundle()
            bundle.putSerializable(
                "recordFilterDragFieldData", filterDragFrozenData
            )
            bundle.putString(
                "objectApiKey",objectApiKey
            )
            startActivityForResult(
                SetCrmObjectFilterOptionActivity.createIntent(
                    this@ObjectCrmFilterActivity,
                    bundle
                ), REQUEST_CODE
            )
        }

        // Clears every service field, including fields not shown in the list, then redraws the
        // adapter.
        mDataBinding.tvReset.setOnClickListener {
            filterDragFrozenData?.serviceFrozenFieldList?.forEach {
                clearItemData(it)
            }
            mAdapter?.notifyDataSetChanged()
            BuriedPoint.event("newCrmFilter", "Crm重置")
        }

        mDataBinding.tvOk.setOnClickListener {
             // Set when any range is invalid. This stops resultBackData from running, so the
             // screen stays open.
             var isAlert = false
            // 再次判断 日期和时间的范围，如果不在范围内，就不保存
            val result = (mAdapter?.data as MutableList<AllFrozenField>)
                .filter { numberAndDateTimeType(it.dataType) }
            if (result.size > 0) {
                // Only the first invalid item shows a toast, because each failure breaks out of
                // the loop.
                for (item in result) {

                    // For number fields, both bounds empty passes. If both are filled, each must
                    // parse as a float and start must not exceed end. For example, 5 and 10 pass,
                    // while 10 and 5, or "abc", fail. A single filled bound fails.
                    if (item.dataType.numberType()) {
                        // 校验数字范围
                        if (!TextUtils.isEmpty(item.startNumber) && !TextUtils.isEmpty(item.endNumber)) {
                            val startValue = item.startNumber.toFloatOrNull()
                            val endValue = item.endNumber.toFloatOrNull()
                            if (startValue == null || endValue == null || startValue > endValue) {
                                isAlert = true
                                toastRes(com.teltavia.leadscloud.R.string.please_enter_the_correct_number_range)
                                break
                            }
                        } else if (!TextUtils.isEmpty(item.startNumber) || !TextUtils.isEmpty(
                                item.endNumber
                            )
                        ) {
                            isAlert = true
                            toastRes(com.teltavia.leadscloud.R.string.please_enter_the_correct_number_range)
                            break
                        }
                    } else {
                        // For date/time fields, only one filled bound fails. The order of the two
                        // bounds is not checked.
                        if (!TextUtils.isEmpty(item.startNumber) && TextUtils.isEmpty(item.endNumber)
                            ||
                            TextUtils.isEmpty(item.startNumber) && !TextUtils.isEmpty(item.endNumber)
                        ) {
                            isAlert = true
                            toastRes(com.teltavia.leadscloud.R.string.please_enter_the_correct_time_range)
                            break
                        }
                    }

                }
            }

            if (!isAlert) {
               resultBackData(true)
                BuriedPoint.event("newCrmFilter", "Crm确定")

            }

        }

    }

    /**
     * Always sets RESULT_OK, even when cancelling, so the caller tells confirm from cancel by the
     * isOk extra. filterDragFrozenData is sent as it is and may be null.
     */
    private fun resultBackData(isOk: Boolean = false) {
        val intent = Intent()
        intent.putExtra("isOk", isOk)
        intent.putExtra(
            "recordFilterDragFieldData",
            filterDragFrozenData
        )

        setResult(
            RESULT_OK,
            intent
        )
        finish()
    }

    override fun initIntentData(savedInstanceState: Bundle?) {
        super.initIntentData(savedInstanceState)
        // Without a bundle the defaults stay: null filter data, an empty objectApiKey and a
        // layoutId of 0.
        intent.getBundleExtra(BUNDLE)?.let {
            filterDragFrozenData =
                it.getSerializable("recordFilterDragFieldData") as FilterDragFrozenData?
               objectApiKey = it.getString("objectApiKey") ?: ""
            layoutId = it.getLong("layoutId")

        }

    }

    override fun initObserver() {
        super.initObserver()

    }

    override fun initData() {
        super.initData()

    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initAdapter()
        initListeners()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with no data or a code other than RESULT_OK are ignored for both request codes.
        if (data != null && resultCode == RESULT_OK) {
            when (requestCode) {
                SELECT_MEMBER_REQUEST -> {
                    adapterItemListener.invoke(data)
                }
                REQUEST_CODE->{
                    val dragFrozenData = data.getSerializableExtra(
                        "recordFilterDragFieldData"
                    )
                    // Any other extra type keeps the current data and list unchanged.
                    if (dragFrozenData is FilterDragFrozenData) {
                        filterDragFrozenData = dragFrozenData
                        // Passing true clears the values of fields that the new selection no
                        // longer shows.
                        val selectList = filterSelectList(true)
                        mAdapter?.setNewInstance(selectList)
                    }
                }
            }
        }
    }

    fun setAdapterItemSelectListener(listener: (Intent) -> Unit) {
        adapterItemListener = listener
    }

    /**
     * The back key returns the result and finishes first, then still passes the event to super and
     * returns super's value.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                resultBackData()
            }
        }
        return super.onKeyDown(keyCode, event)
    }
}
