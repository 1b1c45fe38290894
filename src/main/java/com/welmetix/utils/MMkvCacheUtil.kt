/*
 * Caches values in one MMKV instance, which withMMKV opens by ID on every call. Objects are stored
 * as Gson JSON strings under a key that defaults to the type's simple name, while booleans are
 * stored as native MMKV values.
 */
package com.welmetix.utils

import com.tencent.mmkv.MMKV

/**
 * 数据缓存工具类
 */
object MMkvCacheUtil {
    const val app = "leads_cloud"
    /**
     * The instance is passed as both receiver and argument, so a block can use either this or the
     * parameter.
     */
    fun <R> withMMKV(block: MMKV.(MMKV) -> R): R {
        val mmkv = MMKV.mmkvWithID(app)
        return block(mmkv, mmkv)
    }

    /**
     * 获取存储的缓存
     * @param key 设置key为null的时候 key会用当前类名代替
     */
    inline fun <reified T> getEntity(key: String? = null): T? = withMMKV {
        // With a null key, getEntity<User>() reads "User"; a missing key gives null content and so
        // a null result.
        val content = decodeString(key ?: T::class.java.simpleName)
        content?.run {
            GsonUtil.fromJson(this, T::class.java)
        }
    }

    /**
     * 利用mmkv 缓存数据
     * @param key 传null值时 key会用当前类名代替
     */
    inline fun <reified T> saveEntity(entity: T, key: String? = null) {
        withMMKV {
            encode(key ?: T::class.java.simpleName, GsonUtil.toJson(entity))
        }
    }

    /**
     * 清除实体缓存的数据
     */
    inline fun <reified T> clearKey(entity: T, key: String? = null) {
        withMMKV {
            // Writes an empty string instead of removing the key; entity only fixes T for the
            // default key.
            encode(key ?: T::class.java.simpleName, "")
        }
    }

    fun clearAll() = withMMKV { clear() }

    fun getTotalSize(): Long = withMMKV { totalSize() }

    /**
     * 保存布尔值（唯一标识）
     * @param key 唯一标识，传null值时 key会用Boolean的类名代替
     * @param boolValue 布尔值
     */
    fun saveBoolEntity(boolValue: Boolean, key: String? = null) {
        // The default key is "Boolean", while getBoolEntity has no default key and must be given
        // this name to read it back.
        withMMKV { encode(key ?: Boolean::class.javaObjectType.simpleName, boolValue) }
    }

    /**
     * 获取保存的布尔值（唯一标识）
     * @param key 唯一标识
     * @param default 默认值
     */
    fun getBoolEntity(key: String, default: Boolean): Boolean {
        return withMMKV { decodeBool(key, default) }
    }
}
