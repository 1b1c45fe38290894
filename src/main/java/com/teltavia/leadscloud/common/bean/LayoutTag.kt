/*
 * Tag record with an id, a name, two Boolean flags and a mutable Module list.
 */
package com.teltavia.leadscloud.common.bean

data class LayoutTag(
        val defaultFlag: Boolean,
        val deleteConfigFlag: Boolean,
        val moduleList: MutableList<Module>,
        val tagId: Int,
        val tagName: String
)
