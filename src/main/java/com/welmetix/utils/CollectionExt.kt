package com.welmetix.utils

/**
 * List helpers; Kotlin callers use them both as `CollectionExt.f(x)` and as extensions `x.f()`.
 */
object CollectionExt {

    /**
     * A deep copy: each element goes through its JSON form, so editing the copy leaves the source
     * untouched. Null in, null out.
     */
    @JvmStatic
    fun <T> depCopy(list: List<T>?): MutableList<T>? {
        if (list == null) return null
        return list.mapTo(ArrayList(list.size)) { item ->
            @Suppress("UNCHECKED_CAST")
            if (item == null) item else GsonUtil.fromJson(GsonUtil.toJson(item), (item as Any).javaClass) as T
        }
    }

    @JvmStatic
    fun isNotNullAndEmpty(collection: Collection<*>?): Boolean = !collection.isNullOrEmpty()

    @JvmStatic
    fun isNullOrEmpty(collection: Collection<*>?): Boolean = collection.isNullOrEmpty()
}

fun <T> List<T>?.depCopy(): MutableList<T>? = CollectionExt.depCopy(this)

fun Collection<*>?.isNotNullAndEmpty(): Boolean = CollectionExt.isNotNullAndEmpty(this)
