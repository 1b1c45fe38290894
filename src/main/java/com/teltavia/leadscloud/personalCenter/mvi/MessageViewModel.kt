/*
 * Turns MessageContract events into repository calls on viewModelScope and reports each outcome as
 * a one-shot effect, without ever changing state. Each of the three operations works the same way:
 * it launches a coroutine and calls the single shared repository. On success it emits the result
 * effect with the response data and the response's own success flag. On failure it emits the same
 * effect with null data and false. Because effects are the only output, the UI must collect
 * effects rather than state.
 */
package com.teltavia.leadscloud.personalCenter.mvi

import androidx.collection.ArrayMap
import androidx.lifecycle.viewModelScope
import com.welmetix.mvi.BaseViewModel
import com.welmetix.mvi.IdleState
import com.welmetix.mvi.UiState
import com.teltavia.leadscloud.lib.http.isSuccess
import kotlinx.coroutines.launch

class MessageViewModel : BaseViewModel<MessageContract.Event, UiState, MessageContract.Effect>() {
    /**
     * State stays IdleState for the life of this view model, because no handler here sets a new
     * state.
     */
    override fun createInitialState(): UiState {
        return IdleState
    }

    /**
     * The when is exhaustive over the event types, so each event maps to exactly one launch.
     */
    override fun handleEvent(event: MessageContract.Event) {
        when (event) {
            is MessageContract.Event.GetNotifyInfoBase -> getNotifyInfoBase()
            is MessageContract.Event.GetMessageList -> getMessageList(event.paramsMap)
            is MessageContract.Event.ClearMessage -> clearMessage(event.paramsMap,event.msgId)
        }
    }

    private val repository = MessageRepository()

    fun getNotifyInfoBase() {
        viewModelScope.launch {
            // The map is always empty, so this request carries no caller parameters.
            val paramsMap = ArrayMap<String, Any>()

            repository.getNotifyInfoBase(paramsMap).onSuccess {
                // Null data passes through, and isSuccess() reads the response's own status, so
                // a delivered response can still report false.
                setEffect {
                    MessageContract.Effect.ResultNotifyInfoBase(
                        it.data,
                        it.isSuccess()
                    )
                }
            }.onFailure {
                // A failure still produces the same effect type, so collectors handle one type and
                // branch on the flag.
                setEffect {
                    MessageContract.Effect.ResultNotifyInfoBase(
                        null,
                        false
                    )
                }
            }
        }
    }

    /**
     * The caller's map is passed through unchanged.
     */
    fun getMessageList(paramsMap: Map<String, Any?>) {
        viewModelScope.launch {
            repository.getMessageList(paramsMap).onSuccess {
                setEffect {
                    MessageContract.Effect.ResultGetMessageList(
                        it.data,
                        it.isSuccess()
                    )
                }
            }.onFailure {
                setEffect {
                    MessageContract.Effect.ResultGetMessageList(
                        null,
                        false
                    )
                }
            }
        }
    }
    /**
     * msgId is not sent in the request here; it is only echoed into both the success and failure
     * effects so the UI knows which message the result belongs to.
     */
    fun clearMessage(paramsMap:Map<String, Any?>,msgId:String){
        viewModelScope.launch {
            repository.clearMessage(paramsMap).onSuccess {
                setEffect {
                    MessageContract.Effect.ResultClearMessage(
                        it.data ,msgId,
                        it.isSuccess()
                    )
                }
            }.onFailure {
                setEffect {
                    MessageContract.Effect.ResultClearMessage(
                        null,msgId,
                        false
                    )
                }
            }
        }
    }
}
