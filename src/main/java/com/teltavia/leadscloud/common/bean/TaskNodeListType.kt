/*
 * Int codes marking a task node entry as title (1) or content (2).
 */
package com.teltavia.leadscloud.common.bean

object TaskNodeListType {
    /**
     * 一个node的节点，标题类型
     */
    const val TITLE_TYPE = 1

    /**
     * 一个node的节点，内容类型
     */
    const val CONTENT_TYPE = 2

}
