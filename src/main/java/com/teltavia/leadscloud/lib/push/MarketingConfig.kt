/*
 * Holds the Umeng push secret and app key constants.
 */
package com.teltavia.leadscloud.lib.push

object MarketingConfig {

    const val UMENG_PUSH = "YOUR_UMENG_PUSH_SECRET"
    //友盟的appkey
    const val UMENG_APPKEY = "YOUR_UMENG_APPKEY"
}
