/*
 * Lists Simplified Chinese and English with a check mark on the selected row, and lets the user
 * pick exactly one. The top-bar right button is enabled and coloured only when isSelectLanguage
 * reports true for the picked language. Tapping the button passes the picked LanguageBean and the
 * `type` extra to checkLanguage. Callers build the launch intent with createIntent, and `type` is
 * read back from it.
 */
package com.teltavia.leadscloud.personalCenter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmetix.ext.argument
import com.welmetix.ext.textColor
import com.welmetix.ext.viewBindingActivity
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.databinding.ActivityLanguageSettingBinding
import com.teltavia.leadscloud.lib.base.BaseBizActivity
import com.teltavia.leadscloud.lib.config.LanguageBean
import com.teltavia.leadscloud.lib.config.checkLanguage
import com.teltavia.leadscloud.lib.config.currentLanguage
import com.teltavia.leadscloud.lib.config.isSelectLanguage
import java.util.Locale

class LanguageSettingActivity : BaseBizActivity() {

    companion object {

        private const val KEY_TYPE = "key_type"

        /**
         * Stores `type` under KEY_TYPE, which is where the `argument` delegate for `type` reads
         * it.
         */
        fun createIntent(context: Context, type: Int): Intent {
            return Intent(context, LanguageSettingActivity::class.java).putExtra(KEY_TYPE, type)
        }
    }

    val binding by viewBindingActivity(ActivityLanguageSettingBinding::inflate)

    override fun getLayout(): Any = binding.root

    val type: Int by argument(KEY_TYPE)

    lateinit var mAdapter:LanguageAdapter

    class LanguageAdapter : BaseQuickAdapter<LanguageBean, BaseViewHolder>(R.layout.item_language_select_view) {

        init {
            // Registering ll_select as a child-click view is what lets the row handler in initView
            // receive taps.
            addChildClickViewIds(R.id.ll_select)
        }

        override fun convert(holder: BaseViewHolder, item: LanguageBean) {
            val ivSelect = holder.getView<ImageView>(R.id.iv_select)
            holder.getView<TextView>(R.id.tv_select).text = item.name
            ivSelect.visibility = if (item.isSelect) View.VISIBLE else View.GONE
        }
    }

    /**
     * Chinese comes first, then English. An entry is added only when currentLanguage invokes its
     * block, and the value the block receives becomes the entry's selection flag.
     */
    private fun getData():MutableList<LanguageBean>{
        val mList: MutableList<LanguageBean> = ArrayList()
        Locale.CHINA.let { locale ->
            currentLanguage(locale) {
                mList.add(LanguageBean("简体中文", locale, it))
            }
        }
        Locale.ENGLISH.let { locale ->
            currentLanguage(locale) {
                mList.add(LanguageBean("English", locale, it))
            }
        }
        return mList
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mAdapter = LanguageAdapter()
        binding.recycler.adapter = mAdapter
        mAdapter.setNewInstance(getData())

        mAdapter.setOnItemChildClickListener { _, view, position ->
            val bean = mAdapter.data[position]
            if (view.id == R.id.ll_select) {
                // Clears every selection first, so at most one row is selected. Because `bean` was
                // just cleared, the toggle on the next line always selects it.
                for(item in mAdapter.data ){
                    if (item.isSelect){
                        item.isSelect = false
                    }
                }
                bean.isSelect = !bean.isSelect
                mAdapter.notifyDataSetChanged()

                // The right button's colour and enabled state follow the result for the newly
                // picked language code.
                isSelectLanguage(bean.code) {
                    binding.topbar.tv_right.textColor(if (it) R.color.clo_526eff else R.color.clo_999999)
                    binding.topbar.tv_right.isEnabled = it
                }
            }
        }
        // The button starts grey and disabled until a row is picked.
        binding.topbar.tv_right.textColor(R.color.clo_999999)
        binding.topbar.tv_right.isEnabled = false
        binding.topbar.tv_right.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime: Long = 0
            override fun onClick(view: View?) {
                // ignore repeated clicks within 230 ms
                if (SystemClock.elapsedRealtime() - lastClickTime < 230) {
                    return
                }
                // The timestamp is recorded before the null-view check, so even a click with a
                // null view starts the 230 ms window.
                lastClickTime = SystemClock.elapsedRealtime()
                view ?: return
                // Takes the first selected row. The button becomes enabled only after a row tap,
                // and that tap always leaves exactly one row selected.
                val currList = mAdapter.data.filter { it.isSelect }
                val bean = currList[0]
                checkLanguage(this@LanguageSettingActivity,bean,type)
            }
        })
    }
}
