package com.teltavia.leadscloud.email.ui.databasefile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import androidx.lifecycle.viewmodel.initializer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welmetix.ext.ActivityViewBindingProperty
import com.welmetix.utils.getDp
import com.teltavia.leadscloud.common.util.LineItemDecorationLeftRight
import com.teltavia.leadscloud.common.widget.MarketIngEmptyView
import com.teltavia.leadscloud.databinding.ActivitySelectEmailAllDatabaseFileBinding
import com.teltavia.leadscloud.email.adapter.SelectEmailDatabaseFileAdapter
import com.teltavia.leadscloud.email.mvi.EmailDatabaseFileContract
import com.teltavia.leadscloud.email.mvi.EmailDatabaseFileViewModel
import com.teltavia.leadscloud.lib.base.BaseBizActivity

/**
 * Business Purpose: 邮件营销  选择数据库文件
 */
@Suppress("DEPRECATION")
class SelectEmailAllDatabaseFileActivity : BaseBizActivity() {
    /**
     * The binding is inflated from this activity's layout inflater, and getLayout hands its root
     * view to the base class as the screen content.
     */
    private val mDataBinding: ActivitySelectEmailAllDatabaseFileBinding by ActivityViewBindingProperty {
        ActivitySelectEmailAllDatabaseFileBinding.inflate(
            it.layoutInflater
        )
    }
    /**
     * The factory builds the view model with no arguments, and it is scoped to this activity.
     */
    private val mViewModel by viewModels<EmailDatabaseFileViewModel> { InitializerViewModelFactoryBuilder().apply {
        initializer { EmailDatabaseFileViewModel() }
    }.build() }
    /**
     * Stays null until initAdapter runs from initView, so every use goes through a safe call and
     * does nothing before then.
     */
    private var mAdapter: SelectEmailDatabaseFileAdapter? = null

    private var isFileLib = "0" // 0 是智能内容库  1  是附件库 11 是目录文件库

    /**
     * Read from the intent and passed on unchanged to the next screen on each row click.
     */
    private var fileSize: Long = 0
    /**
     * Used to launch the child screen, though onActivityResult does not compare it and handles any
     * RESULT_OK the same way.
     */
    private var requestCode = 100

    override fun getLayout(): Any {
        return mDataBinding.root
    }

    override fun initIntentData(savedInstanceState: Bundle?) {
        super.initIntentData(savedInstanceState)
        // A missing extra becomes an empty string, which matches none of the cases in
        // onActivityResult, so an OK result would go back without any list.
        isFileLib = intent.getStringExtra("isFileLib") ?: ""
        fileSize = intent.getLongExtra("fileSize", 0)
    }

    override fun initObserver() {
        super.initObserver()
        // Only ResultGetFileButtonData is handled here, and all other effects fall through to the
        // empty else branch.
        collectCommonEffect(this, mViewModel.effect) {
            when (it) {
                is EmailDatabaseFileContract.Effect.ResultGetFileButtonData -> {
                    // The refresh indicator is stopped before the null check, so it also stops
                    // when the list is null.
                    mDataBinding.smartRefreshLayout.finishRefresh()
                    // A null list leaves the shown rows as they were. An empty list first installs
                    // the empty view and then replaces the rows with nothing.
                    it.list?.let { list ->
                        if (list.isEmpty()){
                            mAdapter?.setEmptyView(MarketIngEmptyView(this@SelectEmailAllDatabaseFileActivity))
                        }
                        mAdapter?.setNewInstance(list.toMutableList())
                    }
                }

                else -> {}
            }
            false
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initListeners()
        initAdapter()
    }

    private fun initAdapter() {
        mAdapter = SelectEmailDatabaseFileAdapter()
        val divider =
            LineItemDecorationLeftRight(this, 16.getDp(), 16.getDp())
        mDataBinding.recyclerView.addItemDecoration(divider)
        val linearLayoutManager = LinearLayoutManager(this@SelectEmailAllDatabaseFileActivity)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        mDataBinding.recyclerView.layoutManager = linearLayoutManager
        mDataBinding.recyclerView.adapter = mAdapter
        // A tapped row opens SelectEmailDatabaseFileActivity for a result and passes the tapped
        // item together with the library kind and the size limit.
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            val fileType = mAdapter?.data?.get(position)
            when (fileType?.type) {
            }

            val intent = Intent(this, SelectEmailDatabaseFileActivity::class.java)
            intent.putExtra("isFileLib", isFileLib)//0 是智能内容库  1  是附件库 11 是目录文件库
            intent.putExtra("fileType", fileType)
            intent.putExtra("fileSize", fileSize)
           startActivityForResult(intent,requestCode)
        }
    }

    override fun initData() {
        super.initData()
        // Pull-to-refresh also calls this method, so each refresh requests the whole list again
        // and replaces the old one.
        mViewModel.sendEvent(EmailDatabaseFileContract.Event.GetFileButtonData())
    }

    private fun initListeners() {
        mDataBinding.smartRefreshLayout.setOnRefreshListener {
            initData()
        }
        // Starts the first load by showing the indicator and firing the refresh listener set just
        // above.
        mDataBinding.smartRefreshLayout.autoRefresh()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than OK, such as a cancel, leave this screen open.
        if (resultCode == Activity.RESULT_OK){
            val intent = Intent()
            // With "1" or "11", selectFileList is copied. With "0", selectIntelligentMaterialsList
            // is copied. Any other value still returns OK, but with an empty intent.
            if (isFileLib.equals("1") || isFileLib.equals("11")){
                intent.putExtra("selectFileList",data?.getSerializableExtra("selectFileList"))
            }else{
                if (isFileLib.equals("0")){
                    intent.putExtra("selectIntelligentMaterialsList",data?.getSerializableExtra("selectIntelligentMaterialsList"))
                }
            }
            setResult(Activity.RESULT_OK,intent)
            // Finishing right away sends the forwarded selection straight back to the screen that
            // opened this one.
            finish()
        }
    }

}
