/*
 * Mirrors WebView loading progress, page title and URL into a shared BrowserState, supplies a
 * blank video poster when settings turn posters off, and answers web content permission requests.
 * The lateinit state and context fields must be assigned before the WebView fires any callback, or
 * reading them throws. Permission requests are granted only for resources enabled in settings or
 * backed by an Android permission the app already holds; missing permissions are not requested
 * here.
 */
package a_plugin

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.graphics.Bitmap
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebView
import co.touchlab.kermit.Logger

open class BrowserWebChromeClient: WebChromeClient() {
    lateinit var state: BrowserState
    lateinit var context: Context
    /**
     * URL seen at the last accepted progress update, compared in onProgressChanged so that repeat
     * updates for an already finished URL are dropped.
     */
    private var currentUrl: String = ""

    final override fun onProgressChanged(webView: WebView, progress: Int) {
        super.onProgressChanged(webView, progress)
        /**
         * Loading of the current URL has already finished; ignore further progress updates for it.
         * */
        if (state.progress.value is LoadProgress.Finished && webView.url == currentUrl) {
            return;
        }

        // Only exactly 100 counts as finished; any other value becomes a fraction, for example 45
        // gives Loading(0.45f).
        val progress: LoadProgress = if (progress == 100) {
            LoadProgress.Finished
        } else {
            LoadProgress.Loading(progress / 100f)
        }

        state.progress.value = progress
        // A null URL is stored as an empty string, so a later null URL on a finished page also
        // matches and is ignored.
        currentUrl = webView.url ?: ""
    }

    final override fun onReceivedIcon(view: WebView, icon: Bitmap?) {
        super.onReceivedIcon(view, icon)
    }

    final override fun onReceivedTitle(view: WebView, title: String?) {
        super.onReceivedTitle(view, title)
        Logger.d { "onReceivedTitle: $title url:${view.url}" }
        // A null title is stored as is, while a null URL becomes an empty string.
        state.title.value = title
        state.url.value = view.url ?: ""
    }

    final override fun getDefaultVideoPoster(): Bitmap? {
        return if (!state.snapshot().settings.showsVideoPoster) {
            // A fresh 50x50 ARGB_8888 bitmap starts fully transparent, so it stands in for the
            // platform's default poster.
            Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888)
        } else {
            super.getDefaultVideoPoster()
        }
    }

    final override fun onPermissionRequest(request: PermissionRequest) {
        /**
         * Resources from 'request.resources' that will be granted to the content.
         * */
        val newResources = mutableListOf<String>()
        Logger.d { "onPermissionRequest received request for resources [${request.resources}]" }
        /**
         * Check if we have or don't need the corresponding permission and appropriately
         * grant an access.
         * */
        request.resources.forEach { resource ->
            val grantResource = when (resource) {
                // Protected media and MIDI sysex depend only on settings; returning null skips the
                // Android permission check below.
                PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID -> {
                    if (state.snapshot().settings.protectedMediaAllowed) {
                        newResources.add(PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID)
                    }
                    null
                }

                PermissionRequest.RESOURCE_MIDI_SYSEX -> {
                    if (state.snapshot().settings.midiSysexAllowed) {
                        newResources.add(PermissionRequest.RESOURCE_MIDI_SYSEX)
                    }
                    null
                }

                PermissionRequest.RESOURCE_VIDEO_CAPTURE -> {
                    // Camera and microphone capture map to Android permissions whose grant status
                    // is checked below.
                    Manifest.permission.CAMERA
                }

                PermissionRequest.RESOURCE_AUDIO_CAPTURE -> {
                    Manifest.permission.RECORD_AUDIO
                }

                else -> {
                    // Any other resource is neither checked nor granted.
                    null
                }
            }
            // The check uses this process's own pid and uid, so it reports what the app itself
            // already holds.
            grantResource?.let { permission ->
                if (
                    context.checkPermission(
                        permission,
                        android.os.Process.myPid(),
                        android.os.Process.myUid(),
                    ) == PERMISSION_GRANTED
                ) {
                    newResources.add(resource)
                    Logger.d {
                        "onPermissionRequest permission [$permission] was already granted for resource [$resource]"
                    }
                } else {
                    Logger.w {
                        "onPermissionRequest didn't find already granted permission [$permission] for resource [$resource]"
                    }
                }
            }
        }
        /**
         * Grant the collected resources to the content, or deny the request if there are none.
         * */
        if (newResources.isNotEmpty()) {
            // A partial subset can be granted; the request is denied only when nothing qualified.
            request.grant(newResources.toTypedArray())
            Logger.d {
                "onPermissionRequest granted permissions: " +
                        newResources.joinToString()
            }
        } else {
            request.deny()
            Logger.d { "onPermissionRequest denied permissions: ${request.resources}" }
        }
    }
}
