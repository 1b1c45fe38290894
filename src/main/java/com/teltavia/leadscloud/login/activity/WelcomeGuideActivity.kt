/*
 * Shows a three-page onboarding guide in a banner pager, then sends the user to the main screen or
 * to login. initView wires WelcomeBannerAdapter with a listener that calls toMain and feeds it the
 * pages from getMData. Each page selection rebinds that page. toMain finishes the activity after
 * starting the next screen.
 */
package com.teltavia.leadscloud.login.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.viewpager2.widget.ViewPager2

import com.welmetix.ext.ActivityViewBindingProperty
import com.welmetix.utils.getDp
import com.teltavia.leadscloud.common.MarketingUserManager
import com.teltavia.leadscloud.common.bean.WelcomeData
import com.teltavia.leadscloud.common.router.launchLogin
import com.teltavia.leadscloud.common.router.launchMain
import com.teltavia.leadscloud.databinding.ActivityWelcomeGuideBinding
import com.teltavia.leadscloud.lib.base.BaseBizActivity
import com.teltavia.leadscloud.lib.config.isChinaLg
import com.teltavia.leadscloud.lib.mobclickagent.BuriedPoint
import com.teltavia.leadscloud.login.adapter.WelcomeBannerAdapter
import com.zhpan.bannerview.BannerViewPager

class WelcomeGuideActivity : BaseBizActivity() {

    val binding by ActivityViewBindingProperty {
        ActivityWelcomeGuideBinding.inflate(it.layoutInflater)
    }
    private lateinit var mViewPager: BannerViewPager<WelcomeData>

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, WelcomeGuideActivity::class.java)
        }
    }

    /**
     * Builds pages numbered 1 to 3 in the type field. The adapter uses those numbers to pick each
     * page's animation, view heights and whether the next button shows.
     */
    private fun getMData(): MutableList<WelcomeData> {
        val mData = mutableListOf<WelcomeData>()
        // The list is filled inside this callback: true adds the Chinese texts and false the
        // English ones, in the same order.
        isChinaLg {
            if (it) {
                mData.add(
                    WelcomeData(
                        "欢迎使用",
                        "LeadsCloud",
                        "将CRM，网页聊天、时间轴、邮件和仪表盘整合在一起，即时跟进与掌控",
                        1,
                    )
                )
                mData.add(
                    WelcomeData(
                        "时间轴  多触点打通",
                        "",
                        "客户旅程全可见，多触点洞察，赋能提升营销、销售、转化率",
                        2,
                    )
                )
                mData.add(
                    WelcomeData(
                        "多角色管理",
                        "",
                        "客服、销售、老板过程全可知，多角色轻松管理",
                        3,
                    )
                )
            } else {
                mData.add(
                    WelcomeData(
                        "Welcome to",
                        "LeadsCloud",
                        "Integrate CRM, web chat, timeline, email and dashboard for instant follow-up and control",
                        1,
                    )
                )
                mData.add(
                    WelcomeData(
                        "Timeline Multiple Contacts",
                        "",
                        "Full visibility of customer journeys, multi-touch insights, empowerment to improve marketing, sales, and conversion rates",
                        2,
                    )
                )
                mData.add(
                    WelcomeData(
                        "Multi-role Management",
                        "",
                        "Clear work process of customer service and sales, easy management of multiple roles",
                        3,
                    )
                )
            }
        }

        return mData
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The first-launch flag is cleared as soon as the guide is set up, before any page is seen
        // or the button is pressed.
        MarketingUserManager.getInstance().appIsFirst = false
        mViewPager = binding.bannerView as BannerViewPager<WelcomeData>
        mViewPager.apply {
            // The indicator sits 105dp above the bottom, with 10dp sliders spaced 15dp apart.
            setIndicatorMargin(0, 0, 0, getDp(105))
            setIndicatorSliderWidth(getDp(10))
            setIndicatorSliderGap(getDp(15))
            setAdapter(WelcomeBannerAdapter(object : WelcomeBannerAdapter.SelectChildClickListener {
                override fun childClickListener() {
                    toMain()
                }

            }))
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Rebinding the selected page runs bindData again, which cancels and restarts
                    // its Lottie animation, so a page's animation replays each time it is swiped
                    // to.
                    adapter.notifyItemChanged(position)
                }
            })
            setLifecycleRegistry(lifecycle)
            create(getMData())
        }

    }

    private fun toMain() {
        // Both branches end in finish(), so Back from the next screen does not return here. The
        // analytics event is sent only on the login path.
        if (MarketingUserManager.getInstance().isLogin()) {
            launchMain()
        } else {
            BuriedPoint.event(
                "toLogin",
                "欢迎页面进入登录页面",
            )
            launchLogin()
        }
        finish()
    }

    override fun getLayout(): Any = binding.root

}
