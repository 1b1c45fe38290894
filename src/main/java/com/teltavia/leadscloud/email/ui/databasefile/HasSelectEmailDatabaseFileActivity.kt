/*
 * Shows the database files the caller selected, lets the user remove entries, and returns only the
 * removed entries when the top bar's right button is tapped. The selection arrives in
 * initIntentData, initView builds the list and its listeners, and initData filters the selection
 * through the view model and fills the list. The title count and the returned removal list both
 * track the adapter's rows as they are deleted.
 */
package com.teltavia.leadscloud.email.ui.databasefile

import android.content.Intent
import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.LinearLayoutManager

import com.welmetix.ext.ActivityViewBindingProperty
import com.welmetix.utils.dp
import com.welmetix.utils.id2String
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.EmailDatabaseFileItem
import com.teltavia.leadscloud.common.util.LineItemDecorationLeftRight
import com.teltavia.leadscloud.common.widget.MarketIngEmptyView
import com.teltavia.leadscloud.databinding.ActivityHasSelectDatabaseFileBinding
import com.teltavia.leadscloud.email.adapter.HasSelectDatabaseFileAdapter
import com.teltavia.leadscloud.email.mvi.EmailDatabaseFileViewModel
import com.teltavia.leadscloud.lib.base.BaseBizActivity

import java.io.Serializable
import java.util.ArrayList

class HasSelectEmailDatabaseFileActivity: BaseBizActivity() {

    /**
     * The view model is built by a factory with no arguments and is used only to filter the
     * incoming selection.
     */
    private val mViewModel:EmailDatabaseFileViewModel by viewModels {
        viewModelFactory {
            initializer { EmailDatabaseFileViewModel() }
        }
    }

    private var mAdapter: HasSelectDatabaseFileAdapter? = null

    /**
     * Stays null when the intent has no "selectList" extra, and then initData leaves the list
     * empty.
     */
    private var selectFileList:MutableList<EmailDatabaseFileItem>?=null

    /**
     * Collects removed items in the order they are removed; it starts empty, so tapping the right
     * button without removing anything returns an empty list.
     */
    private var removeRecipientList: MutableList<EmailDatabaseFileItem> = ArrayList()

    private val mDataBinding by ActivityViewBindingProperty { activity: ComponentActivity ->
        ActivityHasSelectDatabaseFileBinding.inflate(activity.layoutInflater)
    }

    private fun initAdapter() {
        mAdapter = HasSelectDatabaseFileAdapter().apply {
            mDataBinding.recyclerView.addItemDecoration(LineItemDecorationLeftRight(this@HasSelectEmailDatabaseFileActivity, 16.dp, 16.dp))
            mDataBinding.recyclerView.layoutManager = LinearLayoutManager(this@HasSelectEmailDatabaseFileActivity).apply{
                orientation = LinearLayoutManager.VERTICAL
            }
            mDataBinding.recyclerView.adapter = this

            setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.iv_remove -> {
                        // The item is read before removeAt, because after removal the same
                        // position refers to the next row.
                        val item = mAdapter?.data?.get(position)
                        item?.apply {
                            // A removed item goes back to the caller with isSelectStatus reset to 0;
                            // only removed items are returned, not the remaining list.
                            isSelectStatus = 0
                            removeRecipientList.add(item)
                        }
                        mAdapter?.removeAt(position)
                        // The title follows the remaining row count; for example, removing one of
                        // three rows makes it show 2.
                        initTitleStr(mAdapter?.data?.size ?: 0)
                        // The empty view is set only when the last row is removed.
                        if (mAdapter?.data?.size == 0) {
                            mAdapter?.setEmptyView(MarketIngEmptyView(this@HasSelectEmailDatabaseFileActivity))
                        }
                    }
                }
            }
        }
    }

    private fun initListeners(){
        mDataBinding.topBar.tv_right.setOnClickListener {
            val intent = Intent()
            // The caller reads the removed items under the key "removeFileList".
            intent.putExtra("removeFileList", removeRecipientList as Serializable)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    private fun initTitleStr(size:Int){
        // The title is the string resource followed by the count in parentheses.
        mDataBinding.topBar.tv_title.text = "${id2String(R.string.has_select)}($size)"
    }

    override fun getLayout(): Any = mDataBinding.root

    override fun initIntentData(savedInstanceState: Bundle?) {
        super.initIntentData(savedInstanceState)

        val serializable = intent.getSerializableExtra("selectList")
        serializable?.apply {
            selectFileList = this as MutableList<EmailDatabaseFileItem>
        }
        // The right button starts in its unselected state.
        mDataBinding.topBar.tv_right.isSelected = false
    }

    override fun initData() {
        super.initData()
        selectFileList?.apply {
            // The list and its title count use the filtered list, which can be smaller than the
            // incoming selection.
            val initList = mViewModel.filterList(this)
            initTitleStr(initList.size)
            // If the adapter has not been created yet, nothing is shown.
            mAdapter?.setNewInstance(initList)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initAdapter()
        initListeners()
    }

    override fun finish() {
        super.finish()
    }
}
