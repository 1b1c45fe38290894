/*
 * Hosts a single MainFaceBookLeadsListFragment in fl_parent, using the leave-message list binding
 * for its layout. createIntent copies an optional bundle into the intent extras. initView hands
 * those extras to a new fragment as its arguments, unless a fragment of that type is already in
 * fl_parent after a restore. Results from onActivityResult go to the activity's base class first
 * and then to the kept fragment.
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
import com.teltavia.leadscloud.workbench.leads.fragment.MainFaceBookLeadsListFragment

class MainFaceBookLeadsListActivity : BaseBizActivity() {

    companion object {
        fun createIntent(context: Context, bundle: Bundle?): Intent {
            val intent = Intent(context, MainFaceBookLeadsListActivity::class.java)
            // A null bundle leaves the intent without extras, so intent.extras and the fragment's
            // arguments are then null.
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

    /**
     * Kept only so onActivityResult can forward results, and it stays null until initView assigns
     * it.
     */
    private var fragment: MainFaceBookLeadsListFragment? = null

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        val extras = intent.extras

        // A fragment restored into fl_parent is reused rather than added again.
        fragment = supportFragmentManager.findFragmentById(R.id.fl_parent) as? MainFaceBookLeadsListFragment
        // The restored fragment keeps its own saved arguments, and the current extras are not
        // applied to it.
        if (fragment != null) return

        fragment = MainFaceBookLeadsListFragment().apply {
            arguments = extras
        }
        fragment?.let {
            // commit runs the add later, not at once, but the field is already set, so forwarding
            // works once the fragment is attached.
            supportFragmentManager.beginTransaction().add(R.id.fl_parent, it).commit()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This is forwarded by hand, and if initView has not set the fragment the result reaches
        // only the activity.
        fragment?.onActivityResult(requestCode, resultCode, data)
    }

}
