/*
 * Declares the Retrofit calls that fetch the menu tree, run the encryption hit check and fetch the
 * button permission whitelist. Each is a suspend function returning ApiResponse. The two GET calls
 * send their map as query parameters, while the POST sends it as the request body.
 */
package com.teltavia.leadscloud.common.mvi

import androidx.annotation.Keep
import com.teltavia.leadscloud.common.bean.ButtonPermissionInfoData
import com.teltavia.leadscloud.common.bean.MenuTreeDataItem
import com.teltavia.leadscloud.lib.http.ApiResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * Keep stops shrinking from stripping the interface that Retrofit proxies at runtime.
 */
@Keep
interface PermissionApi {


    /**
     * 获取菜单权限列表
     */
    @GET("v2-privilege/user/permission/getMenuTree")
    suspend fun getMenuTreeData(@QueryMap paramsMap: MutableMap<String, Any>): ApiResponse<List<MenuTreeDataItem>>

    // 加解密命中检查
    @GET(value = "v2-privilege/encryption/checkHit")
    suspend fun encryptionCheckHit(@QueryMap paramsMap: MutableMap<String, Any>): ApiResponse<List<String>>

    //获取按钮权限白名单接口
    @POST("v2-privilege/user/permission/getButtonPermissionInfo")
    suspend fun getButtonPermissionInfo(@Body body: MutableMap<String, Any>): ApiResponse<List<ButtonPermissionInfoData>>

}
