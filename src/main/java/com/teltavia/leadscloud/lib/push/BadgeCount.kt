package com.teltavia.leadscloud.lib.push

import android.content.Intent
import com.teltavia.leadscloud.app

/**
 * 各个底部标签的未读数，key 为标签位置
 */
private val badgeCounts = mutableMapOf<Int, Int>()

/**
 * 桌面图标角标：显示所有标签未读数的总和。The total goes out in the launcher badge broadcast
 * (BADGE_COUNT_UPDATE) that launchers with icon badges listen to.
 */
fun showTotalBadgeCount(index: Int, count: Int) {
    val total = synchronized(badgeCounts) {
        badgeCounts[index] = maxOf(count, 0)
        badgeCounts.values.sum()
    }
    val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)?.component ?: return
    val intent = Intent("android.intent.action.BADGE_COUNT_UPDATE")
    intent.putExtra("badge_count", total)
    intent.putExtra("badge_count_package_name", launcher.packageName)
    intent.putExtra("badge_count_class_name", launcher.className)
    app.sendBroadcast(intent)
}
