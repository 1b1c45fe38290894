/*
 * Turns a successful web-form-template result into a launch of the leave-message list, titled with
 * the website-message string and carrying the fragment's webFormType.
 */
package com.teltavia.leadscloud.workbench

import android.os.Bundle

import com.welmetix.utils.id2String
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.router.launchLeaveMessageListActivity
import com.teltavia.leadscloud.workbench.mvi.LeadsContract

import java.io.Serializable

class LeadsEffectHandler(private val fragment: MainWorkBenchFragment) {

    suspend fun handle(effect: LeadsContract.Effect) {
        when (effect) {
            is LeadsContract.Effect.ResultWebFormTemplateSortedList -> {
                // Progress is hidden before success is checked, so a failed result only hides the
                // indicator and launches nothing.
                fragment.hideProgress(true)
                if (effect.isSuccess){
                    // Both branches launch the same screen; only a non-null, non-empty list adds
                    // "formList" to the bundle.
                    if (effect.list != null && effect.list?.size!! > 0) {
                        val bundle = Bundle()
                        bundle.putString("title",id2String(R.string.website_message))
                        bundle.putString("type",fragment.webFormType)
                        // The cast throws ClassCastException if the list object is not
                        // Serializable.
                        bundle.putSerializable("formList", effect.list as Serializable)
                        // Nothing is launched when the fragment has no baseActivity.
                        fragment.baseActivity?.let {
                            it.launchLeaveMessageListActivity(bundle, 0)
                        }
                    } else {
                        val bundle = Bundle()
                        bundle.putString("title",id2String(R.string.website_message))
                        bundle.putString("type",fragment.webFormType)
                        fragment.baseActivity?.let {
                            it.launchLeaveMessageListActivity(bundle, 0)
                        }
                    }
                }
            }
            else -> {}
        }
    }
}
