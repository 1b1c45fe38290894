/*
 * Shows the main dashboard for the user passed in through the fragment's arguments, binding views
 * from its layout.
 */
package com.teltavia.leadscloud.crm.dashboard

import android.os.Bundle

import androidx.fragment.app.viewModels

import com.welmetix.ext.argument
import com.welmetix.ext.viewBindingFragment
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.UserInfo
import com.teltavia.leadscloud.databinding.FragmentMainDashboardBinding
import com.teltavia.leadscloud.lib.base.BaseBizFragment
import com.teltavia.leadscloud.login.mvi.LoginViewModel

class MainDashBoardFragment : BaseBizFragment(R.layout.fragment_main_dashboard) {

    companion object {
        private const val KEY_USER = "key_user"

        /**
         * Create the fragment through this method rather than the constructor, because userInfo is
         * read from the KEY_USER entry that only this method puts into the arguments.
         */
        fun newInstance(user: UserInfo): MainDashBoardFragment {
            val fragment = MainDashBoardFragment()
            val args = Bundle()
            args.putSerializable(KEY_USER, user)
            fragment.arguments = args
            return fragment
        }
    }

    private val binding by viewBindingFragment(FragmentMainDashboardBinding::bind)
    /**
     * viewModels() gives each instance of this fragment its own LoginViewModel.
     */
    private val viewModel by viewModels<LoginViewModel>()
    private val userInfo by argument<UserInfo>(KEY_USER)

    override fun initView() {
        super.initView()
    }
}
