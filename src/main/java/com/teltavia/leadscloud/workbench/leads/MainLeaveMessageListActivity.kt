/*
 * Hosts a single MainLeaveMessageListFragment in fl_parent, with the layout taken from view
 * binding. createIntent carries an optional bundle as extras. initView either reuses a fragment
 * found in fl_parent after recreation or creates one whose arguments are those extras, then adds
 * it. onActivityResult passes each result to the stored fragment after the base class has handled
 * it.
 */
package com.teltavia.leadscloud.workbench.leads

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.ComponentActivity

import com.welmetix.ext.ActivityViewBindingProperty
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.databinding.ActivityMainLeaveMessageListBinding
import com.teltavia.leadscloud.lib.base.BaseBizActivity
import com.teltavia.leadscloud.workbench.leads.fragment.MainLeaveMessageListFragment

class MainLeaveMessageListActivity : BaseBizActivity() {

    companion object {
        fun createIntent(context: Context, bundle: Bundle?): Intent {
            val intent = Intent(context, MainLeaveMessageListActivity::class.java)
            // Without a bundle, the intent has no extras, and the new fragment gets null
            // arguments.
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            return intent
        }
    }

    val mDataBinding: ActivityMainLeaveMessageListBinding by ActivityViewBindingProperty { activity: ComponentActivity ->
        ActivityMainLeaveMessageListBinding.inflate(
            activity.layoutInflater
        )
    }

    override fun getLayout(): Any {
        return mDataBinding.root
    }

    private var fragment: MainLeaveMessageListFragment? = null

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        val extras = intent.extras
        // The safe cast yields null when fl_parent is empty or holds another fragment type, and in
        // that case a new fragment is created.
        val restored = supportFragmentManager.findFragmentById(R.id.fl_parent) as? MainLeaveMessageListFragment
        if (restored != null) {
            fragment = restored
            // Returning early stops a second copy from being added on top of the restored one.
            return
        }

        fragment = MainLeaveMessageListFragment().apply {
            arguments = extras
        }
        fragment?.let {
            // The add is committed later, not at once, but the field already points at the
            // fragment for result forwarding.
            supportFragmentManager.beginTransaction().add(R.id.fl_parent, it).commit()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        fragment?.onActivityResult(requestCode, resultCode, data)
    }

}
