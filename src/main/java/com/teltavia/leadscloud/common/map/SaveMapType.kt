package com.teltavia.leadscloud.common.map

import com.welmetix.utils.MMkvCacheUtil
import java.io.Serializable

/**
 * The map the user chose in the settings: type 0 = Baidu map, 1 = Google map.
 */
data class SaveMapType(val name: String, val type: Int) : Serializable

private const val CURRENT_MAP_TYPE_KEY = "CURRENT_MAP_TYPE_KEY"

/**
 * Keeps the choice in MMKV, so it survives a restart.
 */
fun setCurrentMapType(mapType: SaveMapType) {
    MMkvCacheUtil.saveEntity(mapType, CURRENT_MAP_TYPE_KEY)
}

fun getCurrentMapType(): SaveMapType? = MMkvCacheUtil.getEntity<SaveMapType>(CURRENT_MAP_TYPE_KEY)

/**
 * True for the Baidu map, which is also the map until the user picks one.
 */
fun isBaiDuMap(): Boolean = (getCurrentMapType()?.type ?: 0) == 0
