/*
 * Sends the private-contact parameters as a request body to the same contact-profile endpoint that
 * the group request uses, returning the untyped ApiResponse.
 */
package com.teltavia.leadscloud.chat.mvi

import com.teltavia.leadscloud.lib.http.ApiResponse
import com.teltavia.leadscloud.lib.http.apiNewProject
import com.teltavia.leadscloud.lib.http.toBody

/**
 * 获取联系人详情
 */
internal suspend fun privateContactProfileRequest(profileMaps: Map<String, Any>): ApiResponse<*> {
    return apiNewProject(WhatsAppApi::class.java).getContactProfileInfo(profileMaps.toBody())
}
