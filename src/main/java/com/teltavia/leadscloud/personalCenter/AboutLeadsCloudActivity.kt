/*
 * Shows the app's About screen and reports whether a newer app version exists. When the screen
 * starts, initData asks the view model for version data, and the effect collector set up in
 * initObserver restyles the update row's right-hand label from the reply. The other rows start the
 * update check, open a phone-number dialog, or open web pages in the in-app web view.
 */
package com.teltavia.leadscloud.personalCenter

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.welmetix.ext.click
import com.welmetix.ext.viewBindingActivity
import com.welmetix.utils.id2Color
import com.welmetix.utils.id2String
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.databinding.ActivityAboutLeadsCloudBinding
import com.teltavia.leadscloud.lib.base.BaseBizActivity
import com.teltavia.leadscloud.lib.base.BaseWebViewActivity
import com.teltavia.leadscloud.lib.update.UpdateChecker
import com.teltavia.leadscloud.personalCenter.dialog.ShowTelDialog
import com.teltavia.leadscloud.personalCenter.mvi.PersonalSetContract
import com.teltavia.leadscloud.personalCenter.mvi.PersonalSetViewModel

class AboutLeadsCloudActivity : BaseBizActivity() {
    val binding by viewBindingActivity(ActivityAboutLeadsCloudBinding::inflate)
    override fun getLayout(): Any = binding.root
    /**
     * Scoped to this activity and built by a factory that calls the no-argument constructor.
     */
    private val viewModel by viewModels<PersonalSetViewModel> {
        viewModelFactory {
            initializer { PersonalSetViewModel() }
        }
    }

    override fun initData() {
        super.initData()
        // Requests version data; the reply comes back as a ResultUpLoadVersion effect and is
        // handled in initObserver.
        viewModel.sendEvent(PersonalSetContract.Event.UpLoadVersion())
    }

    override fun initObserver() {
        super.initObserver()
        collectCommonEffect(this, viewModel.effect) {
            // Only this effect type changes the screen; every other effect passes through
            // untouched, and the lambda returns false in all cases.
            if (it is PersonalSetContract.Effect.ResultUpLoadVersion) {
                binding.pvUpdate.tv_SmallRight.visibility = View.VISIBLE
                val data = it.data
                // Missing data counts the same as vstatus 0. In that case the row is disabled and
                // the label reads "latest version" at 11sp in grey. With any other vstatus, such
                // as 1, the row is enabled and the label reads "new version" at 10sp in white on
                // the badge background.
                if (data == null || data.vstatus == 0) {
                    binding.pvUpdate.isEnabled = false
                    binding.pvUpdate.tv_SmallRight.text =
                        id2String(R.string.the_latest_version)
                    binding.pvUpdate.tv_SmallRight.setTextSize(
                        TypedValue.COMPLEX_UNIT_SP,
                        11f
                    )
                    binding.pvUpdate.tv_SmallRight
                        .setTextColor(id2Color(R.color.clo_90949d))
                } else {
                    binding.pvUpdate.isEnabled = true
                    binding.pvUpdate.tv_SmallRight.text =
                        id2String(R.string.discover_new_version)
                    binding.pvUpdate.tv_SmallRight.setTextSize(
                        TypedValue.COMPLEX_UNIT_SP,
                        10f
                    )
                    binding.pvUpdate.tv_SmallRight
                        .setBackgroundResource(R.drawable.new_version_bg)
                    binding.pvUpdate.tv_SmallRight
                        .setTextColor(id2Color(R.color.white))
                }
            }
            false
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        binding.tvVersion.text = "V3.0.10"
        initListeners()
    }

    private fun initListeners() {
        binding.pvUpdate.click { //检查更新
            // Passes this activity's lifecycle and context to UpdateChecker, along with a false
            // flag.
            UpdateChecker().checkForDialog(
                this.lifecycle,
                this,
                false
            )
        }
        binding.pvTel.click {
            showTelDialog()
        }
        binding.pvYhxy.click {
            BaseWebViewActivity.toStart(this,
                "https://crm.vendor.example/new-static-page/userAgreement.html",
                id2String(R.string.app_user_agreement)
            )
        }
        binding.pvYsxy.click {
            BaseWebViewActivity.toStart(this,
                "https://crm.vendor.example/new-static-page/privacyPolicy.html",
                id2String(R.string.app_privacy_policy)
            )
        }
        // ICP filing lookup page
        binding.tvIcp.click {
            // Opens the filing lookup page with empty strings for the two text arguments and true
            // for the last flag.
            BaseWebViewActivity.toStart(this,
                "https://beian.miit.gov.cn",
                "",
                "",
                true
            )
        }
    }

    internal fun showTelDialog() {
        val dialog = ShowTelDialog(this)
        // Shows the dialog at full width, pinned to the bottom of the screen; the number is set on
        // it only after it is shown.
        dialog.setWidth(1.0f).setGravity(Gravity.BOTTOM).show()
        dialog.setTelNumber("400-000-0000")

    }
}
