/*
 * Builds the form screen for creating, editing or converting a CRM record. It also sends the
 * entered field values back to the server through CrmViewModel. initIntentData reads the launch
 * bundle into the mode fields, chiefly objectApiKey and objectBizStatus, and initView relies on
 * them for the title. initData sends one of three load events, and initObserver answers each
 * effect from the view model by updating mList and the adapter. mList always holds the full form,
 * while the adapter holds only the rows currently visible; sticky group headers and the view-model
 * filters move rows between the two. Adapter rows report picked files, map points and related
 * records back through the two listener setters, and the save button sends mList either to
 * toTransform or toSave, finishing with RESULT_OK on success.
 */
package com.teltavia.leadscloud.crm.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.collection.ArrayMap
import com.welmetix.base.BaseActivity
import com.welmetix.ext.click
import com.welmetix.ext.viewBindingActivity
import com.welmetix.utils.OPenFileUtil
import com.welmetix.utils.getDp
import com.welmetix.utils.getScreenWidth
import com.welmetix.utils.id2Color
import com.welmetix.utils.id2String
import com.welmetix.utils.toastRes
import com.welmetix.widget.sectionrecyclerview.library.PowerfulStickyDecoration
import com.welmetix.widget.sectionrecyclerview.library.listener.PowerLibGroupListener
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.chat.webchat.chatroom.util.FileUtil
import com.teltavia.leadscloud.common.bean.AddRelatedListData
import com.teltavia.leadscloud.common.bean.CrmScanCardData
import com.teltavia.leadscloud.common.bean.CrmScanCardItem
import com.teltavia.leadscloud.common.bean.FormFieldItem
import com.teltavia.leadscloud.common.bean.LocalLatLng
import com.teltavia.leadscloud.common.bean.QueryPublicPoolGroupPersonageData
import com.teltavia.leadscloud.common.bean.RelFieldBizData
import com.teltavia.leadscloud.common.bean.UserInfoByUserData
import com.teltavia.leadscloud.crm.FileUrlData
import com.teltavia.leadscloud.crm.ObjectBizStatus
import com.teltavia.leadscloud.crm.activity.mvi.CrmContract
import com.teltavia.leadscloud.crm.activity.mvi.CrmViewModel
import com.teltavia.leadscloud.crm.adapter.AddCrmObjectAdapter
import com.teltavia.leadscloud.crm.isCollection
import com.teltavia.leadscloud.crm.isRelBiz
import com.teltavia.leadscloud.databinding.ActivityAddCrmObjectBinding
import com.teltavia.leadscloud.lib.base.BaseBizActivity
import com.teltavia.leadscloud.lib.base.BaseBizFragment
import com.teltavia.leadscloud.lib.fileUpload.UpLoadImage
import com.teltavia.leadscloud.lib.mobclickagent.BuriedPoint
import java.io.File

/*
  description:crm添加和编辑界面
 */
class AddCrmObjectActivity : BaseBizActivity() {
    private val mDataBinding: ActivityAddCrmObjectBinding by viewBindingActivity(ActivityAddCrmObjectBinding::inflate)
    /**
     * Activity-scoped view model that owns loading, filtering and saving; its effect stream is
     * collected in initObserver and it is also exposed through the viewModel property.
     */
    private val mViewModel by viewModels<CrmViewModel>()
    /**
     * Selects the title in initView and is sent with every load and save; the value
     * "touchPointContact" adds extra scene parameters on save.
     */
    private var objectApiKey: String = ""
    var objectId: String = ""
    var objectTypeId: Long = 0
    private var objectTypeName: String = ""         //CRM对象类型名称
    /**
     * -1 marks "not supplied"; only values of 0 or more are put into the save parameters.
     */
    private var eventActionType: Int = -1
    /**
     * Compared against ObjectBizStatus values to pick the load event, the title and the save path;
     * defaults to 0 when the bundle lacks it.
     */
    var objectBizStatus: Int = 0            //业务状态
    /**
     * Parsed with toLong on the edit and transform save paths, which therefore expect a numeric
     * string.
     */
    var dataId: String = ""                 //编辑的时候dataId
    /**
     * -1 when the bundle has no value; passed as is in the NewAddCrmObject event.
     */
    private var relationFieldId: Long = -1          //关联字段Id
    /**
     * Read only by the transform save path.
     */
    private var publicFlag: String = ""             //公海标识
    /**
     * Fallback source of the relation parameters on save, used only when sourceObjectId is empty.
     */
    private var addRelatedListParams: AddRelatedListData? = null        //相关列表新增参数
    /**
     * When non-empty it replaces objectApiKey in the public pool query.
     */
    private var transFormObjectApiKey: String = ""
    private var sourceObjectApikey: String = ""
    private var sourceObjectId: String = ""
    private var sourceObjectDataId: String = ""
    private var followObjectRelateName: String = ""
    /**
     * Handed to the adapter each time a freshly loaded form list is installed.
     */
    private var isClickFollowUpObjectFlag = false//点击跟进对象触发
    /**
     * When present, its list is shown in the OCR bottom view and it is passed to both the load
     * event and replaceAdapterData.
     */
    private var addScanCardParams: CrmScanCardData? = null
    private var recordUserInfoData: UserInfoByUserData? = null
    /**
     * Registered in initFileResultLauncher and left public so form rows can launch a picker; the
     * picked file is uploaded and delivered to recordResultFileListener.
     */
    var filePickerLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Set by setRecordResultFileList; its fileMaxSize bounds the picked file, and a null item
     * gives a limit built from 0.
     */
    private var recordCurrrentSelectItem: FormFieldItem? = null
    private var mAddAdapter: AddCrmObjectAdapter? = null
    @JvmField
    var mList: MutableList<FormFieldItem> = ArrayList()
    /**
     * Cache of the last successful public pool query, reapplied whenever the form fields are
     * reloaded so the pool options are not lost.
     */
    private var publicPoolGroupPersonageList = ArrayList<QueryPublicPoolGroupPersonageData>()
    var decoration: PowerfulStickyDecoration? = null
    /**
     * Both callbacks start as no-ops and are replaced by their setters, so only the most recently
     * registered row receives a result.
     */
    var recordResultFileListener: (List<FileUrlData>) -> Unit = {}
    var adapterItemListener: (Any) -> Unit = {}
    /**
     * The adapter is created before the decoration so the group callbacks, which read mAddAdapter
     * lazily, find its data.
     */
    private fun initAdapter() {
        mAddAdapter = AddCrmObjectAdapter()
        initAddItemDecoration()
        mDataBinding.recyclerView.adapter = mAddAdapter
    }

    private fun initAddItemDecoration() {
        decoration = PowerfulStickyDecoration.Builder.init(object : PowerLibGroupListener {
            // Bounds-checked lookup: a position outside the adapter data gives an empty group
            // name.
            override fun getGroupName(position: Int): String {
                val data: MutableList<FormFieldItem> = mAddAdapter?.data ?: ArrayList()
                return when {
                    position >= 0 && data.size > position -> {
                        val item = data[position]
                        item.parentGroupName
                    }
                    else -> ""
                }
            }

            // Returns null for rows without a group name; otherwise it builds a fresh header whose
            // arrow selected state mirrors the row's expanded flag.
            override fun getGroupView(position: Int): View? {
                val data: MutableList<FormFieldItem> = mAddAdapter?.data ?: ArrayList()
                when {
                    position >= 0 && data.size > position -> {
                        val item = data[position]
                        if (TextUtils.isEmpty(item.parentGroupName)) return null
                        val mView = layoutInflater.inflate(R.layout.item_crm_add_object_view, null, false)
                        mView.visibility = View.VISIBLE
                        val tv_title = mView.findViewById<TextView>(R.id.tv_title)
                        tv_title.text = data[position].parentGroupName
                        val iv_select = mView.findViewById<ImageView>(R.id.iv_select)
                        iv_select.isSelected = item.parentGroupNameControlView
                        iv_select.isClickable = true
                        return mView
                    }
                    else -> return null
                }
            }
        })
            .setGroupHeight(getDp(64))//头部ItemView的高度
            .setGroupBackground(id2Color(R.color.clo_f5f6f9))//吸顶部分的背景颜色
            .setDivideColor(id2Color(R.color.clo_f5f6f9))//头部下分割线的颜色
            .setDivideHeight(2)//头部下分割线的高度
            .setCacheEnable(false) //不使用缓存
            .setOnClickListener { view, groupPosition, positionInGroup, x ->//点击事件回调
                val lef = getScreenWidth(this) - getDp(55)
                // Only taps in the rightmost 55 dp of the screen toggle a group; if getDp(55) gave
                // 165 on a 1080-pixel-wide screen, only x above 915 counts.
                if (x > lef) {
                    val data: MutableList<FormFieldItem> = mAddAdapter?.data ?: ArrayList()
                    when {
                        groupPosition >= 0 && data.size > groupPosition -> {
                            val groupItem = data[groupPosition]
                            // Flips the tapped row's flag, then copies it to every row with the
                            // same objApiKey, so the group is matched by objApiKey rather than by
                            // its displayed name.
                            groupItem.parentGroupNameControlView = !groupItem.parentGroupNameControlView
                            data.forEach { tempItem ->
                                if (TextUtils.equals(groupItem.objApiKey, tempItem.objApiKey)) {
                                    tempItem.parentGroupNameControlView = groupItem.parentGroupNameControlView
                                }
                            }
                            // The tapped header view is updated in place and notifyRedraw is asked
                            // to repaint it, since the decoration keeps no cache of its own.
                            val iv_select = view.findViewById<ImageView>(R.id.iv_select)
                            iv_select.isSelected = groupItem.parentGroupNameControlView
                            val tv_title = view.findViewById<TextView>(R.id.tv_title)
                            tv_title.text = groupItem.parentGroupName
                            decoration?.notifyRedraw(mDataBinding.recyclerView, view, groupPosition)
                            mAddAdapter?.notifyDataSetChanged()
                            //过滤重新收起整个可视数据
                            val filterShowChangeGroupList = mViewModel.filterShowChangeGroupList(groupItem, mList, data) {
                                mAddAdapter?.setNewInstance(it)
                            }
                            //如果是收起的情况 重置滑动到实际滑动的地方
                            if (!groupItem.parentGroupNameControlView) {
                                mDataBinding.recyclerView.scrollToPosition(filterShowChangeGroupList)
                            }
                        }
                    }
                }

            }.build()
        decoration?.let { mDataBinding.recyclerView.addItemDecoration(it) }
    }

    override fun getLayout(): Any {
        return mDataBinding.root
    }

    fun getMList(): MutableList<FormFieldItem> {
        return mList ?: ArrayList()
    }

    /**
     * Called from initIntentData so the launcher is registered during setup, as
     * registerForActivityResult requires before the activity starts.
     */
    private fun initFileResultLauncher() {
        filePickerLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                BuriedPoint.event("CrmAddObject", "打开本地文件")
                val data = result.data
                val uri = data?.data
                // Stays empty if the path lookup throws; File("") has length 0, so the size check
                // passes and the isEmpty check below skips the upload.
                var path: String = ""
                try {
                    path = OPenFileUtil.getInstance().getPath(uri)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val file = File(path);
                val fileSize: Long = file.length()
                // The item's limit is converted by FileUtil.getFileSize before comparing; a larger
                // file shows a toast naming maxSize and ends the callback without uploading.
                val maxSize: Int = recordCurrrentSelectItem?.fileMaxSize ?: 0
                if (fileSize > FileUtil.getFileSize(maxSize)) {
                    toastRes(R.string.total_size_of_uploaded_file_cannot_exceed, maxSize.toString())
                    return@registerForActivityResult
                }
                if (!TextUtils.isEmpty(path)) {
                    try {
                        // The progress shown here is hidden only by the upload success callback.
                        showProgress()
                        UpLoadImage.newCrmUpLoadImage(arrayListOf(path), "0", "1", object : UpLoadImage.NewCrmImageUpCallBack {
                            override fun callBackListener(picList: List<FileUrlData>) {
                                hideProgress()
                                // Hands the uploaded file URLs to whichever row last called
                                // setRecordResultFileList.
                                recordResultFileListener(picList)
                            }

                            // Per-file upload progress is not shown.
                            override fun onUpLoadPicIndex(upNum: Int, allUpNum: Int) {

                            }
                        })
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

        }
    }

    private fun initListener() {
        // Save button: shows progress, chooses the transform or save path, and each path's
        // completion callback hides the progress again.
        mDataBinding.topBar.tv_right.click {
            if (mList == null) return@click //判断全局集合
            showProgress()
            val transFormParams = ArrayMap<String, Any>()
            // The three conversion statuses go to toTransform and return early, so relation and
            // scene parameters are never built for them.
            if (objectBizStatus == ObjectBizStatus.LEAD_TRANSFORM_CUSTOMER.status//线索转客户 传线索id
                || objectBizStatus == ObjectBizStatus.TRANSFORM_LEAD.status//触点联系人转线索 传触点联系人id
                || objectBizStatus == ObjectBizStatus.TRANSFORM_CUSTOMER.status//触点联系人转客户 传触点联系人id
            ) {//转换
                // Lead-to-customer sends lead keys; the two touch point conversions send tpContact
                // keys; both take dataId and objectId as Long.
                if (objectBizStatus == ObjectBizStatus.LEAD_TRANSFORM_CUSTOMER.status) {
                    transFormParams["leadInfoId"] = dataId.toLong()
                    transFormParams["objectId"] = objectId.toLong()
                } else {
                    transFormParams["tpContactInfoId"] = dataId.toLong()
                    transFormParams["tpContactObjectId"] = objectId.toLong()
                }
                mViewModel.toTransform(mList, mDataBinding.recyclerView, objectApiKey, publicFlag, transFormParams, objectBizStatus) {
                    hideProgress()
                }
                return@click
            }
            val relationObjectParams = ArrayMap<String, Any>()
            // An explicit sourceObjectId from the bundle wins over addRelatedListParams; with
            // neither, the relation map stays empty. Missing fields in addRelatedListParams fall
            // back to "" and 0L.
            if (!TextUtils.isEmpty(sourceObjectId)) {
                relationObjectParams["sourceObjectApikey"] = sourceObjectApikey
                relationObjectParams["sourceObjectId"] = sourceObjectId.toLong()
                relationObjectParams["sourceObjectDataId"] = sourceObjectDataId.toLong()
            } else if (addRelatedListParams != null) {
                relationObjectParams["sourceObjectApikey"] = addRelatedListParams?.parentObjectApiKey ?: ""
                relationObjectParams["sourceObjectId"] = addRelatedListParams?.parentObjectId ?: 0L
                relationObjectParams["sourceObjectDataId"] = addRelatedListParams?.relationshipId ?: 0L
            }
            val sceneParams = ArrayMap<String, Any>()
            // dataId is sent only when editing and non-empty, so a new record is saved without
            // one.
            if (objectBizStatus == ObjectBizStatus.EDIT.status && dataId.isNotEmpty()) {
                sceneParams["dataId"] = dataId.toLong()
            }
            if (eventActionType >= 0) sceneParams["eventActionType"] = eventActionType
            /*
             补充触点联系人数据
             */
            if (TextUtils.equals(objectApiKey, "touchPointContact")) {
                // Touch point contacts also carry their object key, objectId as a String here, and
                // objectTypeId.
                sceneParams["objectApiKey"] = objectApiKey
                sceneParams["objectId"] = objectId
                sceneParams["objectTypeId"] = objectTypeId
            }
            mViewModel.toSave(mList, mDataBinding.recyclerView, objectApiKey, sceneParams, relationObjectParams, objectBizStatus) {
                hideProgress()
            }
        }
        // The back icon and the back key both open the tips dialog instead of finishing directly.
        mDataBinding.topBar.iv_finish.setOnClickListener {
            showTipsDialog()
        }
    }

    /**
     * Shows progress that is hidden when ResultAddCrmObject arrives. Edit sends EditObjTypeField;
     * the two touch point conversions send TouchPointToCustomerOrLead; every other status,
     * LEAD_TRANSFORM_CUSTOMER included, sends NewAddCrmObject.
     */
    override fun initData() {
        super.initData()
        showProgress()
        if (objectBizStatus == ObjectBizStatus.EDIT.status) {//编辑
            mViewModel.sendEvent(
                CrmContract.Event.EditObjTypeField(
                    objectApiKey,
                    dataId,
                    objectId,
                    objectTypeId,
                    objectTypeName,
                    sourceObjectApikey,
                    objectBizStatus,
                    recordUserInfoData
                )
            )
        } else if (objectBizStatus == ObjectBizStatus.TRANSFORM_LEAD.status || objectBizStatus == ObjectBizStatus.TRANSFORM_CUSTOMER.status) {
            mViewModel.sendEvent(
                CrmContract.Event.TouchPointToCustomerOrLead(
                    objectApiKey,
                    dataId,
                    objectId,
                    objectTypeId,
                    objectBizStatus,
                    recordUserInfoData
                )
            )
        } else {
            mViewModel.sendEvent(
                CrmContract.Event.NewAddCrmObject(
                    objectApiKey,
                    objectId,
                    objectTypeId,
                    objectTypeName,
                    relationFieldId,
                    sourceObjectDataId,
                    followObjectRelateName,
                    sourceObjectApikey,
                    objectBizStatus,
                    recordUserInfoData,
                    addRelatedListParams,
                    addScanCardParams
                )
            )
        }
    }

    /**
     * With no bundle every mode field keeps its default; the Serializable extras are cast only
     * when present.
     */
    override fun initIntentData(savedInstanceState: Bundle?) {
        super.initIntentData(savedInstanceState)
        initFileResultLauncher()
        // Same key that both createIntent variants write the bundle under.
        val bundle = intent.getBundleExtra(CRM_ADD_CRM_BUNDLE)
        bundle?.let {
            objectBizStatus = it.getInt("objectBizStatus", 0)
            objectApiKey = it.getString("objectApiKey") ?: ""
            objectId = it.getString("objectId") ?: ""
            objectTypeId = it.getLong("objectTypeId")
            objectTypeName = it.getString("objectTypeName") ?: ""
            eventActionType = it.getInt("eventActionType", -1)
            dataId = it.getString("dataId") ?: ""
            relationFieldId = it.getLong("relationFieldId", -1)
            publicFlag = it.getString("publicFlag") ?: ""
            val addRelatedListData = it.getSerializable("addRelatedListParams")
            if (addRelatedListData != null) {
                addRelatedListParams = addRelatedListData as AddRelatedListData
            }
            transFormObjectApiKey = it.getString("transFormObjectApiKey") ?: ""
            //新增 关联bizApiKey
            sourceObjectApikey = it.getString("sourceObjectApikey") ?: ""
            sourceObjectId = it.getString("sourceObjectId") ?: ""//关联主表id
            sourceObjectDataId = it.getString("sourceObjectDataId") ?: ""//关联业务对象信息dataId
            followObjectRelateName = it.getString("followObjectRelateName") ?: ""
            isClickFollowUpObjectFlag = it.getBoolean("isClickFollowUpObjectFlag", false)
            //名片扫描识别回来的新增字段
            val scanCardData = it.getSerializable("addScanCardParams")
            if (scanCardData != null) {
                addScanCardParams = scanCardData as CrmScanCardData
            }
            //编辑传递
            val userInfoData = it.getSerializable("userInfo")
            if (userInfoData != null) {
                recordUserInfoData = userInfoData as UserInfoByUserData
            }
        }
    }

    override fun initObserver() {
        super.initObserver()
        collectCommonEffect(this, mViewModel.effect) {
            when (it) {
                is CrmContract.Effect.ResultObjTypeFormField -> {//添加对象类型表单
                    // Merges the loaded fields into mList and the adapter, then reapplies the
                    // cached public pool list before redrawing.
                    if (it.isSuccess) mViewModel.replaceAdapterData(it.list, it.parentObjApiKey, it.objApiKey, it.parentObjUsageFlag, mList, mAddAdapter, recordUserInfoData, objectBizStatus, addScanCardParams) {
                        mViewModel.refreshAdapterPublicPoolData(publicPoolGroupPersonageList, mList) {
                            mAddAdapter?.notifyDataSetChanged()
                        }
                    }
                }
                is CrmContract.Effect.ResultBuildDefaultValueData -> {//默认值处理回来
                    // Default values returned by the view model are merged into mList before the
                    // redraw.
                    if (it.isSuccess) mViewModel.refreshAdapterList(it.list, mList) {
                        mAddAdapter?.notifyDataSetChanged()
                    }
                }
                is CrmContract.Effect.ResultAddCrmObject -> {//新增表单数据回来
                    // mList is replaced wholesale by the returned list. A row becomes visible if
                    // its dataType is -101, or if its group is expanded and hiddenMoreItemViewFlag
                    // is not 2; rows in collapsed groups stay only in mList.
                    if (it.isSuccess) {
                        mList.clear()//清空当前集合
                        val viewList: MutableList<FormFieldItem> = ArrayList()
                        mList.addAll(it.list)
                        mList.forEach { formItem ->
                            when {
                                // These rows are shown whatever their group state.
                                formItem.dataType == -101 -> {//特殊Item
                                    viewList.add(formItem)
                                }
                                formItem.parentGroupNameControlView -> {//父控件组控制Item显示与否
                                    //过滤展开的可视条目
                                    if (formItem.hiddenMoreItemViewFlag != 2) {//2不显示
                                        viewList.add(formItem)
                                    }
                                }
                            }
                        }
                        // Set before setNewInstance so the new rows are bound with the flag
                        // already applied.
                        mAddAdapter?.isClickFollowUpObjectFlag(isClickFollowUpObjectFlag)//点击跟进对象触发
                        mAddAdapter?.setNewInstance(viewList)
                    }
                    // Sent even when loading failed; transFormObjectApiKey replaces objectApiKey
                    // when it is set. Progress from initData is hidden here.
                    mViewModel.sendEvent(if (TextUtils.isEmpty(transFormObjectApiKey)) CrmContract.Event.QueryPublicPoolGroupPersonageList(objectApiKey, objectId, dataId) else CrmContract.Event.QueryPublicPoolGroupPersonageList(transFormObjectApiKey, objectId, dataId))
                    hideProgress()
                }
                is CrmContract.Effect.ResultCountryOption -> {//联动回来拿到当前选择对象
                    if (it.isSuccess) {
                        // After the view model applies the selected linked option to mList, this
                        // callback updates the cascading relation fields that depend on the
                        // selected field.
                        mViewModel.refreshAdapterRelBizData(it.selectCurOption, it.list, it.childFieldId, it.createFieldIds, mList) {
                            val selectItem = it.selectItem
                            val childFieldIds = selectItem?.childFieldIds ?: ArrayList()
                            val parentRedirectBizList = ArrayList<FormFieldItem>()
                            // Collects relation-biz rows whose recordParentFieldIds contain the
                            // selected field's id; below, only those also listed in its
                            // childFieldIds are updated.
                            getMList().forEach { parentItem ->
                                if (parentItem.isRelBiz()) {//关系业务对象类型数据 是业务父级字段类型
                                    val recordParentFieldIds = parentItem.recordParentFieldIds
                                    if (recordParentFieldIds != null && recordParentFieldIds.contains(selectItem?.fieldId)) {
                                        parentRedirectBizList.add(parentItem)
                                    }
                                }
                            }
                            val redirectBizList = ArrayList<FormFieldItem>()
                            parentRedirectBizList.forEach { selectFormFieldItem ->
                                if (childFieldIds.contains(selectFormFieldItem.fieldId)) {
                                    redirectBizList.add(selectFormFieldItem)
                                }
                            }
                            redirectBizList.forEach { redirectBizItem ->
                                //选中数据重置
                                val value = redirectBizItem.beforeValueId//历史数据集合 过滤回显
                                if (value != null) {
                                    if (value.isCollection()) {//多选回显
                                        val optionList = value as MutableList<Any>
                                        redirectBizItem.optionDetails?.forEach { optionItem ->
                                            if (optionList.contains(optionItem.optionId)) {
                                                optionItem.defaultFlag = 1
                                            } else {
                                                optionItem.defaultFlag = 0
                                            }
                                        }
                                    } else {
                                        redirectBizItem.optionDetails?.forEachIndexed { _, optionItem ->
                                            if (value == optionItem.optionId) {
                                                optionItem.defaultFlag = 1
                                            } else {
                                                optionItem.defaultFlag = 0
                                            }
                                        }
                                    }
                                }
                                //统一反显过滤
                                val listData = redirectBizItem.optionDetails?.filter {
                                    it.defaultFlag == 1
                                } ?: ArrayList()
                                // Rebuilds the shown value from the flagged options; for example,
                                // options "A" (id 3) and "B" (id 5) give showViewName "A,B" and
                                // ids [3, 5].
                                val selectedIds = ArrayList<Long>()
                                val selectedName = StringBuffer()
                                listData.forEach { optionItem ->
                                    selectedIds.add(optionItem.optionId)
                                    if (!TextUtils.isEmpty(selectedName)) {
                                        selectedName.append(",")
                                    }
                                    selectedName.append(optionItem.displayName)
                                }
                                // With nothing selected the field is cleared and its descendants
                                // are reset recursively.
                                if (listData.size == 0) {//都没选中 将当前下面一级的全部重置
                                    redirectBizItem.showViewName = ""
                                    redirectBizItem.value = null
                                    redirectBizItem.valueId = null
                                    redirectBizItem.beforeValueId = null
                                    // Searches only parentRedirectBizList, so only descendants
                                    // among the matched relation rows are reset.
                                    resetChildItemData(parentRedirectBizList, redirectBizItem.childFieldIds)
                                } else {//存储数据
                                    redirectBizItem.showViewName = selectedName.toString()
                                    redirectBizItem.value = selectedIds
                                    redirectBizItem.valueId = selectedIds
                                    redirectBizItem.beforeValueId = selectedIds
                                }

                            }
                            mAddAdapter?.notifyDataSetChanged()
                        }
                    }
                    // Hidden whether or not the request succeeded.
                    hideProgress()
                }
                is CrmContract.Effect.ResultCustomerAddData -> {//保存回来
                    // Success returns RESULT_OK with the "add_object_success" extra and closes; on
                    // failure the screen stays open with its input.
                    hideProgress()
                    if (it.isSuccess) {
                        toastRes(R.string.save_successfully)
                        setResult(Activity.RESULT_OK, Intent().apply {
                            putExtra("add_object_success", "add_object_success")
                        })
                        finish()
                    }
                }
                is CrmContract.Effect.ResultTransformData -> {//转换回来
                    // Success returns objectBizStatus so the caller can tell which conversion was
                    // done.
                    hideProgress()
                    if (it.isSuccess) {
                        toastRes(R.string.transform_success)
                        setResult(Activity.RESULT_OK, Intent().apply {
                            putExtra("objectBizStatus", objectBizStatus)
                        })
                        finish()
                    }
                }
                is CrmContract.Effect.ResultQueryPublicPoolGroupPersonageList -> {  //公海处理
                    // A null list keeps the previous cache, but that cache is still reapplied to
                    // mList.
                    if (it.isSuccess) {
                        if (it.list != null) {
                            publicPoolGroupPersonageList.clear()
                            publicPoolGroupPersonageList.addAll(it.list)
                        }
                        mViewModel.refreshAdapterPublicPoolData(publicPoolGroupPersonageList, mList) {
                            mAddAdapter?.notifyDataSetChanged()
                        }
                    }
                }
            }
            false
        }
    }

    /**
     * Relies on initIntentData having set objectApiKey and objectBizStatus; an unlisted
     * objectApiKey leaves the title unset. Adapter, decoration and listeners are set up after the
     * title.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        when (objectApiKey) {
            "lead" -> {
                val name: String = when (objectBizStatus) {
                    ObjectBizStatus.EDIT.status -> {
                        id2String(R.string.edit_clue)
                    }
                    ObjectBizStatus.LEAD_TRANSFORM_CUSTOMER.status -> {
                        id2String(R.string.transform)
                    }
                    else -> {
                        id2String(R.string.new_clue)
                    }
                }
                mDataBinding.topBar.setTitle(name)
            }
            "contact" -> {
                val name: String = when (objectBizStatus) {
                    ObjectBizStatus.EDIT.status -> {//编辑
                        id2String(R.string.edit_contacts)
                    }
                    else -> {
                        id2String(R.string.new_add_contact)
                    }
                }
                mDataBinding.topBar.setTitle(name)
            }
            "touchPointContact" -> {
                val name: String = when (objectBizStatus) {
                    ObjectBizStatus.EDIT.status -> {//编辑
                        id2String(R.string.edit_touch_point_contact)
                    }
                    ObjectBizStatus.LEAD_TRANSFORM_CUSTOMER.status -> {
                        id2String(R.string.transform)
                    }
                    ObjectBizStatus.TRANSFORM_LEAD.status -> {//触点联系人转线索
                        id2String(R.string.transform_lead)
                    }
                    ObjectBizStatus.TRANSFORM_CUSTOMER.status -> {
                        id2String(R.string.transform_customer)
                    }
                    else -> {
                        id2String(R.string.new_add_touch_point_contact)
                    }
                }
                mDataBinding.topBar.setTitle(name)
            }
            "customer" -> {
                val name: String = when (objectBizStatus) {
                    ObjectBizStatus.EDIT.status -> {
                        id2String(R.string.edit_customer)
                    }
                    else -> {
                        id2String(R.string.new_customer)
                    }
                }
                mDataBinding.topBar.setTitle(name)
            }
            "followUpRecord" -> {//跟进记录
                val name: String = when (objectBizStatus) {
                    ObjectBizStatus.EDIT.status -> {
                        id2String(R.string.edit_follow_up_record)
                    }
                    else -> {
                        id2String(R.string.new_add_followUpRecord)
                    }
                }
                mDataBinding.topBar.setTitle(name)
            }
            "opportunity" -> {//商机
                val name: String = when (objectBizStatus) {
                    ObjectBizStatus.EDIT.status -> {
                        id2String(R.string.edit_opportunities)
                    }
                    else -> {
                        id2String(R.string.new_add_opportunities)
                    }
                }
                mDataBinding.topBar.setTitle(name)
            }
        }
        initAdapter()
        initListener()
        // showOrcBottomView also ignores an empty list, so the view appears only with at least one
        // scanned item.
        if (addScanCardParams != null) {
            showOrcBottomView(addScanCardParams?.list)
        }
    }

    companion object {
        /**
         * The single extra key under which the whole launch bundle travels.
         */
        private const val CRM_ADD_CRM_BUNDLE = "CRM_ADD_CRM_BUNDLE"

        /**
         * 关联字段跳转Request
         */
        const val REL_FIELD_BIZ_REQUEST = 2

        /**
         * 地图选点跳转Request
         */
        const val MAP_LOCATION_REQUEST = 1

        /**
         * Only builds the Intent; the caller decides how to start it.
         */
        fun createIntent(context: BaseActivity?, bundle: Bundle): Intent {
            val intent = Intent(context, AddCrmObjectActivity::class.java)
            intent.putExtra(CRM_ADD_CRM_BUNDLE, bundle)
            return intent
        }

        /**
         * Starts the screen for a result delivered to the fragment; with a null fragment nothing
         * is started.
         */
        fun createIntent(fragment: BaseBizFragment?, bundle: Bundle, requestCode: Int) {
            val intent = Intent(fragment?.requireContext(), AddCrmObjectActivity::class.java)
            intent.putExtra(CRM_ADD_CRM_BUNDLE, bundle)
            fragment?.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Only RESULT_OK with data is handled. The map result becomes a LocalLatLng with missing
     * strings as "", the relation result a RelFieldBizData, and both go to the same listener,
     * which must tell them apart by type.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                MAP_LOCATION_REQUEST -> {
                    val latitude = data.getStringExtra("latitude") ?: ""
                    val longitude = data.getStringExtra("longitude") ?: ""
                    val latLngAddress = data.getStringExtra("latLngAddress") ?: ""
                    val localLatLng = LocalLatLng(latitude, longitude)
                    localLatLng.address = latLngAddress
                    adapterItemListener(localLatLng)
                }
                REL_FIELD_BIZ_REQUEST -> {
                    val relFieldBizData = data.getSerializableExtra("relFieldBizData") as RelFieldBizData
                    adapterItemListener(relFieldBizData)
                }
            }
        }
    }

    /**
     * Returning true consumes the back key so the activity is not finished here.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showTipsDialog()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    val viewModel: CrmViewModel
        get() = mViewModel

    val addAdapter: AddCrmObjectAdapter?
        get() = mAddAdapter

    /**
     * Depth-first clear: each row of list whose fieldId is in childFieldIds loses its value and
     * options, then its own children are cleared. For example, A with child B and B with child C
     * clears B, then C.
     */
    fun resetChildItemData(list: List<FormFieldItem>?, childFieldIds: List<Long>?) {
        val filterList = list?.filter {
            childFieldIds?.contains(it.fieldId) == true
        }
        filterList?.forEach { childItem ->
            childItem.showViewName = ""
            childItem.value = null
            childItem.valueId = null
            childItem.beforeValueId = null
            childItem.optionDetails = ArrayList()
            resetChildItemData(list, childItem.childFieldIds)
        }
    }

    /**
     * Replaces any earlier listener; map and relation results go only to the latest one.
     */
    fun setAdapterItemSelectListener(listener: (Any) -> Unit) {
        adapterItemListener = listener
    }

    /**
     * Stores the row that launched the file picker, for its size limit, and the callback that
     * receives its uploaded files.
     */
    fun setRecordResultFileList(recordFormFieldItem: FormFieldItem?, listener: (List<FileUrlData>) -> Unit) {
        this.recordCurrrentSelectItem = recordFormFieldItem
        this.recordResultFileListener = listener
    }

    private fun showOrcBottomView(list: MutableList<CrmScanCardItem>?) {
        if (list != null && list.size > 0) {
            mDataBinding.ocrView.visibility = View.VISIBLE
            mDataBinding.ocrView.showData(list)
        }
    }

    /**
     * The view model decides, from the object key and status, what the dialog says.
     */
    private fun showTipsDialog() {
        mViewModel.showAddCrmTips(this, objectApiKey, objectBizStatus)
    }

    /**
     * 过滤换其他操作包含收起以及编辑
     */
    fun filterMoreViewData(item: FormFieldItem, selectPosition: Int, packFlag: Boolean) {
        // Scrolls to the smaller of the view model's returned position and selectPosition; for
        // example, 12 and 8 scroll to 8, while 5 and 8 scroll to 5.
        val filterShowChangeSeeMoreList = mViewModel.filterShowChangeSeeMoreList(item, mList, mAddAdapter)
        when {
            filterShowChangeSeeMoreList > selectPosition -> {
                mDataBinding.recyclerView.scrollToPosition(selectPosition)
            }
            else -> {
                mDataBinding.recyclerView.scrollToPosition(filterShowChangeSeeMoreList)
            }
        }
    }

    /**
     * 过滤 展示转名字等操作都是父控件显示和隐藏
     */
    fun filterShowNameList(item: FormFieldItem, isShowData: Boolean) {
        // Passes the full list, the adapter and the current status so the view model can show or
        // hide the dependent rows.
        mViewModel.filterShowChangeTransFormList(item, isShowData, mList, mAddAdapter, objectBizStatus)
    }
}
