/*
 * Fetches contact profiles for group and private contacts, running both requests concurrently in
 * the caller's scope and merging their response payloads into one map. A request is skipped when
 * its input map is empty.
 */
package com.teltavia.leadscloud.chat.mvi

import android.text.TextUtils

import androidx.collection.ArrayMap

import com.welmetix.utils.GsonUtil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.contactProfileInfo(
    groupProfileMaps: Map<String, Any>,
    privateProfileMaps: Map<String, Any>
): Map<String, Any> {

    // A null Deferred marks a skipped request, so its await below yields null and that side adds
    // nothing.
    val groupAysnc = if (groupProfileMaps.isNotEmpty()) {
        async {
            groupContactProfileRequest(groupProfileMaps)
        }
    } else {
        null
    }
    val privateAsync = if (privateProfileMaps.isNotEmpty()) {
        async {
            privateContactProfileRequest(privateProfileMaps)
        }
    } else {
        null
    }

    // Both requests start before either await, so they overlap; a failed request's exception is
    // rethrown here.
    val groupResult = groupAysnc?.await()
    val privateResult = privateAsync?.await()

    val groupData = groupResult?.data
    val privateData = privateResult?.data

    // Merge both responses into one map via a JSON round trip
    val maps: MutableMap<String, Any> = ArrayMap()
    if (groupData != null) {
        val dataString = GsonUtil.toJson(groupData)
        if (!TextUtils.isEmpty(dataString)) {
            val groupGson = GsonUtil.fromJson(dataString, maps.javaClass)
            if (groupGson != null && groupGson.isNotEmpty()) {
                maps.putAll(groupGson)
            }
        }
    }

    if (privateData != null) {
        val dataString = GsonUtil.toJson(privateData)
        if (!TextUtils.isEmpty(dataString)) {
            val privateGson = GsonUtil.fromJson(dataString, maps.javaClass)
            if (privateGson != null && privateGson.isNotEmpty()) {
                // Private entries are added last, so on a duplicate key the private value replaces
                // the group one.
                maps.putAll(privateGson)
            }
        }
    }

    return maps
}
