/*
 * Turns one JSON text frame from the server into a (code, body) pair for WsManager to dispatch,
 * after first reporting any push-log id so that a receipt can be sent. Frames without
 * WaWebsocketMessageType are read as login-status frames. All other frames are chosen by that
 * type, and unknown values map to SERVER_ERROR with a fixed message.
 */
package com.teltavia.leadscloud.chat.whatsapp.ws

import org.json.JSONException
import org.json.JSONObject

object WsDataManager {

    const val CODE_SUCCESS = 100

    /**
     *　whatsapp 登录状态
     */
    const val LOGIN_STATUS_CODE = -100


    /**
     * 服务器异常数据
     */
    const val SERVER_ERROR = -111
    /**
     * Body returned with SERVER_ERROR for any frame whose type or status is not recognised.
     */
    private const val ERROR_SERVER_MSG = "服务器数据异常"


    /**
     * 解析数据
     */
     @Throws(JSONException::class)
     fun parseSocketData(
        jsonString: String,
        pushIdBlock: (String) -> Unit
    ): Pair<Int, Any> {
        val itemJson = JSONObject(jsonString)
        val bizData = itemJson.has("WaWebsocketMessageType")

        // The callback runs before the type is checked, so a receipt goes out even when the frame
        // later maps to SERVER_ERROR or throws.
        if (itemJson.has("messagePushLogId")) {
            val messagePushLogId = itemJson.getString("messagePushLogId")
            if (!messagePushLogId.isNullOrEmpty()) {
               pushIdBlock.invoke(messagePushLogId)
            }
        }
        if (!bizData) {
            // getString throws JSONException when whatsAppAccountLoginStatus is absent, so a frame
            // with neither key ends in the caller's catch instead of SERVER_ERROR; statuses 1 to 3
            // pass the raw text through.
            return when (itemJson.getString("whatsAppAccountLoginStatus")) {
                "1" -> (LOGIN_STATUS_CODE to jsonString)
                "2" -> (LOGIN_STATUS_CODE to jsonString)
                "3" -> (LOGIN_STATUS_CODE to jsonString)
                else -> (SERVER_ERROR to ERROR_SERVER_MSG)
            }

        } else {
            // Types 1 and 2 are rewritten into the login-status shape, and types 3 and 5 return a
            // nested JSONObject rather than a string, so receivers must cast per code; every other
            // listed type passes the raw text.
            return when (itemJson.getString("WaWebsocketMessageType")) {
                "1" -> {  //更新whatsapp账号状态  成功
                    (LOGIN_STATUS_CODE to loginStatusJson(itemJson))
                }

                "2" -> {  //更新whatsapp账号状态 失败
                    (LOGIN_STATUS_CODE to loginStatusJson(itemJson))
                }

                "3" -> {  //异地登录
                    val whatsappAccountWebsocketCondition =
                        itemJson.getJSONObject("whatsappAccountWebsocketCondition")
                    (3 to whatsappAccountWebsocketCondition)
                }
                "5" -> { //消息发送状态回调
                    (5 to itemJson.getJSONObject("messageStatus"))
                }

                "7" -> { //Whatsapp uid收到新的消息
                    (7 to jsonString)
                }
                "8" -> {//服务器whatapp uid替换完成
                    (8 to jsonString)
                }
                "9" -> { //存入消息队列技术存入待补充列表
                    (9 to jsonString)
                }
                "14" -> {//facebook收到新的消息
                    (14 to jsonString)
                }

                "15" -> {
                    (15 to jsonString)
                }
                "18" -> {//Facebook FbUid替换完成
                    (18 to jsonString)
                }

                "25" -> { //心跳数据
                    (25 to jsonString)
                }
                else -> {
                    (SERVER_ERROR to ERROR_SERVER_MSG)
                }
            }
        }
    }

    /**
     * Account status frames (type 1 online, 2 offline) in the JSON form the login-status receivers
     * read: whatsAppAccountLoginStatus and loginWhatsappAccount.
     */
    private fun loginStatusJson(itemJson: JSONObject): String =
        JSONObject()
            .put("whatsAppAccountLoginStatus", itemJson.getString("WaWebsocketMessageType"))
            .put("loginWhatsappAccount", itemJson.optString("loginWhatsappAccount"))
            .toString()
}
