package com.teltavia.leadscloud.common.bean

/**
 * @introduce This is Customer object save params bean
 *
 */
data class AddContactParamsBean(
    var attrName : String,
    var attrId : String,
    var attrValue : String
)
