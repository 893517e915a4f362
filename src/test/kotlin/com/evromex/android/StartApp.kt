package com.evromex.android

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import a_plugin.EnvironmentStateStore
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.koin.core.context.GlobalContext
import standin.StandInServer
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (see README): starts the app as the system does, the Application and then the
 * launcher, or the activity that -Dstart.action or -Dstart.class names; follows each activity it
 * starts that the manifest holds; saves a PNG of each screen to target/start and prints its texts,
 * then where the start ended. Activities start as on a device (Robolectric's activity check on).
 * -Dstart.server=standin starts the stand-in server and stores it as the app's environment setting.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val server = if (System.getProperty("start.server") == "standin") StandInServer().start() else null
        if (server != null) {
            runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(server.serverConfig) }
            println("START: environment ${server.serverConfig.baseUrl}")
        }
        val intent = when {
            System.getProperty("start.class") != null ->
                Intent().setComponent(ComponentName(app, System.getProperty("start.class")))
            System.getProperty("start.action") != null ->
                Intent(System.getProperty("start.action")).setPackage(app.packageName)
            else -> app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        }
        // Activities start as on a device: an intent that no activity takes throws ActivityNotFoundException,
        // and an exception that no code catches ends the app there.
        shadowOf(app).checkActivities(true)
        var crash: Throwable? = null
        val handler = Thread.currentThread().uncaughtExceptionHandler
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crash = e }
        var next: Intent? = intent
        var screen = 0
        while (next != null && screen < 5) {
            val info = app.packageManager.resolveActivity(next, 0)?.activityInfo
            if (info == null) {
                println("START: ended: $next, which no activity in the build takes")
                break
            }
            val activity = try {
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(info.name) as Class<Activity>
                val activity = Robolectric.buildActivity(type, next).setup().get()
                shadowOf(Looper.getMainLooper()).idle()
                // Background work (the session check) finishes, then the main looper runs its result.
                Thread.sleep(500)
                shadowOf(Looper.getMainLooper()).idle()
                crash?.let { throw it }
                activity
            } catch (e: Throwable) {
                println("START: ended in ${info.name}: $e")
                break
            }
            screen++
            save(activity, screen)
            next = shadowOf(activity).nextStartedActivity
            if (next == null) println("START: ended at screen $screen ${activity.javaClass.name}, which started no other")
        }
        Thread.currentThread().uncaughtExceptionHandler = handler
        server?.stop()
    }

    private fun save(activity: Activity, screen: Int) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start/screen-$screen-${activity.javaClass.simpleName}.png")
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("START: screen $screen ${activity.javaClass.name} -> $file")
        texts(root).forEach { println("START:   text \"$it\"") }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
