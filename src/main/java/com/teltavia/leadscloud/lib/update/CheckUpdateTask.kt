/*
 * Fetches app version info through UpDateViewModel and shows an UpDateDialog when the server
 * reports an update. post() watches the upLoadVersion part of the view model's state in a
 * coroutine, then sends the upLoadVersion event. showDialog builds the dialog from the received
 * values.
 */
package com.teltavia.leadscloud.lib.update

import android.content.Context
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.welmetix.base.BaseActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class CheckUpdateTask(
    val lifecycle: Lifecycle,
    val activity: BaseActivity?,
    private var mType: Int,
    private var mShowProgressDialog: Boolean,
    private var isClickUpDate: Boolean
){

    fun post(){
        // Nothing happens when activity is null; the view model is scoped to this activity and
        // created lazily.
        activity?.let { activy ->
            val viewModel by activy.viewModels<UpDateViewModel> {
                viewModelFactory {
                    initializer { UpDateViewModel() }
                }
            }
            activy.lifecycle.coroutineScope.launch {
                // Repeated equal values are skipped, and a newer value cancels unfinished handling
                // of an older one.
                viewModel.uiState.map { it.upLoadVersion }.distinctUntilChanged()
                    .collectLatest { upLoadVersion ->
                        upLoadVersion.getOrNull()?.let { upLoadVersion ->
                            if(upLoadVersion.vstatus>0) {
                                // A null from getOrNull or a vstatus of 0 or less shows nothing. A
                                // vstatus of 2 makes the update mandatory, and any other positive
                                // value makes it optional. Null text fields become empty strings.
                                showDialog(
                                    activity!!,
                                    upLoadVersion.tip ?: "",
                                    upLoadVersion.url ?: "",
                                    upLoadVersion.vstatus == 2,
                                    upLoadVersion.jump,
                                    upLoadVersion.version ?: ""
                                )
                            }
                        }

                }
            }
           viewModel.sendEvent(UpDateContract.Event.upLoadVersion)
        }


    }


    fun showDialog(context: Context, msg: String, url: String, isMust: Boolean, jump: Int, version: String) {
        val dialog = UpDateDialog(
            context,
            msg,
            url,
            isMust,
            jump,
            version
        )
        dialog.setWidth(0.8f)
        dialog.show()
    }
}
