package a_plugin

import android.content.Context
import android.content.pm.ApplicationInfo
import org.koin.core.context.GlobalContext

/** How the running app was built: [isDebug] for a debuggable build. */
class AppEnvironment(val isDebug: Boolean) {
    companion object {
        /** Read from the flags of the application Koin was started with; not debug before Koin starts. */
        fun current(): AppEnvironment {
            val context = GlobalContext.getOrNull()?.getOrNull<Context>()
            return AppEnvironment(context != null && context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0)
        }
    }
}
