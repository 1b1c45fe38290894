/*
 * Declares the Retrofit endpoints for the file library and cloud share: copying into the library,
 * fetching the user's file permission buttons, listing library files and pushing to cloud share.
 * POST calls take a prebuilt RequestBody and GET calls take a query map. mailAddCloudShare allows
 * a null list inside its ApiResponse. None of the paths start with a slash, so all of them resolve
 * relative to the base URL's path.
 */
package com.teltavia.leadscloud.email.mvi

import androidx.annotation.Keep
import com.teltavia.leadscloud.common.bean.EmailDatabaseFileButtonItem
import com.teltavia.leadscloud.common.bean.EmailDatabaseFileItem
import com.teltavia.leadscloud.common.bean.EmailFileLibResultItem
import com.teltavia.leadscloud.common.bean.IntelligentMaterialsResultItem
import com.teltavia.leadscloud.lib.http.ApiResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * Keep protects this reflectively used interface from shrinking, and JvmSuppressWildcards keeps
 * Map<String, Any> free of the wildcards that Retrofit would reject.
 */
@Keep
@JvmSuppressWildcards
interface EmailDataBaseFileApi {

    /**
     * 新增至文件库
     */
    @POST(value = "file-sys/fileOperate/copyFile")
    suspend fun addFileLib(@Body body: RequestBody): ApiResponse<MutableList<EmailFileLibResultItem>>


    /**
     * 获取文件权限按钮
     */
    @GET(value = "v2-privilege/user/permission/app/getFileButton")
    suspend fun getFileButtonData(@QueryMap paramsMap: Map<String, Any>):ApiResponse<MutableList<EmailDatabaseFileButtonItem>>


    /**
     * 获取文件库文件列表
     */
    @GET(value = "cloudshare/app/disk/getAllFiles")
    suspend fun getAllFiles(@QueryMap paramsMap: Map<String, Any>):ApiResponse<MutableList<EmailDatabaseFileItem>>


    /**
     * 推送至云分享
     */
    @POST(value = "cloudshare/push/mailAddCloudShareForApp")
    suspend fun mailAddCloudShare(@Body body: RequestBody): ApiResponse<MutableList<IntelligentMaterialsResultItem>?>



}
