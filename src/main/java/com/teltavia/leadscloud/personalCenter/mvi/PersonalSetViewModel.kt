/*
 * Turns personal-settings screen events into repository calls run on viewModelScope and reports
 * each outcome as a one-shot Effect. handleEvent routes every Event to one private method. Each
 * method emits a result Effect on both success and failure, with null data and false on failure,
 * so the screen gets one effect per request. Each result branch then sets loadingState back to
 * Idle.
 */
package com.teltavia.leadscloud.personalCenter.mvi

import androidx.lifecycle.viewModelScope
import com.welmetix.mvi.BaseViewModel
import com.welmetix.mvi.LoadingState
import com.welmetix.utils.LocalMedia
import com.teltavia.leadscloud.lib.http.isSuccess
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

class PersonalSetViewModel : BaseViewModel<PersonalSetContract.Event, PersonalSetContract.State, PersonalSetContract.Effect>() {

    /**
     * One repository per view model instance, shared by all request methods.
     */
    private val repository = PersonalSetRepository()

    override fun createInitialState(): PersonalSetContract.State {
        return PersonalSetContract.State()
    }


    /**
     * The when covers the four Event subtypes handled here; each branch passes only the event's
     * payload.
     */
    override fun handleEvent(event: PersonalSetContract.Event) {
        when (event) {
            is PersonalSetContract.Event.UpdateUserInfoToHeadPortrait -> {
                updateUserInfoToHeadPortrait(event.paramsMap)
            }
            is PersonalSetContract.Event.CheckUserInfoExists -> {
                checkUserInfoExists(event.paramsMap)
            }
            is PersonalSetContract.Event.UploadFile -> {
                uploadFile(event.localMedia)
            }
            is PersonalSetContract.Event.UpLoadVersion -> {
                upLoadVersion()
            }
        }
    }

    private fun upLoadVersion() {
        showLoading()
        viewModelScope.launch {
            val result = repository.upLoadVersion()
            // Success carries the response data. Failure sends the same effect type with null, so
            // the observer can handle both cases in one place.
            result.onSuccess { success ->
                setEffect { PersonalSetContract.Effect.ResultUpLoadVersion(success.data) }
                hideLoading()
            }

            result.onFailure {
                setEffect { PersonalSetContract.Effect.ResultUpLoadVersion(null) }
                hideLoading()
            }
        }
    }

    /**
     * 修改或者更新用户信息（包含头像）
     */
    private fun updateUserInfoToHeadPortrait(paramsMap: Map<String, Any>) {
        showLoading()
        viewModelScope.launch {
            val result = repository.updateUserInfoToHeadPortrait(paramsMap)
            result.onSuccess { success ->
                setEffect {
                    // The success flag comes from isSuccess on the response, apart from whether
                    // the call threw, so a delivered response can still report false; a null
                    // message becomes "".
                    PersonalSetContract.Effect.ResultUpdateUserInfoToHeadPortrait(
                        success.data, isSuccess(success), success.message ?: ""
                    )
                }
                hideLoading()
            }
            result.onFailure { exception ->
                setEffect {
                    PersonalSetContract.Effect.ResultUpdateUserInfoToHeadPortrait(
                        null, false, exception.message ?: ""
                    )
                }
                hideLoading()
            }
        }
    }

    /**
     * 检测用户名称是否重名
     */
    private fun checkUserInfoExists(paramsMap: Map<String, Any>) {
        showLoading()
        viewModelScope.launch {
            val result = repository.checkUserInfoExists(paramsMap)
            result.onSuccess { success ->
                setEffect { PersonalSetContract.Effect.ResultCheckUserInfoExists(success.data, isSuccess(success)) }
                hideLoading()
            }
            // Any failure is reported as null data and false, so a failed check can't be told
            // apart from a negative result by the flag alone.
            result.onFailure {
                setEffect { PersonalSetContract.Effect.ResultCheckUserInfoExists(null, false) }
                hideLoading()
            }
        }

    }

    /**
     * 上传文件
     */
    private fun uploadFile(localMedia: LocalMedia) {
        val path = localMedia.compressPath
        // Matching is by substring anywhere in the path, and later checks override earlier ones.
        // For example, "a.png.jpg" ends as image/jpg. If nothing matches, mediaType stays "",
        // toMediaTypeOrNull returns null, and the body is sent with no content type.
        var mediaType = ""
        if (path.contains("png") || path.contains("PNG")) {
            mediaType = "image/png"
        }
        if (path.contains("jpg") || path.contains("JPG")) {
            mediaType = "image/jpg"
        }
        if (path.contains("jpeg") || path.contains("JPEG")) {
            mediaType = "image/jpeg"
        }

        val file = File(path)

        val requestBody = RequestBody.create(mediaType.toMediaTypeOrNull(), file)
        // The multipart field is named "file" and uses the file's own name, the last segment of
        // the compressed path.
        val part = MultipartBody.Part.createFormData("file", file.name, requestBody)
        viewModelScope.launch {
            val result = repository.uploadFile(part)
            result.onSuccess { success ->
                setEffect { PersonalSetContract.Effect.ResultUploadFile(success.data, isSuccess(success)) }
                hideLoading()
            }

            result.onFailure {
                setEffect { PersonalSetContract.Effect.ResultUploadFile(null, false) }
                hideLoading()
            }
        }

    }


    /**
     * copy keeps every other state field and changes only loadingState.
     */
    private fun showLoading() {
        setState {
            copy(loadingState = LoadingState.Loading)
        }
    }

    private fun hideLoading() {
        setState {
            copy(loadingState = LoadingState.Idle)
        }
    }

}
