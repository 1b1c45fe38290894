package com.welmetix.language

import java.util.Locale

interface OnLanguageListener {
    /** The app's own language was changed through [MultiLanguages.setAppLanguage]. */
    fun onAppLocaleChange(oldLocale: Locale, newLocale: Locale)

    /** The system language changed while the app was running. */
    fun onSystemLocaleChange(oldLocale: Locale, newLocale: Locale)
}
