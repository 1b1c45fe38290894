/*
 * Defines the MVI contract of the login screen. Event subclasses are the inputs that
 * LoginViewModel.handleEvent dispatches, and Effect subclasses are the one-shot results it emits
 * after each request. State holds the loading indicator and the agreement checkbox.
 */
package com.teltavia.leadscloud.login.mvi

import com.welmetix.mvi.DataState
import com.welmetix.mvi.LoadingState
import com.welmetix.mvi.UiEffect
import com.welmetix.mvi.UiEvent
import com.welmetix.mvi.UiState
import com.teltavia.leadscloud.common.bean.UserInfo
import com.teltavia.leadscloud.common.bean.UserRelatedOrgDtoListData

class LoginContract {
    sealed class Event : UiEvent {
        class GetPhoneLoginCode(val phone: String) : Event()
        class SendLoginCode(val accountName: String, val accountType: String) : Event()
        class VerificationCode(val account: String, val code: String, val passwordType: String) : Event()
        class PassVerification(val account: String, val password: String, val passwordType: String) : Event()
        /**
         * type is not sent to the server; passByLarkId hands it back unchanged in
         * ResultCheckOrg.type, so the receiver can tell which request answered.
         */
        class PassByLarkId(val type: String) : Event()
        class LogOut() : Event()
        /**
         * paramsMap is the request body; user is updated in place with item's organisation fields
         * and the returned token before ResultUserLoginForOrg carries it back.
         */
        class UserLoginForOrg(val paramsMap: MutableMap<String, Any?>, val user: UserInfo?, val item: UserRelatedOrgDtoListData?) : Event()
    }

    sealed class Effect : UiEffect {
        class SetPhoneCode(var isSuccess: Boolean, val msg: String) : Effect()
        class ResultSendLoginCode(var isSuccess: Boolean, val msg: String) : Effect()
        class ResultVerificationCode(val isSuccess: Boolean, val msg: String) : Effect()
        /**
         * count is the number of organisations left after passVerification drops those with
         * orgFlag 0 and a non-zero deleteFlag; msg is empty on success and holds the error message
         * on failure.
         */
        class SetUserInfo(val user: UserInfo?, val isSuccess: Boolean, val count: Int, val msg: String) : Effect()
        class ResultCheckOrg(val user: UserInfo?, val isSuccess: Boolean, val type: String) : Effect()
        class ResultLogout(val any: Any?, val isSuccess: Boolean) : Effect()
        class ResultUserLoginForOrg(val user: UserInfo?, val isSuccess: Boolean) : Effect()
        class ResultImCheckLogin(val str: String?, val isSuccess: Boolean) : Effect()
    }

    /**
     * loginAgreeSelect stays Idle until setLoginAgreeSelect wraps the checkbox value in Success.
     */
    data class State(
        val loadingState: LoadingState = LoadingState.Idle,
        val loginAgreeSelect: DataState<Boolean> = DataState.Idle(),
    ) : UiState
}
