/*
 * Builds ProcessDetails records for the app's processes from ActivityManager. listAppProcesses
 * keeps the running processes with the app's uid and marks a process as default when its name
 * equals the application's process name. currentProcessInfo looks up the calling pid in that list.
 * If the pid is absent, it builds a record from the platform's own process name with importance 0.
 */
package a_plugin

import a_plugin.CrashlyticsReport.Session.Event.Application.ProcessDetails
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process

object ProcessUtils {

    @JvmStatic
    fun listAppProcesses(context: Context): List<ProcessDetails> {
        val appUid = context.applicationInfo.uid
        val appProcessName = context.applicationInfo.processName
        // A missing ActivityManager or a null process list yields an empty list.
        return (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)
            ?.runningAppProcesses.orEmpty()
            .filterNotNull()
            .filter { it.uid == appUid }
            .map {
                val builder = ProcessDetailsBuilder()
                // A running process without a name aborts the whole listing with
                // NullPointerException.
                val processName = it.processName ?: throw NullPointerException("Null processName")
                builder.processName = processName
                builder.pid = it.pid
                // Each bit records that one of pid, importance and defaultProcess was set.
                builder.setFlags = (builder.setFlags.toInt() or 1).toByte()
                builder.importance = it.importance
                builder.setFlags = (builder.setFlags.toInt() or 2).toByte()
                builder.defaultProcess = processName == appProcessName
                builder.setFlags = (builder.setFlags.toInt() or 4).toByte()
                builder.build()
            }
    }

    fun currentProcessInfo(context: Context): ProcessDetails {
        val currentPid = Process.myPid()
        val currentInfo = listAppProcesses(context).firstOrNull { it.pid == currentPid }
        if (currentInfo != null) {
            return currentInfo
        }
        // Above TIRAMISU, Process.myProcessName is used; otherwise Application.getProcessName is
        // used, with a fallback when it returns null.
        val processName: String =
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) Process.myProcessName() else Application.getProcessName() ?: ""
        val builder = ProcessDetailsBuilder()
        builder.processName = processName
        builder.pid = currentPid
        builder.setFlags = (builder.setFlags.toInt() or 1).toByte()
        builder.importance = 0
        builder.defaultProcess = false
        // Sets the bits 2 and 4 together, the same bits listAppProcesses sets one at a time for
        // importance and defaultProcess.
        builder.setFlags = (builder.setFlags.toInt() or 2 or 4).toByte()
        return builder.build()
    }
}
