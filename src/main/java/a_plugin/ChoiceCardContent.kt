/*
 * Draws one selectable card. The selection value picks the card's background from one of three
 * sources. The modifier chain gets sizing, an optional badge layer, the background, a click
 * handler and the shape, and the result goes to androidx.compose.material3.c2.a together with the
 * content. Two color states are computed on every pass, one tied to DashboardSignature and one to
 * LeftCommand, and only the state that matches selection feeds the background.
 */
package a_plugin

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class ChoiceCardContent(
    val colors: ux7,
    val activeColor: Long,
    val inactiveColor: Long,
    val selection: ParamsBase,
    val disabledColor: Long,
    val fallbackColor: Long,
    val modifier: Modifier,
    val sizes: ThemeTokens3,
    val badge: pw3?,
    val interaction: okb,
    val onClick: () -> Unit,
    val shape: h29,
    val content: qr1,
) : Function2<Composer?, Int, Unit> {
    override operator fun invoke(composer: Composer?, changed: Int) {
        val fw = composer as fw1
        // changed and 3 equals 2 only for flags such as 2 or 6, which makes the second argument
        // false; 0, 1 or 3 make it true. When the check fails, the else branch calls X instead of
        // drawing.
        if (fw.U(changed and 1, changed and 3 != 2)) {
            val selected = selection == DashboardSignature
            // Both color calls run whatever selection is, with only the boolean differing, so the
            // sequence of composable calls stays the same whichever branch is chosen below.
            val border = com.garrorio.uicomponents.android.fsb.compose.f.q(
                colors, activeColor, inactiveColor, selected, fw, 0
            )
            val disabled = selection == LeftCommand
            val disabledState = com.garrorio.uicomponents.android.fsb.compose.f.q(
                colors, disabledColor, inactiveColor, disabled, fw, 0
            )
            // Any selection other than these three values throws NoWhenBranchMatchedException, so
            // a new selection value needs its own branch here.
            val background = when (selection) {
                DashboardSignature -> (border.v.getValue() as qj1).a
                LeftCommand -> (disabledState.v.getValue() as qj1).a
                SelectedState -> fallbackColor
                else -> throw NoWhenBranchMatchedException()
            }
            val sw = sizes.switchHeight(fw)
            val radius = sizes.buttonRadius(fw)
            val basePadding = vxb.a(modifier, sw, radius)
            // The badge layer is requested only when badge is non-null, and ComposeLambdaWrapper
            // is built from 16, interaction and badge. wee.j then adds the chosen background and
            // interaction on top.
            val chromedModifier =
                wee.j(
                    conditionalModifier(
                        basePadding, badge != null,
                        ComposeLambdaWrapper(
                            16, interaction,
                            badge
                        ), fw, 0
                    ), background,
                    interaction
                )
            // Despite its name, this flag is true when either g check on selection or onClick
            // reports true; together with the bw1.a marker test it decides whether the stored
            // action is rebuilt.
            val clickable = fw.g(selection) or fw.g(onClick)
            var it = fw.P()
            if (clickable || it === bw1.a) {
                // A new ActionRunner4 capturing the current selection and onClick is stored with
                // p0; otherwise the value returned by P is reused as the click lambda.
                it = ActionRunner4(15, selection, onClick)
                fw.p0(it)
            }
            // background is used twice: once in the modifier chain and once as the color argument
            // here, while the content is wrapped in ChoiceCardSurfaceContent.
            androidx.compose.material3.c2.a(
                u02.F(
                    androidx.compose.foundation.b.b(
                        chromedModifier,
                        colors,
                        null,
                        false,
                        null,
                        it as () -> Unit,
                        28
                    ), shape
                ),
                null,
                background,
                0L,
                0.0f,
                0.0f,
                null,
                p30.P(-64821711, ChoiceCardSurfaceContent(content, 2), fw),
                fw,
                12582912,
                122
            )
        } else {
            fw.X()
        }
    }
}
