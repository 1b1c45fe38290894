/*
 * Runs the settings screen, which offers logout, domain switching, the default map, language,
 * about and account cancellation. The user's online status is queried each time the screen
 * resumes, and the reply is kept in isOnLine. Logout runs as a chain across three view models,
 * each step started by the effect of the one before. For an online user, the server status is set
 * offline first. Then the device token is cleared, IM logout runs, and the account logout is
 * requested. When ResultLogout arrives, the screen opens login and finishes.
 */
package com.teltavia.leadscloud.personalCenter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import com.welmetix.ext.ActivityViewBindingProperty
import com.welmetix.ext.startActivity
import com.welmetix.utils.AppManager
import com.welmetix.utils.id2String
import com.welmetix.utils.toastRes
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.chat.webchat.chatroom.doImLogout
import com.teltavia.leadscloud.common.ConfigUtil
import com.teltavia.leadscloud.common.MarketingUserManager
import com.teltavia.leadscloud.common.bean.LogOutItem
import com.teltavia.leadscloud.common.map.isBaiDuMap
import com.teltavia.leadscloud.common.router.launchLogin
import com.teltavia.leadscloud.common.util.getDomainName
import com.teltavia.leadscloud.common.util.isAppTestAccount
import com.teltavia.leadscloud.common.util.switchDomain
import com.teltavia.leadscloud.databinding.ActivitySettingBinding
import com.teltavia.leadscloud.lib.base.BaseBizActivity
import com.teltavia.leadscloud.lib.mobclickagent.BuriedPoint
import com.teltavia.leadscloud.login.mvi.LoginContract
import com.teltavia.leadscloud.login.mvi.LoginViewModel
import com.teltavia.leadscloud.main.MainContract
import com.teltavia.leadscloud.main.MainViewModel
import com.teltavia.leadscloud.personalCenter.dialog.LogOutDialog
import com.teltavia.leadscloud.personalCenter.dialog.SetMapDialog
import com.teltavia.leadscloud.workbench.mvi.WorkBenchContract
import com.teltavia.leadscloud.workbench.mvi.WorkBenchViewModel

/**
 * 设置
 */
class SettingActivity : BaseBizActivity() {
    /**
     * getLayout returns this binding's root, so the text and listeners set through binding act on
     * the layout being shown.
     */
    val binding by ActivityViewBindingProperty(ActivitySettingBinding::inflate)
    private val loginViewModel: LoginViewModel by viewModels()
    private val workBenchViewModel: WorkBenchViewModel by viewModels()
    private val mainViewModel: MainViewModel by viewModels()
    /**
     * Stays false until the first status reply arrives. A logout tapped before then takes the
     * offline path and skips the server status update.
     */
    private var isOnLine = false

    companion object{
        fun createIntent(context: Context) = Intent(context,SettingActivity::class.java)
    }

    override fun initObserver() {
        collectCommonEffect(workBenchViewModel.effect) {
            when (it) {
                //当前登录用户的在线状态更新
                is WorkBenchContract.Effect.ResultUpdateEnterPriseServiceOnlineStatusNew -> {
                    // The ResultSaveDeviceToken reply to this event is what triggers the account
                    // logout request in the main view model handler below.
                    mainViewModel.sendEvent(MainContract.Event.SaveDeviceToken(""))
                    doImLogout()
                }
                is WorkBenchContract.Effect.ResultMyselfOnlineByAccId ->{
                    // Set from every reply. The status is queried on every resume, so
                    // the dialog uses the latest reply.
                    isOnLine = it.isSuccess
                }
                else -> {}
            }
            // Every branch of all three handlers returns false, whatever the effect.
            return@collectCommonEffect false
        }
        collectCommonEffect(loginViewModel.effect) {
            when (it) {
                is LoginContract.Effect.ResultLogout -> {
                    // This is the last link of the chain, and it ends the progress shown when
                    // logout was chosen.
                    hideProgress()
                    BuriedPoint.onProfileSignOff()
                    MarketingUserManager.getInstance().logout()
                    // This class's simple name is passed when closing the other activities
                    // AppManager keeps. Login then opens and this activity finishes.
                    AppManager.getInstance()
                        .finishActivityApartFromMainActivity(javaClass.simpleName)
                    launchLogin(this@SettingActivity)
                    finish()
                    BuriedPoint.event("toLogin", "设置-退出登录")
                }
                else -> {}
            }
            return@collectCommonEffect false
        }
        collectCommonEffect(mainViewModel.effect) {
            when (it) {
                is MainContract.Effect.ResultSaveDeviceToken -> {
                    // The account logout is requested only once the token save has replied, so the
                    // token is cleared before the session ends.
                    loginViewModel.sendEvent(LoginContract.Event.LogOut())
                }
                else -> {}
            }
            return@collectCommonEffect false
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initListeners()

        initViews()


    }

    private fun initViews(){
        binding.tvDomain.text = getDomainName().name
        if (isAppTestAccount()) {
            // 测试账号: 无需显示 地图选择
            binding.pvDefaultMap.visibility = View.GONE
        } else {
            binding.pvDefaultMap.tv_Right.text = getCurrentMapName()
            binding.pvDefaultMap.visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-queried on each resume, for example after returning from another settings page, so
        // isOnLine follows status changes made elsewhere.
        workBenchViewModel.sendEvent(WorkBenchContract.Event.MyselfOnlineByAccId())
    }

    /**
     * 退出登录选择框
     */
    private fun showReplySelectDialog(isOnLine:Boolean) {
        // The parameter shadows the field. Both the dialog and the branch below use the value from
        // the moment of the tap, not a reply that arrives while the dialog is open.
        val dialog = LogOutDialog(this@SettingActivity,isOnLine = isOnLine)
        dialog.setWidth(1.0f).setGravity(Gravity.BOTTOM).show()
        dialog.setOnClickSelectListener { adapter, view, position ->
            val name = (adapter.data[position] as LogOutItem).name
            // Items are matched by their displayed text against the localized strings. A name that
            // matches neither leaves the dialog open.
            when(name){
                id2String(R.string.logout)->{
                    // An online user is first set offline on the server. The chain then continues
                    // at 56. An offline user skips straight to clearing the token and IM logout.
                    if (isOnLine){
                        val accId = MarketingUserManager.getInstance().getUserInfo()?.accId
                        // A missing accId is sent as an empty string rather than stopping the
                        // logout.
                        workBenchViewModel.sendEvent(WorkBenchContract.Event.UpdateEnterpriseServiceOnlineStatusNew(false, accId ?: ""))
                    }else{
                        mainViewModel.sendEvent(MainContract.Event.SaveDeviceToken(""))
                        doImLogout()
                    }
                    // The progress shows on both paths and is hidden only when ResultLogout
                    // arrives.
                    showProgress()
                    dialog.dismiss()

                }
                id2String(R.string.cancel)->{
                    dialog.dismiss()
                }
            }
        }
    }

    private fun initListeners(){
        binding.tvLogout.setOnClickListener {
            showReplySelectDialog(isOnLine)
        }
        binding.pvAboutXpy.setOnClickListener {
            startActivity(AboutLeadsCloudActivity::class.java)
        }
        binding.pvAccountZx.setOnClickListener {
            startActivity(AccountCancellationActivity::class.java)
        }

        // 切换语言
        binding.pvCheckLanguage.setOnClickListener {
            val intent = LanguageSettingActivity.createIntent(this, 0)
            startActivity(intent)
        }


        // 切换 (国内/国外) 版本域名地址
        binding.tvDomain.setOnClickListener {
            // The label comes from the returned config. ConfigUtil.isCn() is read after the
            // switch, so the toast describes the domain just switched to.
            val domainConfig = switchDomain()
            binding.tvDomain.text = domainConfig.name

            if (ConfigUtil.isCn()) {
                // 切换到国内版本
                toastRes(R.string.switch_domestic_version_tips)
            } else {
                // 切换到海外版本
                toastRes(R.string.switch_overseas_edition_tips)
            }

        }

        // 设置默认地图
        binding.pvDefaultMap.setOnClickListener {
            // The label's current text is passed to the dialog as the current choice. The callback
            // writes the chosen name back to the label, and nothing else here changes.
            val oldMapName = binding.pvDefaultMap.tv_Right.text.toString()
            val dialog = SetMapDialog(this, oldMapName) {
                binding.pvDefaultMap.tv_Right.text = it
            }
            dialog.setGravity(Gravity.BOTTOM).show()
        }

    }

    fun getCurrentMapName(): String {
        val isChinaMap = isBaiDuMap()
        // isBaiDuMap() true gives the Baidu name and anything else gives the Google name, so the
        // label only ever shows one of these two.
        return if(isChinaMap){
            id2String(R.string.baidu_map)
        }else{
            id2String(R.string.google_map)
        }
    }

    override fun getLayout() = binding.root

}
