// Stand-in for Tencent MMKV (com.tencent:mmkv), whose store is native code that cannot load on a JVM.
// A key-value store per id, kept in memory and written to <rootDir>/<id>.properties after each change.
package com.tencent.mmkv

import android.content.Context
import java.io.File
import java.util.Properties

class MMKV private constructor(private val file: File?) {

    private val values = Properties()

    init {
        if (file != null && file.isFile) {
            file.inputStream().use { values.load(it) }
        }
    }

    fun encode(key: String?, value: String?): Boolean {
        if (key == null) return false
        synchronized(values) {
            if (value == null) values.remove(key) else values.setProperty(key, value)
            save()
        }
        return true
    }

    fun encode(key: String?, value: Boolean): Boolean = encode(key, value.toString())

    fun decodeString(key: String?): String? {
        if (key == null) return null
        synchronized(values) { return values.getProperty(key) }
    }

    fun decodeBool(key: String?, defaultValue: Boolean): Boolean {
        val value = decodeString(key) ?: return defaultValue
        return value.toBooleanStrictOrNull() ?: defaultValue
    }

    fun clear(): MMKV {
        synchronized(values) {
            values.clear()
            save()
        }
        return this
    }

    /** Size in bytes of the stored file (0 while the store is only in memory). */
    fun totalSize(): Long = file?.takeIf { it.isFile }?.length() ?: 0L

    private fun save() {
        if (file == null) return
        file.parentFile?.mkdirs()
        file.outputStream().use { values.store(it, null) }
    }

    companion object {
        private const val DEFAULT_ID = "mmkv.default"
        private var rootDir: String? = null
        private val instances = HashMap<String, MMKV>()

        @JvmStatic
        fun initialize(context: Context, rootDir: String): String {
            synchronized(instances) {
                this.rootDir = rootDir
                instances.clear()
            }
            return rootDir
        }

        @JvmStatic
        fun mmkvWithID(mmapID: String): MMKV = synchronized(instances) {
            instances.getOrPut(mmapID) { MMKV(rootDir?.let { File(it, "$mmapID.properties") }) }
        }

        @JvmStatic
        fun defaultMMKV(): MMKV = mmkvWithID(DEFAULT_ID)
    }
}
