/*
 * Lists the enterprises attached to the user passed in the intent and logs the user into the one
 * tapped. A tap stores the item in selectOrgItem, and if the last status check reported online it
 * first sends an offline status update, whose reply triggers saving an empty device token; without
 * that check the token save is sent directly. The token reply does the IM logout when online, then
 * calls toSelectOrg to send the org login event, and a successful result stores the user and opens
 * main. isOnLine is refreshed by a status query on every onResume.
 */
package com.teltavia.leadscloud.login.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.welmetix.ext.ActivityViewBindingProperty
import com.welmetix.utils.AppManager
import com.welmetix.utils.getDp
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.chat.webchat.chatroom.doImLogout
import com.teltavia.leadscloud.common.MarketingUserManager
import com.teltavia.leadscloud.common.bean.UserInfo
import com.teltavia.leadscloud.common.bean.UserRelatedOrgDtoListData
import com.teltavia.leadscloud.common.router.launchMain
import com.teltavia.leadscloud.common.util.LineItemDecorationLeftRight
import com.teltavia.leadscloud.databinding.ActivitySelectEnterpriseBinding
import com.teltavia.leadscloud.lib.base.BaseBizActivity
import com.teltavia.leadscloud.login.adapter.EnterpriseAdapter
import com.teltavia.leadscloud.login.mvi.LoginContract
import com.teltavia.leadscloud.login.mvi.LoginViewModel
import com.teltavia.leadscloud.main.MainContract
import com.teltavia.leadscloud.main.MainViewModel
import com.teltavia.leadscloud.workbench.mvi.WorkBenchContract
import com.teltavia.leadscloud.workbench.mvi.WorkBenchViewModel

class SelectEnterpriseActivity : BaseBizActivity() {

    override fun getLayout(): Any = binding.root
    val binding: ActivitySelectEnterpriseBinding by ActivityViewBindingProperty { activity: ComponentActivity ->
        ActivitySelectEnterpriseBinding.inflate(activity.layoutInflater)
    }

    private val mainViewModel: MainViewModel by viewModels()

    private val viewModel: LoginViewModel by viewModels {
        viewModelFactory {
            initializer {
                LoginViewModel()
            }
        }
    }

    private val workBenchViewModel: WorkBenchViewModel by viewModels()
    /**
     * Set in initView from the intent extra; initRecyclerView and toSelectOrg read it, so they
     * only work after initView has run.
     */
    private lateinit var userInfo: UserInfo


    /**
     * Starts false, so a tap made before the first status reply skips the offline update and goes
     * straight to the device token save.
     */
    private var isOnLine = false

    companion object {
        private const val KEY_LOGIN_DATA = "key_login_data"
        fun createIntent(context: Context, data: UserInfo): Intent {
            return Intent(context, SelectEnterpriseActivity::class.java).apply {
                putExtra(KEY_LOGIN_DATA, data)
            }
        }
    }

    /**
     * Null until the first tap; toSelectOrg passes whatever is stored here at the time the token
     * reply arrives.
     */
    private var selectOrgItem: UserRelatedOrgDtoListData? = null


    override fun initObserver() {
        super.initObserver()

        collectCommonEffect(this, viewModel.effect) {
            when (it) {
                is LoginContract.Effect.ResultUserLoginForOrg -> {

                    hideProgress()
                    // Only a successful result moves on: the returned user, if any, replaces the
                    // stored one, other activities are finished through AppManager with this
                    // class's name passed, then main is launched and this screen closes.
                    if (it.isSuccess) {
                        it.user?.let { user ->
                            MarketingUserManager.instance.setUserInfo(user)
                        }
                        AppManager.instance.finishActivityApartFromMainActivity(
                            SelectEnterpriseActivity::class.java.simpleName
                        )
                        launchMain()
                        finish()

                    }
                }
            }

            false
        }

        collectCommonEffect(this, workBenchViewModel.effect) {
            when (it) {
                is WorkBenchContract.Effect.ResultMyselfOnlineByAccId -> {
                    // Set from every reply, so isOnLine follows the latest check.
                    isOnLine = it.isSuccess
                }

                is WorkBenchContract.Effect.ResultUpdateEnterPriseServiceOnlineStatusNew -> {
                    // Sent for any reply to the offline update, so the chain continues the same
                    // way as the offline branch of the click.
                    mainViewModel.sendEvent(MainContract.Event.SaveDeviceToken(""))
                }
            }
            false
        }

        collectCommonEffect(this, mainViewModel.effect) {
            when (it) {
                is MainContract.Effect.ResultSaveDeviceToken -> {
                    // The IM logout happens only if the status check reported online.
                    if (isOnLine) {
                        // Uses the flag as last set by the status query, not the result of the
                        // offline update.
                        doImLogout()
                    }
                    toSelectOrg()
                }
            }
            false
        }
    }

    private fun toSelectOrg() {
        // The view model builds the login data from the user and the chosen org; the event carries
        // both the built data and the originals.
        val loginData = viewModel.copyUserRelatedOrgToUserInfo(userInfo, selectOrgItem)
        viewModel.sendEvent(LoginContract.Event.UserLoginForOrg(loginData, userInfo,selectOrgItem))
    }




    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The cast throws if the extra is missing or of another type; createIntent is what puts a
        // UserInfo under this key.
        userInfo = intent.getSerializableExtra(KEY_LOGIN_DATA) as UserInfo

        initRecyclerView()
    }

    private fun initRecyclerView() {
        val adapter = EnterpriseAdapter()
        binding.recyclerView.adapter = adapter
        userInfo.userRelatedOrgDtoList.forEach {
            // Marks exactly the entries whose orgId equals the user's current orgId and clears all
            // others, e.g. with current orgId 7 only the entry with orgId 7 is selected.
            it.isSelect = when (it.orgId == userInfo.orgId) {
                true -> true
                false -> false
            }
        }
        adapter.setNewInstance(userInfo.userRelatedOrgDtoList)

        // Adds a transparent 5dp decoration with zero for the two other size values, giving space
        // between items.
        binding.recyclerView.addItemDecoration(
            LineItemDecorationLeftRight(
                this,
                0,
                0,
                R.color.transparent,
                getDp(5)
            )
        )
        adapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {

                when (view.id) {
                    R.id.cs_parent -> {
                        // Only clicks on the cs_parent child are handled; position indexes the
                        // adapter's current data.
                        selectOrgItem = adapter.data[position] as UserRelatedOrgDtoListData?
                        if (isOnLine) {
                            // Progress is shown only on the online path; it is hidden when the org
                            // login result arrives.
                            showProgress()
                            workBenchViewModel.sendEvent(
                                WorkBenchContract.Event.UpdateEnterpriseServiceOnlineStatusNew(
                                    false,
                                    MarketingUserManager.instance.userInfo?.accId ?: ""
                                )
                            )
                        } else {
                            mainViewModel.sendEvent(MainContract.Event.SaveDeviceToken(""))

                        }
                    }
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Requeried each time the screen resumes, so isOnLine follows the latest status reply.
        workBenchViewModel.sendEvent(WorkBenchContract.Event.MyselfOnlineByAccId())
    }
}
