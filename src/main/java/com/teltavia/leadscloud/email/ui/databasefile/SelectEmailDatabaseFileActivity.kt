/*
 * Lets the user pick email database files of one file type and send the picks to the caller.
 * initIntentData reads the fileType, isFileLib and fileSize extras. initData then sends a
 * GetAllFiles event, and the ResultGetAllFiles effect mounts SelectEmailDatabaseFileFragment with
 * the loaded tree. The selectNumber LiveData drives the counter and the send button. Sending posts
 * AddFileLib or AddIntelligentMaterials depending on isFileLib, and the matching result effect
 * either returns a list through setResult or starts a download. Items removed on
 * HasSelectEmailDatabaseFileActivity come back through onActivityResult.
 */
package com.teltavia.leadscloud.email.ui.databasefile

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.collection.ArrayMap
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.welmetix.ext.ActivityViewBindingProperty
import com.welmetix.utils.id2String
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.EmailDatabaseFileButtonItem
import com.teltavia.leadscloud.common.bean.EmailDatabaseFileItem
import com.teltavia.leadscloud.databinding.ActivitySelectEmailDatabaseFileBinding
import com.teltavia.leadscloud.email.mvi.EmailDatabaseFileContract
import com.teltavia.leadscloud.email.mvi.EmailDatabaseFileViewModel
import com.teltavia.leadscloud.lib.base.BaseBizActivity
import java.io.Serializable

class SelectEmailDatabaseFileActivity : BaseBizActivity() {
    /**
     * Request code used to start HasSelectEmailDatabaseFileActivity; onActivityResult only handles
     * results that carry this code together with RESULT_OK.
     */
    private var HAS_SELECT_EMAIL_FILE_REQUEST = 101
    private val mDataBinding: ActivitySelectEmailDatabaseFileBinding by ActivityViewBindingProperty {
        ActivitySelectEmailDatabaseFileBinding.inflate(it.layoutInflater)
    }

    private val mViewModel: EmailDatabaseFileViewModel by viewModels {
        viewModelFactory {
            initializer {
                EmailDatabaseFileViewModel()
            }
        }
    }

    /**
     * Written only by viewSelect, so it stays true while the observed selection count is above
     * zero; the counter click checks it before opening the selected list.
     */
    private var isHasSelectNum: Boolean = false
    private var fileType: EmailDatabaseFileButtonItem? = null
    /**
     * Mode string from the intent: "1" and "11" send AddFileLib, any other value sends
     * AddIntelligentMaterials, and "10" also hides cwFollowUpRecords and downloads on
     * ResultAddFileLib.
     */
    private var isFileLib: String = "0"
    private var selectFragment: SelectEmailDatabaseFileFragment? = null
    /**
     * Used only in mode "1", where isSelectParams checks it; it stays 0 when the extra is absent.
     */
    private var fileSize: Long = 0

    /**
     * Maps the button type to the request type: "1" becomes "2", "2" becomes "1", and "3" stays
     * "3". Any other value, including a null fileType, falls to "1"; for example fileType.type "1"
     * sends type "2".
     */
    private fun getFileParams(): Map<String, Any> {
        val params = ArrayMap<String, Any>()
        when (fileType?.type.orEmpty()) {
            "1" -> {
                params["type"] = "2"
            }

            "2" -> {
                params["type"] = "1"
            }

            "3" -> {
                params["type"] = "3"
            }

            else -> {
                params["type"] = "1"
            }
        }
        return params
    }

    private fun initFragment(contentList: ArrayList<EmailDatabaseFileItem>) {
        // Kept in the field while the local copy below avoids repeating the non-null assertion.
        selectFragment = SelectEmailDatabaseFileFragment(isFileLib)
        val selectFragment = selectFragment!!
        val topList = arrayListOf<String>()
        // The single top-level title comes from dataBaseFileMap, and an unknown or null type
        // passes resource id 0 to id2String.
        topList.add(id2String(dataBaseFileMap[fileType?.type] ?: 0))
        // After a recreate the restored levels hold copies that are not in the reloaded tree, so
        // they are popped and the restored root is replaced.
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.fl_content, selectFragment)
            val bundle = Bundle()
            bundle.putStringArrayList("topList", topList)
            bundle.putSerializable("contentList", contentList)
            // The arguments are set before commit runs, so the fragment has topList and
            // contentList by the time it is attached.
            selectFragment.arguments = bundle
        }.commit()
    }

    override fun getLayout(): Any = mDataBinding.root

    override fun initData() {
        super.initData()
        // Only sends the request; the file tree arrives later as the ResultGetAllFiles effect
        // collected in initObserver.
        mViewModel.sendEvent(EmailDatabaseFileContract.Event.GetAllFiles(getFileParams()))
    }

    override fun initIntentData(savedInstanceState: Bundle?) {
        super.initIntentData(savedInstanceState)
        val fileTypeItem = intent?.getSerializableExtra("fileType")
        if (fileTypeItem != null) {
            fileType = fileTypeItem as EmailDatabaseFileButtonItem
        }
        // A missing extra yields "", not the "0" default, and "" goes down the
        // intelligent-materials path on send.
        isFileLib = intent.getStringExtra("isFileLib") ?: ""
        fileSize = intent.getLongExtra("fileSize", 0)
    }

    private fun initListeners() {
        mDataBinding?.topBar?.iv_finish?.setOnClickListener {
            finish()
        }
    }

    override fun initObserver() {
        super.initObserver()
        collectCommonEffect(this, mViewModel.effect) {
            when (it) {
                is EmailDatabaseFileContract.Effect.ResultGetAllFiles -> {
                    // If addActivityData returns null, nothing is saved and no fragment is shown.
                    it.list?.let { list ->
                        mViewModel.addActivityData(list)?.let {
                            //更新数据
                            mViewModel.listSaveLocal(it)
                            //初始化fragment
                            initFragment(it)
                        }
                    }
                }

                is EmailDatabaseFileContract.Effect.ResultAddFileLib -> {
                    it.list?.let {
                        hideProgress()
                        // In download mode the stored selectItem is downloaded and the activity
                        // stays open; in other modes selectList is returned and the screen closes.
                        if (isFileLib == "10") {
                            mViewModel.downLoadFile(this, mViewModel.selectItem)
                        } else {
                            val intent = Intent()
                            intent.putExtra("selectFileList", mViewModel.selectList as Serializable)
                            setResult(RESULT_OK, intent)
                            finish()
                        }
                    }
                }
                is EmailDatabaseFileContract.Effect.ResultAddIntelligentMaterials ->{
                    // The effect's own list, not the view model's selection, is returned to the
                    // caller.
                    it.list?.let {
                        hideProgress()
                        val intent = Intent()
                        intent.putExtra("selectIntelligentMaterialsList", it as Serializable)
                        setResult(RESULT_OK, intent)
                        finish()
                    }
                }
            }
            false
        }

        // Each new count updates the counter text and enables send only above zero; for example 0
        // keeps send disabled and hides the arrow.
        mViewModel.selectNumber.observe(this) {
            if (it > 0) {
                viewSelect(true)
            } else {
                viewSelect(false)
            }
            mDataBinding.tvSelectNumber.text = id2String(
                R.string.has_select_a, "$it"
            )
        }
        // Sets the disabled state up front, before selectNumber has delivered any value.
        viewSelect(false)
    }

    private fun showFileLibView() {
        if (isFileLib == "10") {
            mDataBinding.cwFollowUpRecords.visibility = View.GONE
        } else {
            mDataBinding.cwFollowUpRecords.visibility = View.VISIBLE
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        showFileLibView()
        mDataBinding?.apply {
            tvSelectNumber.setOnClickListener {
                // Tapping the counter does nothing until at least one item is selected.
                if (isHasSelectNum) {
                    val intent = Intent(
                        this@SelectEmailDatabaseFileActivity,
                        HasSelectEmailDatabaseFileActivity::class.java
                    )
                    intent.putExtra("selectList", mViewModel.getLocalList() as Serializable)
                    startActivityForResult(intent, HAS_SELECT_EMAIL_FILE_REQUEST)
                }
            }
            tvSend.setOnClickListener {
                // The progress is shown before branching, and in mode "1" it is hidden again when
                // isSelectParams returns true and no request is sent.
                showProgress()
                if (TextUtils.equals(isFileLib, "1")) {
                    if (!mViewModel.isSelectParams(fileSize)) {
                        val params = mViewModel.isFileLibParams(isFileLib)
                        if (params.isNotEmpty()) {
                            mViewModel.sendEvent(EmailDatabaseFileContract.Event.AddFileLib(params))
                        }
                    } else {
                        hideProgress()
                    }
                } else if (TextUtils.equals(isFileLib, "11")) {
                    // Mode "11" skips the fileSize check that mode "1" makes.
                    val params = mViewModel.isFileLibParams(isFileLib)
                    if (params.isNotEmpty()) {
                        mViewModel.sendEvent(EmailDatabaseFileContract.Event.AddFileLib(params))
                    }
                } else {
                    // The raw button type, not the mapped request type from getFileParams, goes to
                    // the intelligent-materials params.
                    val params = mViewModel.getIntelligentMaterialsParams(fileType?.type.orEmpty())
                    if (params.isNotEmpty()) {
                        mViewModel.sendEvent(EmailDatabaseFileContract.Event.AddIntelligentMaterials(params))
                    }
                }
            }
        }
        initListeners()
    }

    /**
     * Keeps isHasSelectNum, the send button's enabled and selected flags, and the counter's arrow
     * drawable in step; passing 0 as the drawable shows no arrow.
     */
    private fun viewSelect(isSelect: Boolean) {
        isHasSelectNum = isSelect
        mDataBinding?.tvSend?.isEnabled = isSelect
        mDataBinding?.tvSend?.isSelected = isSelect
        if (isSelect) {
            mDataBinding?.tvSelectNumber?.setRightDrawableIsSelect(
                R.drawable.detail_acc_up, R.color.clo_333333
            )
        } else {
            mDataBinding?.tvSelectNumber?.setRightDrawableIsSelect(0, R.color.clo_333333)
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null data intent ends handling early, even when the result is RESULT_OK.
        data ?: return
        if (requestCode == HAS_SELECT_EMAIL_FILE_REQUEST && resultCode == RESULT_OK) {
            data.getSerializableExtra("removeFileList")?.let {
                // The removed items are passed with false, and then recordSelectNum runs.
                mViewModel.showSelectPersonal(
                    it as MutableList<EmailDatabaseFileItem>, false
                )
                mViewModel.recordSelectNum()
            }

        }
    }
}
/**
 * Title resources keyed by the button type; the getter builds a new map on each read.
 */
val dataBaseFileMap: Map<String, Int>
    get() {
    return mapOf(
        "2" to R.string.personal_document,
        "1" to R.string.company_document,
        "3" to R.string.shared_document,
    )
}
