/*
 * Supplies the IM kit's logging options: verbose logs written under a folder derived from the SDK
 * root path. getNimSDKRootPath resolves that root once per instance and caches it, and
 * getIMKitRootPath appends the log subfolders to it.
 */
package com.netease.yunxin.kit.corekit.im

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import com.netease.yunxin.kit.corekit.XKitInitOptions
import com.netease.yunxin.kit.corekit.XKitLogLevel
import com.netease.yunxin.kit.corekit.XKitLogOptions
import java.io.File

class IMKitInitOptions : XKitInitOptions {
  /**
   * Set on the first resolution, after which later calls ignore the context they are passed.
   */
  private var nimRootPath: String? = null

  @SuppressLint("UsingALog")
  fun getIMKitRootPath(context: Context): String {
    val imKitRootPath = getNimSDKRootPath(context) + "/extra_log" + "/imkit_log/"
    Log.i("imkit_log", "imkit_log root path: $imKitRootPath")
    return imKitRootPath
  }

  @SuppressLint("UsingALog")
  fun getNimSDKRootPath(context: Context): String {
    if (nimRootPath == null) {
      var dirPath: File? = null
      val dir = File(
        context.getExternalFilesDir(null) ?: context.cacheDir,
        "nim"
      )
      dir.mkdirs()
      // The external files directory, or the cache dir when it is unavailable, is used only if the
      // created nim folder exists and is writable. Otherwise the path falls back to filesDir/nim,
      // which this method does not create.
      if (dir.exists() && dir.canWrite()) {
        dirPath = dir
      }
      nimRootPath = dirPath?.absolutePath
      if (nimRootPath == null) {
        nimRootPath =
          File(context.filesDir ?: context.cacheDir, "nim").absolutePath
      }
      Log.i("imkit_log", "nim sdk root path: $nimRootPath")
    }
    return nimRootPath!!
  }

  override fun logOption(context: Context): XKitLogOptions {
    return XKitLogOptions.Builder()
      .level(XKitLogLevel.VERBOSE)
      .path(getIMKitRootPath(context))
      .build()
  }
}
