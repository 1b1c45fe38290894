package com.teltavia.leadscloud.common.bean

import java.io.Serializable
import java.util.LinkedHashMap

//选项的集合
data class CrmFilterDragOption(var map: LinkedHashMap<String, List<DragFieldItem>>) : Serializable
