/*
 * Turns MainContract events into repository calls launched in viewModelScope and reports each
 * outcome as an effect, while the state stays at IdleState. The config request also brings the
 * cached user's superAdmin flag in line with the server's value before its effect is sent.
 */
package com.teltavia.leadscloud.main

import androidx.collection.ArrayMap
import androidx.lifecycle.viewModelScope

import com.welmetix.mvi.BaseViewModel
import com.welmetix.mvi.IdleState
import com.welmetix.mvi.UiState
import com.teltavia.leadscloud.common.MarketingUserManager
import com.teltavia.leadscloud.lib.http.addMapParams
import com.teltavia.leadscloud.lib.http.isSuccess

import kotlinx.coroutines.launch

class MainViewModel :
    BaseViewModel<MainContract.Event, UiState, MainContract.Effect>() {
    private val repository = MainRepository()

    override fun createInitialState(): UiState {
        return IdleState
    }
    private fun getConfigEvery() {
        viewModelScope.launch {
            val params = mutableMapOf<String, Any>()
            params["serviceFlag"] = "save_inquiry"
            // addMapParams is applied to the same map after serviceFlag has been set.
            params.addMapParams()
            repository.getConfigEvery(params)
                .onSuccess {
                    val getuser = it.data?.getuser
                    if (getuser != null) {
                        var userData = MarketingUserManager.getInstance().userInfo
                        // The cached user is rewritten only when it exists and its flag differs.
                        // For example, cached false with server true writes true back through
                        // setUserInfo. With no cached user, nothing is stored.
                        if (userData != null && userData.superAdmin != getuser.superAdmin) {
                            userData.superAdmin = getuser.superAdmin
                            MarketingUserManager.getInstance()
                                .setUserInfo(userData, false)
                        }
                    }
                    // The flag comes from it.isSuccess(), so a successful Result can still report
                    // false. A failed Result always sends null data and false.
                    setEffect { MainContract.Effect.ResultConfigEvery(it.data, it.isSuccess()) }
                }
                .onFailure {
                    setEffect { MainContract.Effect.ResultConfigEvery(null, false) }
                }
        }
    }

    private fun saveDeviceToken(umDeviceToken:String) {
        // With no cached user, the token is still sent, paired with an empty userId.
        var userId = MarketingUserManager.getInstance().userInfo?.userId ?: ""
        var map = ArrayMap<String, Any>()
        map["userId"] = userId
        map["deviceToken"] = umDeviceToken
        viewModelScope.launch {
            repository.saveDeviceToken(map)
                .onSuccess {
                    // Success and failure emit the same effect, so the screen learns only that the
                    // call has finished.
                    setEffect { MainContract.Effect.ResultSaveDeviceToken() }
                }
                .onFailure {
                    setEffect { MainContract.Effect.ResultSaveDeviceToken() }
                }
        }
    }

    /**
     * Each event starts its own coroutine, so repeated events are not merged and their requests
     * can overlap.
     */
    override fun handleEvent(event: MainContract.Event) {
        when(event){
            is MainContract.Event.SaveDeviceToken ->{
                saveDeviceToken(event.umDeviceToken)
            }
            is MainContract.Event.ConfigEvery ->{
                getConfigEvery()
            }
        }

    }
}
