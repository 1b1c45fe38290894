/*
 * Builds the common request fields and turns maps into JSON request bodies. deviceSystemInfo
 * writes the device fields into a map. addMapParams calls it first, then adds the account fields
 * when a user is logged in. The toBody functions serialise through GsonUtil using contentJsonType.
 * The overloads for read-only or other-typed maps copy the map and cast it to MutableMap<String,
 * Any> so the same code can fill it.
 */
package com.teltavia.leadscloud.lib.http

import android.os.Build
import androidx.collection.ArrayMap
import com.welmetix.utils.GsonUtil
import com.teltavia.leadscloud.common.MarketingUserManager
import com.teltavia.leadscloud.lib.config.AppConfig
import com.teltavia.leadscloud.lib.config.getCurrentLanguageParam
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Changes the receiver and returns that same map. Device fields are written before account fields,
 * and both overwrite any caller key with the same name, such as "version". When logged in, null
 * tokens and ids become "", so every account key is still present.
 */
fun MutableMap<String, Any>.addMapParams():MutableMap<String, Any>{
        this.putAll(deviceSystemInfo())
        //access_token
        if(MarketingUserManager.instance.isLogin()){
            // If the user is logged in but userInfo is null, the map carries only the device
            // fields.
            MarketingUserManager.instance.userInfo?.let{
                val accessToken=it.userLoginForOrg?.accessToken?:""

                val appToken=it.userLoginForOrg?.appToken?:""

                val deviceToken=MarketingUserManager.instance.getDeviceToken()?:""

                val channelId=MarketingUserManager.instance.getChannelId()
                put("Authorization",accessToken)
                put("appToken",appToken)
                put("deviceToken",deviceToken)
                put("channel",channelId)
                put("userId",it.userId?:"")
                put("orgId",it.orgId?:"")
            }
        }
    return this
}

/**
 * Plain form for maps of any value type: the common fields go into a copy, which is returned.
 */
@Suppress("UNCHECKED_CAST")
@JvmName("addMapParamsTo")
fun <V> addMapParams(map: Map<String, V>): MutableMap<String, V> =
    (map.toMutableMap() as MutableMap<String, Any>).addMapParams() as MutableMap<String, V>

/**
 * Delegates to the copying form, so the receiver is left unchanged.
 */
@JvmName("addMapParamsOf")
fun <V> Map<String, V>.addMapParams(): MutableMap<String, V> = addMapParams(this)

/**
 * osType is always the string "2". The other values are read fresh from Build and AppConfig on
 * each call.
 */
fun MutableMap<String, Any>.deviceSystemInfo():MutableMap<String, Any>{
    val brand=Build.BRAND
    val deviceModel=Build.MODEL
    val osVersion=Build.VERSION.RELEASE
    val language =  getCurrentLanguageParam()
    put("deviceModel",deviceModel)
    put("osType","2")
    put("osVersion",osVersion)
    put("version",AppConfig.VERSION_NAME)
    put("brand",brand)
    put("language",language)
    return this
}

/**
 * Read-only maps: the device fields go into a copy, which is returned.
 */
@Suppress("UNCHECKED_CAST")
@JvmName("deviceSystemInfoOf")
fun Map<String, Any?>.deviceSystemInfo(): MutableMap<String, Any?> =
    (toMutableMap() as MutableMap<String, Any>).deviceSystemInfo() as MutableMap<String, Any?>

/**
 * 只有公共入参，没有自定义入参
 */
fun onlyCommonParamBody(isHasPublicParams: Boolean = true) = ArrayMap<String, Any>().toBody(isHasPublicParams)

/**
 * Starts from a new empty ArrayMap, so the result holds only the common fields.
 */
fun onlyCommonParamMap(): MutableMap<String, Any> {
    return ArrayMap<String, Any>().addMapParams()
}

fun MutableMap<String, Any>.toBody(isHasPublicParams: Boolean = true) :RequestBody{
    // With isHasPublicParams, this resolves to the MutableMap<String, Any> overload of
    // addMapParams, which changes the receiver itself before it is serialised.
    val dataString= if (isHasPublicParams) GsonUtil.GsonBuildString(this.addMapParams()) else GsonUtil.GsonBuildString(this)
    return dataString.toRequestBody(contentJsonType)
}



/**
 * Maps of other value types: with isHasPublicParams the common fields go into a copy, which is
 * serialised.
 */
@JvmName("toBodyOf")
fun Map<String, Any?>.toBody(isHasPublicParams: Boolean = true): RequestBody {
    // The common fields go into a copy, so the caller's map is not modified.
    val dataString = if (isHasPublicParams) GsonUtil.GsonBuildString(addMapParams(this)) else GsonUtil.GsonBuildString(this)
    return dataString.toRequestBody(contentJsonType)
}

@JvmName("toBodyFrom")
fun toBody(map: Map<String, Any?>, isHasPublicParams: Boolean = true): RequestBody = map.toBody(isHasPublicParams)

/**
 * Serialised as a JSON array, with no common fields added.
 */
fun List<Map<String, Any?>>.toBody() :RequestBody{
    val dataString= GsonUtil.GsonBuildString(this)
    return dataString.toRequestBody(contentJsonType)
}
