/*
 * Keeps an optional app language in SharedPreferences and otherwise follows the system locale.
 * init stores the Application, records the system locale, reapplies the chosen locale on
 * configuration changes and reports system locale changes to the listener. attach wraps activity
 * contexts, and setAppLanguage saves the choice, applies it to the given context and the
 * Application, then notifies. Until init runs, getAppLanguage returns the system locale and
 * isSystemLanguage returns true.
 */
package com.welmetix.language

import android.app.Application
import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.LocaleList
import java.util.Locale

/**
 * The app's language: follows the system until [setAppLanguage] picks one, which is kept in
 * SharedPreferences and applied to every context passed through [attach].
 */
object MultiLanguages {
    private const val PREFS = "multi_languages"
    private const val KEY_LANGUAGE = "key_language"
    private const val KEY_COUNTRY = "key_country"

    private var application: Application? = null
    private var listener: OnLanguageListener? = null
    private var systemLocale: Locale = systemLocaleNow()

    /**
     * This reads the system configuration, so it ignores any locale applied to app resources.
     */
    private fun systemLocaleNow(): Locale = Resources.getSystem().configuration.locales[0]

    @JvmStatic
    fun init(app: Application) {
        application = app
        systemLocale = systemLocaleNow()
        app.registerComponentCallbacks(object : ComponentCallbacks {
            override fun onConfigurationChanged(newConfig: Configuration) {
                val newSystem = systemLocaleNow()
                val old = systemLocale
                if (newSystem == old) {
                    // A configuration change can reset app resources to the system locale, so a
                    // saved choice is applied again.
                    if (!isSystemLanguage()) applyTo(app, getAppLanguage())
                    return
                }
                systemLocale = newSystem
                // With no saved choice this applies newSystem, since getAppLanguage falls back to
                // the field just set.
                applyTo(app, getAppLanguage())
                listener?.onSystemLocaleChange(old, newSystem)
            }

            override fun onLowMemory() {}
        })
        applyTo(app, getAppLanguage())
    }

    /** [base] with the app's language, for attachBaseContext. */
    @JvmStatic
    fun attach(base: Context?): Context? {
        base ?: return null
        // With no saved choice, base is returned unchanged and follows the system.
        val locale = savedLocale(base) ?: return base
        val config = Configuration(base.resources.configuration)
        config.setLocales(LocaleList(locale))
        return base.createConfigurationContext(config)
    }

    /** Saves [locale] as the app's language; true when it differs from the language in use. */
    @JvmStatic
    fun setAppLanguage(context: Context, locale: Locale): Boolean {
        val old = getAppLanguage()
        prefs(context).edit()
            .putString(KEY_LANGUAGE, locale.language)
            .putString(KEY_COUNTRY, locale.country)
            .apply()
        applyTo(context, locale)
        application?.let { applyTo(it, locale) }
        // Locale equality covers language and country, so saving Locale("en") while on system
        // en_US counts as a change.
        if (old == locale) return false
        listener?.onAppLocaleChange(old, locale)
        return true
    }

    @JvmStatic
    fun getAppLanguage(): Locale = application?.let { savedLocale(it) } ?: systemLocale

    @JvmStatic
    fun isSystemLanguage(): Boolean = application?.let { savedLocale(it) } == null

    @JvmStatic
    fun setOnLanguageListener(listener: OnLanguageListener?) {
        this.listener = listener
    }

    private fun prefs(context: Context) =
        (context.applicationContext ?: context).getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    private fun savedLocale(context: Context): Locale? {
        val language = prefs(context).getString(KEY_LANGUAGE, null) ?: return null
        // A missing country gives a language-only locale.
        return Locale(language, prefs(context).getString(KEY_COUNTRY, "") ?: "")
    }

    @Suppress("DEPRECATION")
    private fun applyTo(context: Context, locale: Locale) {
        // This also changes the JVM default locale used by default-locale formatting.
        Locale.setDefault(locale)
        val resources = context.resources
        val config = Configuration(resources.configuration)
        config.setLocales(LocaleList(locale))
        resources.updateConfiguration(config, resources.displayMetrics)
    }
}
