/*
 * Shows the signed-in user's avatar, nickname and organization name from MarketingUserManager,
 * with rows for settings and for switching enterprise. On start it sends a PassByLarkId event
 * tagged "init". The login view model answers with a ResultCheckOrg effect, whose organization
 * list is filtered first. With the "init" tag the result only decides whether the switch row is
 * shown; with any other tag, such as the empty one the switch row sends, SelectEnterpriseActivity
 * is opened. Each clickable view ignores taps that come within 230 ms of its last accepted tap.
 */
package com.teltavia.leadscloud.personalCenter

import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.activity.viewModels
import androidx.collection.ArrayMap
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.welmetix.ext.ActivityViewBindingProperty
import com.welmetix.ext.startActivity
import com.welmetix.glide.ImageLoader
import com.welmetix.utils.StatusBarUtil
import com.welmetix.utils.id2Color
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.MarketingUserManager
import com.teltavia.leadscloud.common.bean.UserRelatedOrgDtoListData
import com.teltavia.leadscloud.databinding.ActivityPersonalCenterBinding
import com.teltavia.leadscloud.lib.base.BaseBizActivity
import com.teltavia.leadscloud.lib.http.NetExceptionHandle
import com.teltavia.leadscloud.login.activity.SelectEnterpriseActivity
import com.teltavia.leadscloud.login.mvi.LoginContract
import com.teltavia.leadscloud.login.mvi.LoginViewModel
import com.teltavia.leadscloud.personalCenter.mvi.PersonalSetContract
import com.teltavia.leadscloud.personalCenter.mvi.PersonalSetViewModel
import kotlinx.coroutines.flow.map

class PersonalCenterActivity: BaseBizActivity() {

    override fun getCurrentTheme(): Int {
       return R.style.FullscreenThemse
    }

    /**
     * getLayout hands this binding's root to the base activity as the screen content.
     */
    val binding: ActivityPersonalCenterBinding by ActivityViewBindingProperty {
        ActivityPersonalCenterBinding.inflate(it.layoutInflater)
    }

    /**
     * The factory builds the view model with a plain no-argument constructor; the login view model
     * uses the default factory.
     */
    private val viewModel: PersonalSetViewModel by viewModels {
        viewModelFactory {
            initializer { PersonalSetViewModel() }
        }
    }
    internal val loginViewModel: LoginViewModel by viewModels()

    override fun getLayout(): Any {
        return binding.root
    }

    override fun initData() {
        super.initData()
        // Tagging the request with initType makes the ResultCheckOrg reply take the visibility
        // branch instead of opening the selector.
        loginViewModel.sendEvent(LoginContract.Event.PassByLarkId(initType))
    }

    override fun initObserver() {
        super.initObserver()
        collectCommonEffect(this, viewModel.effect) {
            when (it) {
                is PersonalSetContract.Effect.ResultUploadFile -> {

                }
                else -> {}
            }
            false
        }
        collectCommonEffect(this, loginViewModel.effect) {
            when (it) {
                is LoginContract.Effect.ResultCheckOrg -> {
                    val newList = ArrayList<UserRelatedOrgDtoListData>()
                    // Drops organizations whose orgFlag is 0 while deleteFlag is nonzero and keeps
                    // all others; e.g. three organizations, one with orgFlag 0 and deleteFlag 1,
                    // leave two, which makes canSwitch true.
                    it.user?.userRelatedOrgDtoList?.forEach { org ->
                        if (org.orgFlag == 0 && org.deleteFlag != 0) {
                        } else {
                            newList.add(org)
                        }
                    }
                    // The filtered list is written back onto the effect's user, so both branches
                    // below and SelectEnterpriseActivity see it.
                    it.user?.userRelatedOrgDtoList = newList
                    if (it.type == initType) {
                        // 过滤后多于一个组织时才显示切换入口
                        val normalSize = it.user?.userRelatedOrgDtoList?.size ?: 0
                        val canSwitch = it.user != null && normalSize > 1
                        if (!canSwitch) {
                            // 退出登陆
                            if (it.user != null && it.user?.userRelatedOrgDtoList?.firstOrNull()?.deleteFlag == 1) {
                                NetExceptionHandle.toLogOut()
                            }
                        }
                        binding.llSelectEnterprise.visibility = if (canSwitch) View.VISIBLE else View.GONE
                    } else {
                        if (it.user != null) {
                            val storedUser = MarketingUserManager.getInstance().userInfo
                            loginViewModel.copyUserUserInfoOrgToRelated(it.user, storedUser)
                            // Non-init replies come from the switch row; nothing opens when the
                            // reply carries no user.
                            startActivity(this@PersonalCenterActivity, SelectEnterpriseActivity.createIntent(this@PersonalCenterActivity, it.user))
                        }
                    }
                }
                else -> {}
            }
            false
        }
        collectCommonUIState(this, loginViewModel.uiState.map { it.loadingState })
    }

    /**
     * Compared with the reply's type; any other value, including "", is treated as a switch
     * request.
     */
    private val initType = "init"

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        StatusBarUtil.setColor(this, id2Color(R.color.transparent))
        setUserView()
        initListeners()
    }

    private fun initListeners() {
        // Each listener keeps its own lastClickTime, so one view's debounce never blocks another;
        // e.g. after an accepted tap at 1000 ms, a tap at 1150 is ignored (150 < 230) without
        // updating the time, so a tap at 1240 is accepted.
        binding.llSetting.setOnClickListener(object : View.OnClickListener {
            // 使用一个 long 类型变量记录最后一次点击时间
            private var lastClickTime: Long = 0

            override fun onClick(v: View?) {
                // 使用 SystemClock.elapsedRealtime() 获取当前时间，避免系统时间被修改影响
                val currentTime = SystemClock.elapsedRealtime()

                // 检查点击时间间隔是否大于阈值
                if (currentTime - lastClickTime < 230) {
                    // 如果时间间隔太短，直接返回，不执行后续操作
                    return
                }

                // 更新最后一次点击时间
                lastClickTime = currentTime

                // 检查视图是否可用
                v ?: return

                // 跳转到另一个界面
                startActivity(
                    SettingActivity::class.java
                )
            }
        })

        binding.llSelectEnterprise.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime: Long = 0

            override fun onClick(v: View?) {

                val currentTime = SystemClock.elapsedRealtime()
                if (currentTime - lastClickTime < 230) {
                    return
                }

                lastClickTime = currentTime

                v ?: return

                // The empty tag differs from initType, so the reply opens the enterprise selector.
                loginViewModel.sendEvent(LoginContract.Event.PassByLarkId(""))
            }
        })

        // Tap times are recorded, but no action follows an accepted tap.
        binding.cvHead.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime: Long = 0

            override fun onClick(v: View?) {

                val currentTime = SystemClock.elapsedRealtime()
                if (currentTime - lastClickTime < 230) {
                    return
                }

                lastClickTime = currentTime

                // 头像点击暂无其他操作
            }
        })
    }

    /**
     * 展示头像、昵称和公司
     */
    private fun setUserView() {
        val user = MarketingUserManager.getInstance().userInfo
        // With no stored user, null goes in as the avatar url and both text views get null text.
        ImageLoader.getInstance().loadImage(user?.userAvatar, binding.cvHead, R.drawable.default_head)

        binding.tvName.text = user?.nickName
        binding.tvCompany.text = user?.orgName
    }

    /**
     * With no stored user the returned map is empty.
     */
    private fun getHeadPortrait(url: String): Map<String, Any?> {
        val map = ArrayMap<String, Any?>()
        val user = MarketingUserManager.getInstance().userInfo
        user?.apply {
            map["userId"] = this.userId
            map["userNameCh"] = user.nickName
            map["portrait"] = url
        }
        return map
    }

}
