/*
 * Bundles four login tokens in one immutable Serializable value.
 */
package com.teltavia.leadscloud.common.bean

import java.io.Serializable

data class UserLoginForOrgData(
    val refreshToken: String,
    val accessToken: String,
    val accountToken: String,
    val appToken: String,
) : Serializable
