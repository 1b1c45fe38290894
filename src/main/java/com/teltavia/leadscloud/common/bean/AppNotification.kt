/*
 * A serializable settings holder whose only flag is true unless another value is passed.
 */
package com.teltavia.leadscloud.common.bean

import java.io.Serializable

data class AppNotification(

    /**
     * 用户免打扰
     */
    var messageDisturb: Boolean = true
) : Serializable
