/*
 * Shared constants: two -1L type ids and the three selection-state values.
 */
package com.teltavia.leadscloud.common.bean

val isAllTypeId = -1L
val isSystemTypeId = -1L


/**
 * 选择状态，0=未选中，-1=部分选中，1=全部选中
 */
val CHOOSE_NONE: Int = 0
val CHOOSE_PART = -1
val CHOOSE_ALL: Int = 1
