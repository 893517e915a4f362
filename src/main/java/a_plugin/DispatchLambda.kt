/*
 * Implements a one-argument function whose behaviour is fixed by the integer passed at
 * construction. Invoke casts its argument to the type that branch expects, then either returns a
 * value or runs a side effect and returns Unit. The branches return constants, log shopping list
 * errors, and configure insets by building further instances of this class. Others filter a recipe
 * response's bookmarks, pick a default by TV support, or hand an HTTP request builder to a helper.
 * An argument of the wrong type for the kind throws ClassCastException.
 */
package a_plugin

import android.content.ContentResolver
import android.content.Context

import androidx.compose.foundation.text.`BasicSecureTextField_androidKt$DefaultContentResolverForSecureTextField$1$1`

import com.evromex.android.myrecipes.data.models.BookmarkDto
import com.evromex.android.myrecipes.data.models.MyRecipeResponseDto

import io.ktor.client.plugins.BodyProgressKt
import io.ktor.client.plugins.api.ClientPluginBuilder
import io.ktor.client.request.BuildersJvmKt
import io.ktor.client.request.HttpRequestBuilder

import kotlin.reflect.KClass

/**
 * Shared function object whose behaviour is selected by [kind].
 */
class DispatchLambda(@JvmField val kind: Int) : (Any?) -> Any? {
	
	override fun invoke(o: Any?): Any? {
		return when (kind) {
			0 -> true
			1 -> {
				val scope = o as androidx.compose.ui.node.g.b
				// Passes the high 32 bits of the packed value from scope.a().B() as an Int.
				scope.c(androidx.compose.material3.f.f, (scope.a().B() shr 32).toInt())
				scope.c(androidx.compose.material3.f.e, 0.0F)
				Unit
			}
			2 -> {
				(o as InsetRules).type(647, DispatchLambda(4))
				Unit
			}
			3 -> {
				(o as InsetRules).type(647, DispatchLambda(5))
				Unit
			}
			4 -> {
				InsetSides.padding(o as InsetSides, true, false, 111)
				Unit
			}
			5 -> {
				InsetSides.padding(o as InsetSides, true, false, 111)
				Unit
			}
			6 -> {
				AppLog.tree.error(o as Throwable, "Error while loading shoppingList")
				Unit
			}
			7 -> {
				AppLog.tree.error(o as Throwable, "Error while syncing shoppingList")
				Unit
			}
			8 -> {
				androidx.compose.ui.semantics.b.i(o as SemanticsReceiver, SemanticRoles.defaultRole)
				Unit
			}
			9 -> {
				val contentResolver: ContentResolver = (o as Context).contentResolver
				// Wraps this context's ContentResolver in the secure text field resolver object
				// and returns that object.
				`BasicSecureTextField_androidKt$DefaultContentResolverForSecureTextField$1$1`(contentResolver)
			}
			10 -> Unit
			11 -> Unit
			12 -> o as Long
			13 -> TypeLookup.forClass(o as KClass<*>)
			14 -> BodyProgressKt.a(o as ClientPluginBuilder<*>)
			15 -> {
				// A null bookmarks list yields an empty list with no filtering. Otherwise a
				// bookmark survives only if its created value is non-null and its recipe exists
				// with non-null id, title and assets. For example, a bookmark whose recipe lacks a
				// title is dropped.
				val dto = o as MyRecipeResponseDto
				// Keeps only bookmarks that carry the data needed to show them.
				val list: List<BookmarkDto?> = (dto.bookmarks ?: emptyList())
					.let { bookmarks ->
						if (dto.bookmarks == null) {
							bookmarks
						} else {
							bookmarks.filter { bookmark ->
								bookmark.created != null && bookmark.recipe?.run {
									id != null && title != null && assets != null
								} ?: false
							}
						}
					}
				// The filtered list is returned wrapped as the only element of a one-element list.
				listOf(list)
			}
			16 -> {
				(o as TileCanvas).destroy()
				Unit
			}
			17 -> true
			18 -> true
			19 -> Unit
			20 -> {
				val node = o as LocalValueNode
				val context = LocalValues.currentValueOf(node, androidx.compose.ui.platform.l.b) as Context
				// Devices reporting the leanback feature, which marks Android TV, get the TV
				// default, and all others get the non-TV default.
				if (!context.packageManager.hasSystemFeature("android.software.leanback")) {
					NonTvDefaults.defaultValue
				} else {
					TvDefaults.defaultValue
				}
			}
			// Kinds 21 to 28 each hand the request builder to a different BuildersJvmKt function.
			// Any kind not matched above falls to the final branch, which also expects an
			// HttpRequestBuilder.
			21 -> BuildersJvmKt.b(o as HttpRequestBuilder)
			22 -> BuildersJvmKt.m(o as HttpRequestBuilder)
			23 -> BuildersJvmKt.d(o as HttpRequestBuilder)
			24 -> BuildersJvmKt.a(o as HttpRequestBuilder)
			25 -> BuildersJvmKt.p(o as HttpRequestBuilder)
			26 -> BuildersJvmKt.g(o as HttpRequestBuilder)
			27 -> BuildersJvmKt.i(o as HttpRequestBuilder)
			28 -> BuildersJvmKt.n(o as HttpRequestBuilder)
			else -> BuildersJvmKt.o(o as HttpRequestBuilder)
		}
	}
}
