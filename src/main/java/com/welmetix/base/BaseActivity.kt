package com.welmetix.base

import android.app.Activity

/**
 * Null for any Activity that does not extend BaseActivity, so callers can use ?. instead of an
 * unchecked cast.
 */
val Activity.asBase: BaseActivity? get() = if (this is BaseActivity) this else null
