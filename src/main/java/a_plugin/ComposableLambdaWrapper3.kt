/*
 * Composable lambda with two behaviours, picked by mode. The mode is fixed by which secondary
 * constructor is used. Mode 0 wraps the incoming modifier in a draw block. That block is built
 * from the surface background color read from the composition, the content and the enabled flag,
 * and it is remembered across compositions. Mode 1 draws a button labelled with the continue
 * string, padded by spacing resources, that turns fully transparent when not enabled.
 */
package a_plugin

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.garrorio.uicomponents.android.fsb.compose.FsbComposables

class ComposableLambdaWrapper3 private constructor(
  val mode: Int,
  val content: Function0<*>,
  val enabled: Boolean
) : Function3<Any?, Any?, Any?, Any?> {

  /**
   * Argument order alone selects the mode: content first gives mode 0, enabled first gives mode 1.
   */
  constructor(content: Function0<*>, enabled: Boolean) : this(0, content, enabled)

  constructor(enabled: Boolean, content: Function0<*>) : this(1, content, enabled)

  override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
    val enabled = this.enabled
    when (mode) {
      0 -> {
        val modifier = p1 as Modifier
        val composer = p2 as Composer
        val composerImpl = composer as RuntimeComposer
        composerImpl.startReplaceGroup(-196777734)
        val backgroundColor = (composerImpl.consume(SurfaceColors.BACKGROUND) as SurfaceColorValue).color
        val content = this.content
        // A change in color, content or enabled forces a new draw block; otherwise the one
        // remembered from the last composition is reused.
        val invalid = composerImpl.changed(backgroundColor) or composerImpl.changed(content) or
            composerImpl.changed(enabled)
        var drawBlock = composerImpl.rememberedValue()
        if (invalid || drawBlock === RememberSentinel.EMPTY) {
          drawBlock = BackgroundDrawBlock(backgroundColor, content, enabled)
          composerImpl.updateRememberedValue(drawBlock)
        }
        val result = DrawModifiers.drawWithContent(modifier, drawBlock as Function1<*, *>)
        composerImpl.end(false)
        return result
      }
      else -> {
        val composer = p2 as Composer
        val text = StringResources.stringResource(composer, com.garrorio.evromex.R.string.tmde_general_button_continue)
        val bottomPadding = DimensionResources.dimensionResource(composer, com.garrorio.evromex.R.dimen.spacing_1_5s)
        val endPadding = DimensionResources.dimensionResource(composer, com.garrorio.evromex.R.dimen.spacing_1s)
        // Start and top padding are left at their defaults (mask 3)
        val modifier = AlphaModifiers.alpha(
            PaddingModifiers.padding(Modifiers.EMPTY, 0f, 0f, endPadding, bottomPadding, 3),
            if (!enabled) 0f else 1f
        )
        FsbComposables.fsbButton(content, modifier, text, null, 0L, null, null, null, null, composer, 0, 504)
        return Unit
      }
    }
  }
}
