/*
 * Helpers around MultiLanguages for switching the app language, querying the current one and
 * picking localized strings, drawables or ids. A switch calls setAppLanguage and rebuilds the
 * activity stack only when that reports a change. Most queries compare just the language code, so
 * any non-Chinese language is handled as English. Also holds a small launch helper that runs an IO
 * step and then a main-thread step.
 */
package com.teltavia.leadscloud.lib.config

import android.app.Activity
import android.app.Application
import android.text.TextUtils
import android.util.Log
import android.widget.ImageView

import com.welmetix.language.MultiLanguages
import com.welmetix.language.OnLanguageListener
import com.welmetix.utils.AppManager
import com.welmetix.utils.AppUtils
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.router.launchLogin
import com.teltavia.leadscloud.common.router.launchMain
import com.teltavia.leadscloud.common.util.isAppTestAccount
import com.teltavia.leadscloud.main.MainActivity
import com.teltavia.leadscloud.main.TeMainActivity

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private const val TAG = "MultiLanguages"

/** 切换语言 */
fun checkLanguage(
    activity: Activity,
    lg: LanguageBean,
    type: Int = 0,
) {
    // The stack is restarted only when setAppLanguage reports that the language really changed;
    // otherwise nothing happens.
    if (MultiLanguages.setAppLanguage(activity, lg.code)) {
        when (type) {
            // Type 1 finishes every tracked activity and restarts at login with a fade.
            1 -> {
                //跳转到登陆
                AppManager.getInstance().finishAllActivity()
                launchLogin(activity)
                activity.finish()
                activity.overridePendingTransition(R.anim.activity_alpha_in, R.anim.activity_alpha_out)
            }
            else -> {
                //跳转到 首页
                val className = if (isAppTestAccount()) {
                    TeMainActivity::class.java.simpleName
                } else {
                    MainActivity::class.java.simpleName
                }
                AppManager.getInstance().removeActivityStyle1(className)
                activity.launchMain()
                activity.overridePendingTransition(0, 0)
                AppManager.getInstance()
                    .finishActivityApartFromMainActivity(className)
            }
        }
    }
}

/** 切换语言 */
fun checkLanguage(
    activity: Activity,
    block: (changed: Boolean) -> Unit,
) {
    // Toggles the language: Chinese becomes English, and anything else becomes Locale.CHINA. The
    // block gets whether setAppLanguage reported a change.
    isChinaLg {
        if (it) {
            block.invoke(MultiLanguages.setAppLanguage(activity, Locale.ENGLISH))
        } else {
            block.invoke(MultiLanguages.setAppLanguage(activity, Locale.CHINA))
        }
    }
}


/**
 * Initialises MultiLanguages for this Application and registers a listener that only logs app and
 * system locale changes.
 */
fun Application.initMultiLanguage() {
    MultiLanguages.init(this)
    // 注册应用和系统语言改变监听
    MultiLanguages.setOnLanguageListener(object : OnLanguageListener {
        override fun onAppLocaleChange(oldLocale: Locale, newLocale: Locale) {
            Log.d(TAG, "监听到应用切换了语种，旧语种：$oldLocale，新语种：$newLocale")
        }

        override fun onSystemLocaleChange(oldLocale: Locale, newLocale: Locale) {
            val isSystemLanguage = MultiLanguages.isSystemLanguage()
            Log.d(
                TAG,
                "监听到系统切换了语种，旧语种：$oldLocale，新语种：$newLocale，是否跟随系统：$isSystemLanguage"
            )
        }
    })
}

/** 判断当前语种是否与传入的一致 */
fun currentLanguage(lg: Locale, block: (isCurrent: Boolean) -> Unit) {
    val appLanguage = MultiLanguages.getAppLanguage()
    // Matches the whole Locale or just its language code, so Locale.CHINA and Locale.TAIWAN both
    // count as current when lg is Chinese.
    if (appLanguage == lg || TextUtils.equals(appLanguage.language, lg.language)) {
        //当前语种
        block(true)
    } else {
        block(false)
    }
}

/** 判断当前语种是中文 */
fun isChinaLg(block: (isChinaLg: Boolean) -> Unit) {
    // Only the language code is compared, so Chinese in any region gives true.
    if (TextUtils.equals(MultiLanguages.getAppLanguage().language, Locale.CHINA.language)) {
        //当前是中文
        block(true)
    } else {
        block(false)
    }
}

/**
 * Unlike currentLanguage, this compares the whole Locale. For example, an app on Locale.US checked
 * against Locale.ENGLISH gives true because the country differs.
 */
fun isSelectLanguage(lg: Locale, block: (isLanguage: Boolean) -> Unit) {
    if (MultiLanguages.getAppLanguage() == lg) { //没有切换
        block(false)
    } else {
        block(true)
    }
}

/** io 中的任务在 IO 线程执行，完成后在主线程执行 main 中的任务 */
inline fun launch(crossinline build: LaunchBuilder.() -> Unit) {
    // The builder collects optional ioAction and mainAction, and either one may be null and
    // skipped. Each call creates a new MainScope, and mainAction runs on the main thread only
    // after ioAction has returned.
    LaunchBuilder().apply(build)
        .let {
            MainScope().launch {
                withContext(Dispatchers.IO) {
                    it.ioAction?.invoke()
                }
                it.mainAction?.invoke()
            }
        }
}


fun getCurrentLanguageParam(): String {
    // Any language other than English, Chinese included, maps to "zh".
    return if (TextUtils.equals(Locale.ENGLISH.language, MultiLanguages.getAppLanguage().language)) {
        //当前是英文
        "en"
    } else {
        //当前是中文
        "zh"
    }
}

fun getCurrentLanguageStr(): String {
    // Returns the label of the language to switch to: Chinese shows "English", and anything else
    // shows the Simplified Chinese label.
    return if (TextUtils.equals(Locale.CHINA.language, MultiLanguages.getAppLanguage().language)) {
        //当前是中文
        "English"
    } else {
        //当前是英文
        "简体中文"
    }
}


/**
 * 获取R.string.xxx 字符串
 *      default 找不到对应字符串时返回
 */
fun String?.resValue(default: String? = ""): String {
    // Looks up the receiver as a string resource name. getIdentifier returns 0 when no such
    // resource exists, which falls back to default, and a null default gives "".
    if (this != null) {
        val stringId =
            AppUtils.app.resources.getIdentifier(
                this,
                "string",
                AppUtils.app.packageName
            )
        return if (stringId > 0) {
            // Equality with Locale.CHINA means exactly zh_CN, so other Chinese locales take the
            // else branch.
            if (Locale.CHINA == MultiLanguages.getAppLanguage()) {
                //当前是中文
                AppUtils.app.resources.getString(stringId, Locale.CHINA)
            } else {
                //当前是英文
                AppUtils.app.resources.getString(stringId, Locale.US)
            }
        } else {
            default ?: ""
        }
    } else {
        return default ?: ""
    }
}

/**
 * 返回string 名字
 */
fun <T> T.resIdName(type: String, storageName: String, cname: String): String {
    // For example, type "icon" with storageName "home" looks up res_icon_home, and cname is
    // returned when no such string exists.
    val finalResAssetsName = "res_${type}_${storageName}"
    var finalAssetsName = cname
    if (finalResAssetsName?.isNotEmpty() == true) {
        val appLanguage = MultiLanguages.getAppLanguage()
        //查询完整名称string
        val stringId = finalResAssetsName.let {
            AppUtils.app.resources.getIdentifier(it, "string", AppUtils.app.packageName)
        }
        if (stringId > 0) {
            if (Locale.CHINA == appLanguage) {
                //当前是中文
                finalAssetsName = AppUtils.app.resources.getString(stringId, Locale.CHINA)
            } else {
                //当前是英文
                finalAssetsName = AppUtils.app.resources.getString(stringId, Locale.US)
            }
        }
    }
    return finalAssetsName
}


/**
 * 按当前语种设置图片资源
 */
fun ImageView.resIdDrawable(zh: Int = 0, en: Int = 0) {
    // Sets the zh or en drawable according to the current app language.
    setImageResource(resIdResource(zh, en))
}

/**
 * The receiver is the Chinese resource, en the English one.
 */
@JvmName("resIdResourceOf")
fun Int.resIdResource(en: Int = 0): Int = resIdResource(this, en)

/**
 * 返回id
 */
fun resIdResource(zh: Int = 0, en: Int = 0): Int {
    // Any language whose code is not Chinese returns en, so Locale.FRENCH gives en, while Chinese
    // in any region gives zh.
    val appLanguage = MultiLanguages.getAppLanguage()
    //当前是英文
    return if (Locale.CHINA.language != appLanguage.language) {
        en
    } else zh
}
