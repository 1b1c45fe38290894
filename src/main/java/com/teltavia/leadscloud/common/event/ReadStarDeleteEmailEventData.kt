/*
 * Email event payload: an ID plus delete-type, read, to-do and star flags held as strings.
 */
package com.teltavia.leadscloud.common.event

data class ReadStarDeleteEmailEventData(var emailId: String) {
    var starDeleteType: String = ""
    var mailReadFlag: String = ""
    var mailToDoFlag: String = ""
    var mailStarFlag: String = ""
}
