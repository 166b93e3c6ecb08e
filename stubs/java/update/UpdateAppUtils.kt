/*
 * Stand-in for the app-update library (package update), which is not served: the app only starts
 * it. There is no update server here, so it never offers an update.
 */
package update

import android.content.Context

object UpdateAppUtils {

    @JvmStatic
    fun init(context: Context) {
    }
}
