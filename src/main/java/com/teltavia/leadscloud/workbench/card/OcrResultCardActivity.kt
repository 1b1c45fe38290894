/*
 * Shows the result of business-card OCR, the scanned image plus the list of recognized fields, and
 * lets the user turn it into a new lead or customer record. initIntentData works out which of the
 * lead and customer menus the user may add to. It also unpacks the image path and the JSON field
 * list from the launch bundle and appends one combined remark item. initData then asks
 * CrmViewModel for each allowed menu's object types and for the current user's info, and
 * initObserver stores the answers in fields that the picker dialog reads later. Picking a menu and
 * an object type opens AddCrmObjectActivity with the scanned data; a successful result closes this
 * screen, and leaving it any other way goes through a confirmation dialog.
 */
package com.teltavia.leadscloud.workbench.card

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.welmetix.base.BaseActivity
import com.welmetix.ext.startActivityForResult
import com.welmetix.ext.viewBindingActivity
import com.welmetix.glide.ImageLoader
import com.welmetix.utils.FileUtils
import com.welmetix.utils.GsonUtil
import com.welmetix.utils.PictureSelectorManager
import com.welmetix.utils.getDp
import com.welmetix.utils.id2String
import com.welmetix.utils.toastRes
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.LocalData
import com.teltavia.leadscloud.common.bean.CrmScanCardData
import com.teltavia.leadscloud.common.bean.CrmScanCardItem
import com.teltavia.leadscloud.common.bean.CrmScanCardObjectTypeItem
import com.teltavia.leadscloud.common.bean.UserInfoByUserData
import com.teltavia.leadscloud.common.mvi.isHasButtonPermission
import com.teltavia.leadscloud.common.util.LineItemDecorationLeftRight
import com.teltavia.leadscloud.common.widget.MarketIngEmptyView
import com.teltavia.leadscloud.crm.activity.AddCrmObjectActivity
import com.teltavia.leadscloud.crm.activity.mvi.CrmContract
import com.teltavia.leadscloud.crm.activity.mvi.CrmViewModel
import com.teltavia.leadscloud.databinding.ActivityOcrResultCardBinding
import com.teltavia.leadscloud.lib.base.BaseBizActivity
import com.teltavia.leadscloud.lib.dialog.BaseStyle2Dialog
import com.teltavia.leadscloud.lib.utils.PickerViewUtil
import com.teltavia.leadscloud.workbench.card.adapter.OcrResultRecyclerAdapter
import java.io.File

class OcrResultCardActivity : BaseBizActivity() {

    companion object {

        private const val BUNDLE = "BUNDLE"

        /**
         * The bundle is nested under the BUNDLE key, which is where initIntentData reads it back;
         * it is expected to hold "recordCurrentImage" and "resultListToStr".
         */
        fun createIntent(context: BaseActivity?, bundle: Bundle) = Intent(context, OcrResultCardActivity::class.java).putExtra(BUNDLE, bundle)

    }

    val binding: ActivityOcrResultCardBinding by viewBindingActivity(ActivityOcrResultCardBinding::inflate)

    /**
     * The factory builds CrmViewModel with no arguments; its effect stream is collected in
     * initObserver.
     */
    private val mViewModel: CrmViewModel by viewModels {
        viewModelFactory {
            initializer { CrmViewModel() }
        }
    }

    /**
     * Request code passed to startActivityForResult and matched in onActivityResult; nothing in
     * this class changes it from 0.
     */
    private var ADD_OBJECT_SUCCESS_REQUEST = 0

    /**
     * Set by the ResultUserInfoByUserId effect; if that request fails or has not answered before
     * the user picks, null goes into the add screen's bundle.
     */
    private var recordUserInfoData: UserInfoByUserData? = null
    /**
     * This and leadObjectId hold the target ids of the customer and lead menus, set only when the
     * user has the matching add permission; an empty id hides that choice in the picker and skips
     * its object-type request.
     */
    private var customerObjectId = ""
    private var leadObjectId = ""

    private var recordCurrentImage = ""
    /**
     * The adapter receives this same list instance, and it is also handed on inside
     * CrmScanCardData.
     */
    private var scanCardItems: MutableList<CrmScanCardItem> = arrayListOf()

    /**
     * The observer refills this list and its lead counterpart in place. The picker's second-level
     * data holds them by reference, so it shows whatever had loaded when it opened.
     */
    private val recordCustomerObjectTypeList: MutableList<CrmScanCardObjectTypeItem> = arrayListOf()
    private val recordLeadObjectTypeList: MutableList<CrmScanCardObjectTypeItem> = arrayListOf()

    private var animDuration = 300L

    override fun getLayout(): View {
        return binding.root
    }

    override fun initIntentData(savedInstanceState: Bundle?) {
        super.initIntentData(savedInstanceState)

        //过滤【名片识别】菜单下面的所有子菜单
        val leadAdd = isHasButtonPermission("button.crm.lead.add")
        val customerAdd = isHasButtonPermission("button.crm.customer.add")
        // Only menu items whose permissionCode is "menu.crm.lead" or "menu.crm.customer" matter;
        // if several match, the last one in the list wins.
        val localWorkBenchCrmList = LocalData.filterWorkBenchCrmList(
                LocalData.isScanCadPermission()
        )
        localWorkBenchCrmList.forEach {
            val menuItem = it.menuItem
            menuItem?.let {
                // The else-if means one menu item sets at most one of the two ids.
                if (leadAdd && TextUtils.equals(it.permissionCode, "menu.crm.lead")) {
                    leadObjectId = it.targetId
                } else if (customerAdd && TextUtils.equals(it.permissionCode, "menu.crm.customer")) {
                    customerObjectId = it.targetId
                }
            }
        }

        intent.getBundleExtra(BUNDLE)?.let {

            recordCurrentImage = it.getString("recordCurrentImage") ?: ""

            val listToStr = it.getString("resultListToStr") ?: ""
            val scanCardItemJsonToList = GsonUtil.jsonToList(listToStr, CrmScanCardItem::class.java)
            scanCardItems.addAll(scanCardItemJsonToList!!)


            //将识别结果拼接成一条备注
            if (scanCardItems != null) {
                // Builds one "displayName: value" line per recognized field, each ending in a
                // newline; for example, Name=Li and Phone=123 give "Name: Li\nPhone: 123\n". Built
                // before the remark item is appended, so the remark does not quote itself.
                val stringBuffer = StringBuffer()
                scanCardItems.forEach {
                    stringBuffer.append("${it.displayName}: ${it.value}")
                    stringBuffer.append("\n")
                }

                val crmScanCardItem = CrmScanCardItem(id2String(R.string.remark), stringBuffer.toString())
                // Tags the remark item with the customer comment field key, so the add screen can
                // map it to that field.
                crmScanCardItem.customerApikey = "customerComment"//备注客户字段ApiKey
                scanCardItems?.add(crmScanCardItem)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        // Loads the image path taken from the bundle into the header image.
        ImageLoader.instance.loadImage(recordCurrentImage, binding.resultImageView)
        initRecyclerView()
        initListeners()

        bindWindow()
    }

    private fun bindWindow() {
        binding.apply {
            getDp(70)
            // Shows the bottom bar that holds the confirm button.
            flBottomView?.visibility = View.VISIBLE
        }
    }

    private fun initListeners() {
        binding.apply {


            tvOk.isSelected = true
            tvOk?.setOnClickListener { showNewAddCustomerAndClueDialog() }

            // The top bar's close icon and the back key (onKeyDown) both open the same
            // confirmation dialog instead of finishing directly.
            topBar.iv_finish.setOnClickListener { showTipsDialog() }
        }
    }

    private fun initRecyclerView() {
        binding.apply {

            val adapter = OcrResultRecyclerAdapter()
            resultRecycler?.addItemDecoration(LineItemDecorationLeftRight(this@OcrResultCardActivity))
            resultRecycler?.adapter = adapter
            adapter.setNewInstance(scanCardItems)
            // With a bundle present, initIntentData always appends the remark item, so the empty
            // view appears only when the intent carried no bundle.
            if (scanCardItems.size == 0) {
                adapter.setEmptyView(MarketIngEmptyView(this@OcrResultCardActivity))
            }


        }
    }

    /**
     * 创建客户或者线索对话框
     */
    private fun showNewAddCustomerAndClueDialog() {


        /**
         * 单选列表数据源
         */
        val items1Info: MutableList<CrmScanCardObjectTypeItem> = arrayListOf()
        // items1Info and items2Info are parallel: first-level index i picks the object-type list
        // at index i. Lead is added before customer, so with both allowed, index 0 is lead and
        // index 1 is customer.
        val items2Info: MutableList<MutableList<CrmScanCardObjectTypeItem>> = arrayListOf()


        if (!TextUtils.isEmpty(leadObjectId)) {
            items1Info.add(CrmScanCardObjectTypeItem(id2String(R.string.new_clue), "menu.crm.lead"))
            items2Info.add(recordLeadObjectTypeList)
        }
        if (!TextUtils.isEmpty(customerObjectId)) {
            items1Info.add(CrmScanCardObjectTypeItem(id2String(R.string.new_customer), "menu.crm.customer"))
            items2Info.add(recordCustomerObjectTypeList)
        }

        /**
         * 弹出选择框
         */
        val pvOptions = PickerViewUtil.selectObjectDataView(this) { options1, options2, options3, v ->
            val objectTypeList: MutableList<CrmScanCardObjectTypeItem> = items2Info[options1]
            // options2 can point past the end when the chosen menu has no loaded object types,
            // because its request failed or has not returned. In that case a toast is shown
            // instead of opening the add screen.
            if (objectTypeList.size > options2) {
                val objectTypeItem: CrmScanCardObjectTypeItem = objectTypeList[options2]
                // The object id is passed on as a string, while the type id goes in as a long.
                val objectId = objectTypeItem.objectId.toString()
                val objectTypeId = objectTypeItem.id
                val objectApiKey = objectTypeItem.objectApiKey
                val objectTypeName = objectTypeItem.name
                val bundle = Bundle()
                bundle.putString("objectApiKey", objectApiKey)
                bundle.putString("objectId", objectId)
                bundle.putLong("objectTypeId", objectTypeId)
                bundle.putString("objectTypeName", objectTypeName)
                //当前用户信息
                bundle.putSerializable("userInfo", recordUserInfoData)
                //名片识别扫描后的数据
                val scanCardData = CrmScanCardData(scanCardItems)
                // Passes the whole recognized list to the add screen, including the appended
                // remark item.
                bundle.putSerializable("addScanCardParams", scanCardData)

                // The outcome comes back through onActivityResult under
                // ADD_OBJECT_SUCCESS_REQUEST.
                startActivityForResult(AddCrmObjectActivity.createIntent(this@OcrResultCardActivity, bundle), ADD_OBJECT_SUCCESS_REQUEST)

            } else {
                toastRes(R.string.cannot_create_if_no_object_type)
            }
        }

        pvOptions.setPicker(items1Info, items2Info)
        pvOptions.show()
    }

    private fun showTipsDialog() {
        //取消 确定 对话框
        val baseStyleDialog: BaseStyle2Dialog = object : BaseStyle2Dialog(this) {
            override fun initChildView(inflate: View) {}
            override fun getChildInflater(): Int {
                return 0
            }
        }
        baseStyleDialog.setWidth(0.8f)
        baseStyleDialog.show()
        baseStyleDialog.setLeftBtnText(id2String(R.string.cancel))
        baseStyleDialog.setRightBtnText(id2String(R.string.ok))
        baseStyleDialog.titleView.text = id2String(R.string.departure_confirmation)
        baseStyleDialog.tvMessage.gravity = Gravity.CENTER
        baseStyleDialog.setTextMessage(id2String(R.string.completed_scanning_identification_desc))
        baseStyleDialog.setListener(object : BaseStyle2Dialog.DialogCallBackListener {
            override fun leftBtnListener() {}
            // Only the right (OK) button finishes the activity; the left button's callback does
            // nothing here.
            override fun rightBtnListener() {
                finish()
            }
        })
    }

    override fun initData() {
        super.initData()

        // Relies on the ids set in initIntentData. The second argument comes back as
        // effect.objApiKey and decides which list the observer fills.
        if (!TextUtils.isEmpty(customerObjectId)) {
            mViewModel.sendEvent(CrmContract.Event.ObjTypeList(customerObjectId, "customer"))
        }
        if (!TextUtils.isEmpty(leadObjectId)) {
            mViewModel.sendEvent(CrmContract.Event.ObjTypeList(leadObjectId, "lead"))
        }
        mViewModel.sendEvent(CrmContract.Event.UserInfoByUserId())
    }

    override fun initObserver() {
        super.initObserver()
        collectCommonEffect(mViewModel.effect) { effect ->
            when (effect) {
                is CrmContract.Effect.ResultObjTypeList -> {
                    if (effect.isSuccess) {
                        // Any key other than "customer" is treated as lead. Each list is cleared
                        // before refilling, so a repeated answer replaces it rather than appending
                        // to it.
                        if (TextUtils.equals(effect.objApiKey, "customer")) { //客户
                            recordCustomerObjectTypeList.clear()
                            effect.list?.forEach { d ->
                                val crmScanCardObjectTypeItem = CrmScanCardObjectTypeItem(d.name, d.apiKey)
                                crmScanCardObjectTypeItem.id = d.id
                                crmScanCardObjectTypeItem.objectId = d.objectId
                                crmScanCardObjectTypeItem.objectApiKey = "customer"
                                recordCustomerObjectTypeList.add(crmScanCardObjectTypeItem)
                            }

                        } else { //线索
                            recordLeadObjectTypeList.clear()
                            effect.list?.forEach { d ->
                                val crmScanCardObjectTypeItem = CrmScanCardObjectTypeItem(d.name, d.apiKey)
                                crmScanCardObjectTypeItem.id = d.id
                                crmScanCardObjectTypeItem.objectId = d.objectId
                                crmScanCardObjectTypeItem.objectApiKey = "lead"
                                recordLeadObjectTypeList.add(crmScanCardObjectTypeItem)
                            }
                        }
                    }
                }

                is CrmContract.Effect.ResultUserInfoByUserId -> {
                    if (effect.isSuccess) {
                        // A failed request keeps the previous value.
                        recordUserInfoData = effect.data
                    }
                }
            }
            false
        }
    }

    /**
     * Read in onActivityResult to match the request code used by startActivityForResult.
     */
    fun getADD_OBJECT_SUCCESS_REQUEST(): Int {
        return ADD_OBJECT_SUCCESS_REQUEST
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK with non-null data closes the screen; a cancelled add, or one that
        // returns no data, leaves the user here.
        if (resultCode == RESULT_OK && data != null) {
            when (requestCode) {
                getADD_OBJECT_SUCCESS_REQUEST() -> {
                    finish()
                }

            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // On destroy, deletes whatever lies at PictureSelectorManager's sandbox path.
        PictureSelectorManager.instance.sandboxPath.let { FileUtils.delete(File(it)) }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Consumes the back key so the confirmation dialog decides whether to leave; other keys
        // keep their default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showTipsDialog()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

}
