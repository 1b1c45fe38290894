/*
 * Serves as the completion function passed to checkLanguage: for any isSuccess value it calls
 * launchLogin with the held activity, then applies a fade-in/fade-out transition.
 */
package com.teltavia.leadscloud.login.activity

import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.router.launchLogin

class LanguageCheckCallback(val activity: LoginActivity) : (Boolean) -> Unit {
    override fun invoke(isSuccess: Boolean) {
        onLanguageChecked(isSuccess = isSuccess)
    }

    private fun onLanguageChecked(isSuccess: Boolean) {
        launchLogin(activity)
        activity.overridePendingTransition(
            R.anim.activity_alpha_in,
            R.anim.activity_alpha_out
        )
    }

}
