/*
 * Screen for sending a record back to the public seas. On start it loads the enabled
 * "returnReason" options for the object. The user picks one reason in a bottom single-select
 * dialog and may type a description of up to 400 characters, then saves. The ids arrive in the
 * BUNDLE extra built by createIntent, so initIntentData must fill the lateinit fields before
 * initData or toSave read them. Results come back as CrmViewModel effects, and a successful return
 * finishes with RESULT_OK.
 */
package com.teltavia.leadscloud.crm.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.widget.TextView
import androidx.activity.viewModels
import androidx.collection.ArrayMap
import com.welmetix.base.BaseActivity
import com.welmetix.ext.click
import com.welmetix.ext.viewBindingActivity
import com.welmetix.utils.id2String
import com.welmetix.utils.toastRes
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.OptionDetail
import com.teltavia.leadscloud.common.dialog.SingleSelectDialog
import com.teltavia.leadscloud.common.span.SpannableBuilder
import com.teltavia.leadscloud.crm.activity.mvi.CrmContract
import com.teltavia.leadscloud.crm.activity.mvi.CrmViewModel
import com.teltavia.leadscloud.databinding.ActivityBackIntoPublicSeasBinding
import com.teltavia.leadscloud.lib.base.BaseBizActivity
import java.io.Serializable

/*
*退回公海
* */
class BackIntoPublicSeasActivity : BaseBizActivity() {

    val mDataBinding: ActivityBackIntoPublicSeasBinding by viewBindingActivity(ActivityBackIntoPublicSeasBinding::inflate)
    val mViewModel: CrmViewModel by viewModels()
    private var returnDesc: String = "" //退回原因
    /**
     * Set only in initIntentData, where a missing key becomes an empty string; if the BUNDLE extra
     * itself is absent these stay uninitialized and reading them throws.
     */
    lateinit var objectId: String
    lateinit var objectApiKey: String
    lateinit var dataId: String

    /**
     * Filled from the option-list effect and passed to SingleSelectDialog; it is cleared on every
     * response, so a failed query leaves it empty.
     */
    private val optionsList = mutableListOf<OptionDetail>()

    @SuppressLint("SetTextI18n")
    private fun initListeners() {
        // Tapping the reason field opens the dialog over optionsList; the chosen option is kept in
        // selectOption and its displayName is shown in the field.
        mDataBinding.cevReturn.click {
            if (null == it) return@click
            val bundle = Bundle().apply {
                putString("textTitle", id2String(R.string.reason_for_return))
                // mutableListOf returns an ArrayList, so this cast to Serializable succeeds.
                putSerializable("optionDetails", optionsList as Serializable)
            }
            SingleSelectDialog(this, bundle) { detail ->
                selectOption = detail
                mDataBinding.cevReturn.tv_select.text=selectOption?.displayName
            }.apply {
                setGravity(Gravity.BOTTOM)
                show()
            }
        }
        mDataBinding.etInputReason.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Text over maxSize is cut to its first 400 characters and written back, which runs
            // this watcher again on the shorter text. For example, pasting 450 characters leaves
            // 400, shows a toast, and the second pass sets returnDesc and the counter to 400.
            override fun afterTextChanged(s: Editable?) {
                returnDesc = s.toString()
                val length = s?.length ?: 0
                if (length > maxSize) {
                    var s = s?.subSequence(0, maxSize)?.toString()
                    mDataBinding.etInputReason.setText(s)
                    // setText resets the cursor, so it is moved back to the end of the kept text.
                    mDataBinding.etInputReason.setSelection(maxSize)
                    toastRes(R.string.email_internal_forwarding_2000_word_limit)
                } else {
                    textNumber(length, mDataBinding.tvTextNumber)
                }
            }
        })
        // The top-bar save button needs a chosen reason; the typed description may be empty.
        mDataBinding.topBar.tv_right.click {
            if (it == null) return@click
            if(selectOption!=null){
                toSave()
            }else{
                toastRes(R.string.please_select_reason_for_return)
            }

        }
    }

    /**
     * Shows the count as "n/400": zero is plain text, while other counts are built as 12sp grey
     * spans.
     */
    private fun textNumber(inputLength: Int, mTvTextNumber: TextView) {
        if (inputLength == 0) {
            mTvTextNumber.text = "0/$maxSize"
        } else {
            mTvTextNumber.text =
                SpannableBuilder.create(this)
                    .append("$inputLength", R.dimen.sp_12, R.color.clo_999999)
                    .append("/$maxSize", R.dimen.sp_12, R.color.clo_999999)
                    .build()
        }

    }

    override fun initObserver() {
        super.initObserver()
        // Handles the option-list and return results; the lambda returns false for every effect,
        // including the ignored ones.
        collectCommonEffect(mViewModel.effect) { effect ->
            when (effect) {
                is CrmContract.Effect.ResultCrmQueryOptionListByApiKes -> {
                    optionsList.clear()
                    // Each item becomes an OptionDetail whose optionId is the item id; toSave
                    // later sends that id as returnReason.
                    if (effect.isSuccess) {
                        effect.list?.forEach {
                             OptionDetail(it.defaultFlag, it.displayName).apply {
                                 enableFlag = it.enableFlag
                                 optionId = it.id
                                 fieldId = it.fieldId
                                 optionsList.add(this)
                             }
                        }
                    }
                    hideProgress()
                }
                is CrmContract.Effect.ResultCrmDoReturn -> {
                    // Progress is hidden on failure too; the screen then stays open so the user
                    // can save again.
                    hideProgress()
                    if (effect.isSuccess) {
                        toastRes(R.string.exit_high_seas_success)
                        // The caller gets resultType "doReturn" together with the dataId that was
                        // returned.
                        setResult(RESULT_OK, Intent().apply {
                            putExtra("resultType", "doReturn")
                            putExtra("dataId",dataId)
                        })
                        finish()
                    }
                }

                else -> {}
            }
            false
        }
    }


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mDataBinding.cevReturn.tv_left.setLeftDrawableIsSelect(R.drawable.crm_start_icon,R.color.clo_666666)
        initListeners()
    }

    /**
     * Stays null until the user picks a reason, and saving is blocked while it is null.
     */
    var selectOption: OptionDetail? = null
    /**
     * Asks for the options of field "returnReason" on this object with enableFlag "1"; progress is
     * hidden once the option-list effect arrives.
     */
    override fun initData() {
        super.initData()
        showProgress()
        val map: MutableMap<String, Any> = ArrayMap()
        map["objectApiKey"]=objectApiKey
        map["apiKey"]="returnReason"
        map["enableFlag"]="1"
        mViewModel.sendEvent(CrmContract.Event.CrmQueryOptionListByApiKes(map))
    }

    override fun getLayout(): Any {
        return mDataBinding.root
    }

    companion object {

        private const val BUNDLE = "BUNDLE"
        /**
         * Wraps the caller's bundle (keys dataId, objectId, objectApiKey) under BUNDLE, which
         * initIntentData unpacks.
         */
        fun createIntent(context: BaseActivity?, bundle: Bundle): Intent {
            return Intent(context, BackIntoPublicSeasActivity::class.java).apply {
                putExtra(BUNDLE, bundle)
            }
        }
    }

    override fun initIntentData(savedInstanceState: Bundle?) {
        super.initIntentData(savedInstanceState)
        intent.getBundleExtra(BUNDLE)?.let { b ->
            dataId = b.getString("dataId") ?: ""
            objectId = b.getString("objectId") ?: ""
            objectApiKey = b.getString("objectApiKey") ?: ""
        }
    }

    /**
     * Character limit shared by the text watcher and the counter.
     */
    private val maxSize = 400
    private fun toSave(){
        showProgress()
        val map: MutableMap<String, Any> = ArrayMap()
        map["dataId"]=dataId
        map["objectId"]=objectId
        map["returnDesc"]=returnDesc
        // Falls back to 0L with no option, but the save button only calls toSave once a reason is
        // selected.
        map["returnReason"]=selectOption?.optionId ?: 0L
        mViewModel.sendEvent(CrmContract.Event.CrmDoReturn(map))
    }
}
