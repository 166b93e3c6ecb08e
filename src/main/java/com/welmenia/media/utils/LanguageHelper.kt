/*
 * Switches the default Locale and the app resources' locale together. setDefaultLanguage pins both
 * to Chinese in the CN region.
 */
package com.welmenia.media.utils

import com.welmenia.media.extensions.applicationContext
import java.util.Locale

object LanguageHelper {

    fun setDefaultLanguage() = setLanguage(Locale("zh", Locale.CHINA.country))

    @Suppress("DEPRECATION")
    fun setLanguage(locale: Locale) {
        Locale.setDefault(locale)
        val resources = applicationContext().resources
        resources.configuration.setLocale(locale)
        // Pushes the changed configuration into the application resources. Views that are already
        // inflated keep their text.
        resources.updateConfiguration(resources.configuration, resources.displayMetrics)
    }
}
