/*
 * Callback that receives the tapped view and the link text from toLink.
 */
package com.teltavia.leadscloud.chat.webchat.chat.util

import android.view.View

interface OnLinkClickListener {
    fun onClick(v: View, url:String)
}
