/*
 * Describes one add-object error by field, message, position and object.
 */
package com.teltavia.leadscloud.common.bean

data class CrmAddObjectErrorMsgData(
        val errorField: String,
        val errorMsg: String,
        val errorMsgPosition: String,
        val errorObject: String
)
