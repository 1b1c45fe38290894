/*
 * Holds one non-null GetUser under the property getuser.
 */
package com.teltavia.leadscloud.common.bean

data class GetUserData(
    val getuser: GetUser
)
