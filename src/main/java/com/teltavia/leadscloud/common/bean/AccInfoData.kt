/*
 * Bundles four immutable strings: an account id, a token, an enterprise id and a user id.
 */
package com.teltavia.leadscloud.common.bean

data class AccInfoData(val accId : String,val token : String,val enterpriseId : String,val userId :String)
