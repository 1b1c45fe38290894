/*
 * Opens a document path or URL either in the WPS Office app or in a browser. requestWpsPermission
 * first asks for the installed-apps permission through XXPermissions, then uses isDownEmailFile to
 * choose between toWps and openPDFInBrowser. toWps asks for the same permission again, checks the
 * install, and starts the intent built by getWordFileIntent. If that intent fails, it falls back
 * to the browser. The object holds no state.
 */
package com.teltavia.leadscloud.lib.wps

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Browser
import android.text.TextUtils
import android.util.Log

import androidx.core.content.FileProvider

import com.welmetix.utils.AppUtils
import com.welmetix.utils.toastRes
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.util.isImage

import java.io.File
import java.util.Locale

object WpsUtil {

    private fun getMIMEType(f: File): String {
        return getPathType(f.name)
    }

    private fun getPathType(fName: String): String {
        /* 获取文件的扩展名 */
        val end = fName.substring(fName.lastIndexOf(".") + 1, fName.length).lowercase(Locale.getDefault())
        return when (end) {
            "pdf" -> "application/pdf"
            "doc" -> "application/vnd.ms-word"
            "docx" -> "application/vnd.ms-word"
            "ppt" -> "application/vnd.ms-powerpoint"
            "pptx" -> "application/vnd.ms-powerpoint"
            "xls" -> "application/vnd.ms-excel"
            "xlsx" -> "application/vnd.ms-excel"
            "txt" -> "text/plain"
            "html" -> "text/html"
            "htm" -> "text/html"
            else -> when {
                //图片
                end == "bmp" || end == "gif" || end == "jpg" || end == "png" || end == "jpeg" -> "image/*"
                end == "ogg" || end == "mp3" || end == "m4a" || end == "mid" || end == "xmf" || end == "wav" -> "audio/*"
                //视频
                end == "3gp" || end == "mp4" -> "video/*"
                end == "apk" -> "application/vnd.android.package-archive"
                else -> "*/*"
            }
        }
    }

    /**
     * A string that parses with a host is treated as remote, and its type comes from the URI path.
     * Anything else is treated as a local file, which gets a content or file URI and a type from
     * its name. If an exception occurs, type stays "", so the generic branch below runs with an
     * empty type.
     */
    private fun getWordFileIntent(context: Context, param: String): Intent {
        var uri: Uri
        var type = ""
        uri = Uri.parse(param)
        val intent = Intent("android.intent.action.VIEW")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            if (uri.host == null) {
                val file = File(param)
                // From API 24 the file is shared through FileProvider under the authority
                // "<packageName>.fileprovider", so that authority must be declared in the
                // manifest.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", File(file.toString()))
                } else {
                    uri = Uri.fromFile(File(file.toString()))
                }
                type = getMIMEType(file)
            } else {
                type = getPathType(uri.path.toString())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Document types go straight to the WPS start activity by class name when WPS is
        // installed. Only the data is set, not the type. Every other case uses a default-category
        // VIEW intent with the guessed type.
        if (type.contains("pdf") || type.contains("vnd.ms-powerpoint") ||
                type.contains("vnd.ms-word") || type.contains("vnd.ms-excel") ||
                type.contains("text/plain") || type.contains("text/html")) {
            if(isInstall(context, "cn.wps.moffice_eng")) {
                intent.setClassName("cn.wps.moffice_eng", "cn.wps.moffice.documentmanager.PreStartActivity2")
                intent.data = uri
            } else {
                intent.addCategory("android.intent.category.DEFAULT")
                intent.setDataAndType(uri, type)
            }
        } else {
            intent.addCategory("android.intent.category.DEFAULT")
            intent.setDataAndType(uri, type)
        }

        // This grant lets the receiving app read a FileProvider content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        return intent
    }

    /**
     * 通过PackageManager获取已安装包名来判断是否已安装
     *
     * @return 是否安装
     */
    private fun isInstall(context: Context, packageName: String): Boolean {
        // Scans the full installed package list and compares names without regard to case. Any
        // exception yields false.
        try {
            val packageInfos = context.packageManager.getInstalledPackages(0)
            for (i in packageInfos.indices) {
                if (packageInfos[i].packageName.equals(packageName, ignoreCase = true)) {
                    return true
                }
            }
        } catch (e: Exception) {
        }

        return false
    }

    /**
     * Keeps the text after the last slash, lowercased. For example, "/docs/B.PDF" becomes "b.pdf".
     * With no slash, the whole string is kept.
     */
    fun getSaveMediaFileName(filePath: String): String {
        return filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length).lowercase(Locale.getDefault())
    }

    /**
     * Returns false whenever WPS is missing. Otherwise it checks the extension, and a null path
     * becomes "", which gives false.
     */
    fun isDownEmailFile(filePath:String?): Boolean {
        val isInstall = isInstall(AppUtils.getApp(), "cn.wps.moffice_eng")
        return if(!isInstall) isInstall else isWpsFile(filePath?:"")
    }

    fun isHttpUri(uri:String?): Boolean {
        return try {
            Uri.parse(uri).host != null
        } catch (e:Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * The JvmName annotations keep these wrappers from clashing on the JVM with the String
     * extensions below, which would compile to the same signatures.
     */
    @JvmName("isImageTypeOf")
    fun isImageType(path: String): Boolean = path.isImageType()

    @JvmName("isVideoTypeOf")
    fun isVideoType(path: String): Boolean = path.isVideoType()

    fun String.isImageType(): Boolean {
        return isImage(this)
    }

    /**
     * The suffix match is case-insensitive. For example, "clip.MP4" matches.
     */
    fun String.isVideoType(): Boolean {
        val lName = lowercase(Locale.ROOT)
        return (lName.endsWith(".mp4")
                || lName.endsWith(".m4v")
                || lName.endsWith(".3gp")
                || lName.endsWith(".3gpp")
                || lName.endsWith(".3g2")
                || lName.endsWith(".3gpp2")
                || lName.endsWith(".wmv"))
    }

    /**
     * Only pdf and Office extensions count, matched by suffix on the lowercased extension. For
     * example, "Q1.XLSX" matches, but "notes.txt" does not.
     */
    fun isWpsFile(filePath: String): Boolean {
        if (TextUtils.isEmpty(filePath)) return false
        val fileExtension = filePath.substring(filePath.lastIndexOf(".") + 1, filePath.length).lowercase(Locale.getDefault())
        return (fileExtension.endsWith("pdf")
                || fileExtension.endsWith("doc")
                || fileExtension.endsWith("docx")
                || fileExtension.endsWith("xls")
                || fileExtension.endsWith("xlsx")
                || fileExtension.endsWith("ppt")
                || fileExtension.endsWith("pptx"))
    }

    /**
     * An empty or null URL does nothing. A missing handler is only logged. The application-id
     * extra lets a browser reuse this app's tab.
     */
    fun openPDFInBrowser(context: Context, url: String?) {
        if(!TextUtils.isEmpty(url)) {
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.putExtra(Browser.EXTRA_APPLICATION_ID, context.packageName)
            try {
                //加载pdf文档
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Log.w("error", "Activity was not found for intent, $intent")
            }
        }
    }

    /**
     * The block is called from the request callback without looking at the permissions or all
     * arguments.
     */
    fun queryPackagePermission(context: Context, block: () -> Unit) {
        XXPermissions.with(context)
                .permission(Permission.GET_INSTALLED_APPS)
                .request { permissions, all ->
                    block()
                }
    }

    fun requestWpsPermission(context: Context, url: String) {
        queryPackagePermission(context) {
            if(!TextUtils.isEmpty(url)) {
                // A file goes to WPS only if WPS is installed and the file has a document
                // extension. Anything else, including remote URLs of other types, opens in the
                // browser.
                if (isDownEmailFile(url)) {
                    toWps(context, url)
                } else {
                    openPDFInBrowser(context, url)
                }
            }
        }
    }

    fun toWps(context: Context, fileUrl: String) {
        XXPermissions.with(context)
                .permission(Permission.GET_INSTALLED_APPS)
                .request { permissions, all ->
                    if (isInstall(context, "cn.wps.moffice_eng")) {
                        try {
                            // Any exception while building or starting the WPS intent sends the
                            // same string to the browser instead.
                            val intent = getWordFileIntent(context, fileUrl)
                            context.startActivity(intent)
                        } catch (e: Exception) {
                            openPDFInBrowser(context, fileUrl)
                        }
                    } else {
                        toastRes(R.string.please_download_and_install_wps)
                    }
                }
    }
}
