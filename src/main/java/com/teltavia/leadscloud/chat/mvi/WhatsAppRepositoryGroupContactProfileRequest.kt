/*
 * Sends the group-contact parameters, converted to a request body, to the WhatsAppApi
 * contact-profile endpoint and returns the untyped ApiResponse.
 */
package com.teltavia.leadscloud.chat.mvi

import com.teltavia.leadscloud.lib.http.ApiResponse
import com.teltavia.leadscloud.lib.http.apiNewProject
import com.teltavia.leadscloud.lib.http.toBody

/**
 * 获取联系人详情
 */
internal suspend fun groupContactProfileRequest(profileMaps: Map<String, Any>): ApiResponse<*> {
    return apiNewProject(WhatsAppApi::class.java).getContactProfileInfo(profileMaps.toBody())
}
