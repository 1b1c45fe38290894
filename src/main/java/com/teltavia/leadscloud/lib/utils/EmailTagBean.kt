/*
 * Holds how one email tag looks: a background resource or colour, its text, and text size and
 * colour resource ids with defaults.
 */
package com.teltavia.leadscloud.lib.utils

import com.teltavia.leadscloud.R

data class EmailTagBean(
        /**
         * 标签背景图 或者 单纯颜色值
         */
        var res: Int,

        /**
         * 文本内容
         */
        var title: String = "  ",

        /**
         * 文本大小
         */
        var textSize: Int = R.dimen.sp_12,

        /**
         * 文本颜色
         */
        var textColor: Int = R.color.clo_333333
)
