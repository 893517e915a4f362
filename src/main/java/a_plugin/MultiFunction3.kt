/*
 * Implements many single-method interfaces in one class. apply, the two-argument apply, readValue
 * and toString choose their behaviour by caseId, and the companion holds one shared instance for
 * each id from 0 to 29. The other members ignore caseId: the four-argument apply builds a
 * FeatureFlagState, startGesture builds a platform Magnifier, readPoint parses a scaled point from
 * JSON, getTimestamp returns the packed line range around an offset, and two composables draw star
 * icons. Callers must use an instance whose id matches the value they pass, because the branches
 * cast their arguments without checks.
 */
package a_plugin

import android.view.View
import android.widget.Magnifier
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import com.evromex.android.foundation.data.home.products.PurchasesHomeLinksDto
import com.garrorio.evromex.R
import com.garrorio.datacomponents.android.network.home.ScsHomeDto
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty
import kotlin.math.roundToInt
import com.squareup.moshi.JsonReader

class MultiFunction3(val caseId: Int) :
  ValueMapper,
  BiTransformer,
  Reducer,
  NavigationSession,
  ItemSelector,
  Supplier2,
  TouchHandler,
  EquivalencePolicy,
  Consumer3,
  Resolver,
  TimestampProvider {

  /**
   * Ids without their own branch, such as 1 or 5, fall into the else branch, which casts t to
   * Throwable.
   */
  override fun apply(t: Any?): Any? {
    when (caseId) {
      0 -> {
        val shoppingList = t as ShoppingList
        // Throws only when both recipe items and extra items are empty. A list that has either
        // kind of item yields Unit.
        if (shoppingList.recipeItems.isEmpty() && shoppingList.extraItems.isEmpty()) {
          throw EmptyShoppingListException()
        }
        return Unit
      }
      2 -> {
        t as List<Recipe2>
        // Keeps the first recipe for each id, in input order, appended to the list from
        // createDefaultListItem(1). For example, ids [7, 3, 7] keep the first 7 and the 3, and the
        // whole list is wrapped in a one-element list.
        val result = UiHelpers2.createDefaultListItem(1)
        val seen = hashSetOf<Any?>()
        for (recipe in t) {
          if (seen.add(recipe.id)) {
            result.add(recipe)
          }
        }
        return listOf(result)
      }
      3, 4 -> return emptyList<Any?>()
      10 -> return mapOf(t as Pair<Any?, Any?>)
      12 -> {
        val scsHomeDto = t as ScsHomeDto
        return LinkMappers.mapLink((scsHomeDto.links as PurchasesHomeLinksDto).purchaseValidation, null, 3)
      }
      15, 16 -> return false
      17 -> return emptyList<Any?>()
      18 -> return false
      19 -> {
        val failOrError = t as Throwable
        // The two subscription exceptions become successful Singles with NONE or REDUCED. Any
        // other throwable is re-emitted as an error.
        return when (failOrError) {
          is NoSubscriptionException -> Single.just(SubscriptionLevel.NONE)
          is NoFullSubscriptionException -> Single.just(SubscriptionLevel.REDUCED)
          else -> Single.error(failOrError)
        }
      }
      20 -> {
        val recipeDetails = t as RecipeDetails
        AppLogger2.AppLogger.log(StringUtils3.concat("recipe ", recipeDetails.id, " already downloaded"))
        // Logs the id and returns an already-completed Completable, so the download step finishes
        // without doing any work.
        return CompletableEmpty.INSTANCE
      }
      23 -> {
        val strings = t as List<String>
        var hasToken = false
        // Returns true as soon as any string is non-empty. An empty list, or one holding only
        // empty strings, gives false.
        for (token in strings) {
          if (token.isNotEmpty()) {
            hasToken = true
            break
          }
        }
        return hasToken
      }
      else -> {
        val failOrError = t as Throwable
        // Only a TypedException whose errorType is CLIENT_ERROR is swallowed as a completed
        // Completable. Every other throwable, including one that is not typed, becomes an error
        // Completable.
        val failureReason = (failOrError as? TypedException)?.errorType
        return when (failureReason) {
          ErrorCause.CLIENT_ERROR -> {
            CompletableEmpty.INSTANCE
          }
          else -> {
            Completable.error(failOrError)
          }
        }
      }
    }
  }
  /**
   * Id 1 pairs a String with a Pair and id 14 pairs two Booleans. Any other id returns the logical
   * AND of two Booleans, for example true and false giving false.
   */
  override fun apply(t: Any?, u: Any?): Any? {
    when (caseId) {
      1 -> {
        return t as String to u as Pair<*, *>
      }
      14 -> {
        return (t as Boolean) to (u as Boolean)
      }
      else -> {
        val exists = t as Boolean
        val enabled = u as Boolean
        return exists && enabled
      }
    }
  }

  override fun isEnabled(): Boolean {
    return true
  }

  /**
   * The parameter order differs from the order of FeatureFlagState's named arguments, so each
   * value is matched by name, not by position.
   */
  override fun apply(
    rmiEnabled: Any?,
    permissionsProfileEnabled: Any?,
    remoteAccessEnabled: Any?,
    tm7IsConnectedToAccount: Any?
  ): Any? {
    return (rmiEnabled as Boolean).let {
      FeatureFlagState(
        isFeatureToggleRmiEnabled = it,
        isTm7ConnectedToAccount = tm7IsConnectedToAccount as Boolean,
        isUserSettingRemoteAccessEnabled = remoteAccessEnabled as Boolean,
        isFeatureTogglePermissionProfileEnabled = permissionsProfileEnabled as Boolean
      )
    }
  }

  /**
   * Values count as equivalent only when they are the same reference.
   */
  override fun residual(a: Any?, b: Any?): Boolean {
    return a === b
  }

    override fun toString(): String {
        // Ids 7 and 21 return fixed names. Every other id falls back to the default Object string.
        return when (caseId) {
            7 -> "coil.request.NullRequestData"
            21 -> "ReferentialEqualityPolicy"
            else -> super.toString()
        }
    }
  override fun startGesture(
    view: View,
    platformMagnifierEnabled: Boolean,
    size: Long,
    cornerRadius: Float,
    elevation: Float,
    clippingEnabled: Boolean,
    density: LayoutDirectionHolder,
    initialZoom: Float
  ): MagnifierHandle {
    // When the platform magnifier is requested, Magnifier(view) keeps its defaults and the size,
    // corner radius, elevation, zoom and clipping arguments are ignored.
    if (platformMagnifierEnabled) {
      return MagnifierWrapper(Magnifier(view))
    }

    // Size, corner radius and elevation are converted to pixels through the density holder. An
    // unspecified size or a NaN value skips its setter, so the builder keeps its own default.
    val sizePx = with(density) { size.toSize() }
    val cornerRadiusPx = with(density) { cornerRadius.toPx() }
    val elevationPx = with(density) { elevation.toPx() }

    val magnifierBuilder = Magnifier.Builder(view)

    if (sizePx != Size.Unspecified) {
      // Pixel sizes are rounded to whole pixels, for example 120.6 by 80.4 becomes 121 by 80.
      magnifierBuilder.setSize(
        sizePx.width.roundToInt(),
        sizePx.height.roundToInt()
      )
    }

    if (!cornerRadiusPx.isNaN()) {
      magnifierBuilder.setCornerRadius(cornerRadiusPx)
    }

    if (!elevationPx.isNaN()) {
      magnifierBuilder.setElevation(elevationPx)
    }

    if (!initialZoom.isNaN()) {
      magnifierBuilder.setInitialZoom(initialZoom)
    }

    magnifierBuilder.setClippingEnabled(clippingEnabled)

    val magnifier = magnifierBuilder.build()
    return MagnifierWrapper(magnifier)
  }

  override fun close() {}

  /**
   * Id 25 returns the raw byte, while every other id widens the byte to an Int.
   */
  override fun readValue(reader: Any?): Any? {
    when (caseId) {
      25 -> {
        reader as ContentBody
        return reader.readByte()
      }
      else -> {
        reader as ContentBody
        return reader.readByte().toInt()
      }
    }
  }

  override fun readPoint(reader: JsonReader, scale: Float): PercentPoint {
    // Token 1 marks a point written as an array
    val expectsArray = reader.peek() == 1
    if (expectsArray) reader.beginArray()
    // Each coordinate is read as a percentage and scaled, so 50 and 25 with a scale of 200 give
    // the point (100, 50).
    val px = reader.nextDouble().toFloat() / 100f * scale
    val py = reader.nextDouble().toFloat() / 100f * scale
    // Values after the first two are skipped, so endArray finds the array's closing bracket.
    while (reader.hasNext()) reader.skipValue()
    if (expectsArray) reader.endArray()
    return PercentPoint(px, py)
  }

  /**
   * Packs the start and end of the line containing offset into a single Long text range.
   */
  override fun getTimestamp(layoutInfo: TextLayoutInfo, offset: Int): Long {
    return layoutInfo.layoutResult
      .layoutInput
      .annotatedText
      .text
      .let {
        findLineStart(it, offset) to findLineEnd(it, offset)
      }
      .let { (min, max) -> ComposeUiHelpers.packTextRange(min, max) }
  }

  override fun mapOffset(
    itemSpans: LazyMeasureScope,
    itemIndex: Int,
    spanIndex: Int,
  ): Int {
    // Returns the item index unchanged and ignores the span index.
    return itemIndex
  }

  /**
   * UnratedStar and RatedStar draw the same icon at the same size. They differ only in their
   * default theme colour and their content description.
   */
  @Composable
  fun UnratedStar(color: androidx.compose.ui.graphics.Color = appTheme().colors.unratedStar) {
    val starIconPainter = composePainter(R.drawable.ic_star_filled)
    val starIconSize = composeDp(R.dimen.size_20x20)
    IconComposables.Icon(
      starIconPainter,
      "Unrated Star",
      Modifier.size(starIconSize),
        color
    )
  }

  @Composable
  fun RatedStar(color: androidx.compose.ui.graphics.Color = appTheme().accents.ratedStar) {
    val starIconPainter = composePainter(R.drawable.ic_star_filled)
    val starIconSize = composeDp(R.dimen.size_20x20)
    IconComposables.Icon(
      starIconPainter,
      "Rated Star",
      Modifier.size(starIconSize),
        color
    )
  }
  /**
   * Holds one shared instance per id. The id passed in, not the field name, decides which branch
   * runs.
   */
  companion object {
    @JvmField val ShoppingListCheck = MultiFunction3(0)
    @JvmField val PairWithString = MultiFunction3(1)
    @JvmField val DedupeRecipes = MultiFunction3(2)
    @JvmField val EmptyListOnError = MultiFunction3(3)
    @JvmField val EmptyListOnErrorAlt = MultiFunction3(4)
    @JvmField val MapOfPair = MultiFunction3(5)
    @JvmField val PurchaseValidation = MultiFunction3(6)
    @JvmField val FalseOnError = MultiFunction3(7)
    @JvmField val FalseOnErrorAlt = MultiFunction3(8)
    @JvmField val EmptyListOnErrorB = MultiFunction3(9)
    @JvmField val FalseOnErrorB = MultiFunction3(10)
    @JvmField val ErrorToResult = MultiFunction3(11)
    @JvmField val PurchaseValidationMapping = MultiFunction3(12)
    @JvmField val AnyNonEmptyToken = MultiFunction3(13)
    @JvmField val BooleanPair = MultiFunction3(14)
    @JvmField val AndBooleans = MultiFunction3(15)
    @JvmField val ExistsAndEnabled = MultiFunction3(16)
    @JvmField val FlagUnused = MultiFunction3(17)
    @JvmField val FalseOnErrorC = MultiFunction3(18)
    @JvmField val ErrorToState = MultiFunction3(19)
    @JvmField val RecipeDownloadedLog = MultiFunction3(20)
    @JvmField val IdentityFirst = MultiFunction3(21)
    @JvmField val IdentityUnused = MultiFunction3(22)
    @JvmField val IdentityUnusedB = MultiFunction3(23)
    @JvmField val IdentityUnusedC = MultiFunction3(24)
    @JvmField val IdentityUnusedD = MultiFunction3(25)
    @JvmField val IdentityUnusedE = MultiFunction3(26)
    @JvmField val IdentityUnusedF = MultiFunction3(27)
    @JvmField val IdentityUnusedG = MultiFunction3(28)
    @JvmField val IdentityUnusedH = MultiFunction3(29)
  }
}
