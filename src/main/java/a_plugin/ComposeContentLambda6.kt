/*
 * Packs seven unrelated composable bodies into one Function2<Composer, Int, Unit>. Each secondary
 * constructor stores a kind code and up to five arguments in the untyped slots first to fifth, and
 * invoke switches on kind to cast those slots back and render. Kinds 1, 4, 5 and 6 forward to
 * other composables. Kinds 0, 2 and 3 emit layout nodes inline: start a reusable node, create or
 * reuse it, set its measure policy, locals, key hash and modifier, emit the children, then close
 * it with endGroup(true). Because slot order differs per kind, a constructor and its branch in
 * invoke must always be edited together.
 */
package a_plugin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import com.evromex.android.profile.presentation.remoteaccesssettings.RemoteAccessSettingsModel
import com.evromex.android.profile.presentation.remoteaccesssettings.RemoteAccessSettingsScreenKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.navigation.DashboardNavhostKt
import com.garrorio.uicomponents.android.fsb.compose.FsbColors
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

/**
 * Composable content lambda shared by several screens; [kind] selects which content is rendered.
 */
class UiKitAppearance private constructor(
  @JvmField val kind: Int,
  @JvmField val enabled: Boolean,
  @JvmField val first: Any?,
  @JvmField val second: Any?,
  @JvmField val third: Any?,
  @JvmField val fourth: Any?,
  @JvmField val fifth: Any?,
) : Function2<Composer, Int, Unit> {

  /**
   * Kind 0 stores the tokens in first and the four callbacks in second to fifth, in parameter
   * order. invoke reads enabled as the flag that disables the action buttons.
   */
  constructor(
    tokens: AuthTokens,
    enabled: Boolean,
    onRefreshToken: () -> Unit,
    onTestAutoRefresh: () -> Unit,
    onTestAutoRefreshExpired: () -> Unit,
    onTestAutoRefreshConcurrent: () -> Unit,
  ) : this(0, enabled, tokens, onRefreshToken, onTestAutoRefresh, onTestAutoRefreshExpired, onTestAutoRefreshConcurrent)

  /**
   * Kind 3 stores slots in a different order from the parameters: style in first, onClick in
   * second, modifier in third, pressedState in fourth and content in fifth. Branch 3 of invoke
   * reads them by that slot order.
   */
  constructor(
    interactionSource: ButtonStyleSet,
    enabled: Boolean,
    modifier: Modifier,
    pressedState: MutableObservableState,
    content: Function2<*, *, *>?,
    onClick: () -> Unit,
  ) : this(3, enabled, interactionSource, onClick, modifier, pressedState, content)

  /**
   * Kind 1 puts argument in third uncast, and invoke passes it through to DashboardNavhost as is.
   */
  constructor(
    modifier: Modifier,
    navState: OverviewNavState,
    argument: Any?,
    scope: Scope,
    activity: Activity2,
    enabled: Boolean,
  ) : this(1, enabled, modifier, navState, argument, scope, activity)

  /**
   * Kind 6 does not store flags. It is rendered by the else branch of invoke, so any kind outside
   * 0 to 5 is also treated as this layout.
   */
  constructor(
    state: RemoteAccessSettingsModel.State,
    enabled: Boolean,
    primaryAction: () -> Unit,
    secondaryAction: () -> Unit,
    tertiaryAction: () -> Unit,
    modifier: Modifier,
    flags: Int,
  ) : this(6, enabled, state, primaryAction, secondaryAction, tertiaryAction, modifier)

  /**
   * Kind 4 does not store flags. invoke passes its own fixed value to updateChangedFlags instead.
   */
  constructor(
    title: String,
    modifier: Modifier,
    subtitle: String,
    enabled: Boolean,
    leadingContent: Function3<*, *, *, *>,
    trailingContent: Function3<*, *, *, *>,
    flags: Int,
  ) : this(4, enabled, title, modifier, subtitle, leadingContent, trailingContent)

  /**
   * Kind 2 may hold a null connectionState in third, and branch 2 handles that null.
   */
  constructor(
    devices: List<*>,
    onAddDevice: () -> Unit,
    enabled: Boolean,
    connectionState: ConnectionState?,
    onConnectedDeviceClick: Function1<*, *>,
    relatedItems: List<*>,
  ) : this(2, enabled, devices, onAddDevice, connectionState, onConnectedDeviceClick, relatedItems)

  /**
   * Kind 5 does not store flags either. label lands in fifth and the modifier in fourth.
   */
  constructor(
    devices: List<*>,
    onAddDevice: () -> Unit,
    enabled: Boolean,
    relatedItems: List<*>,
    modifier: Modifier,
    label: String,
    flags: Int,
  ) : this(5, enabled, devices, onAddDevice, relatedItems, modifier, label)

  /**
   * p2 is the caller's bitmask. The inline branches pass p2 and 1, plus whether the low two bits
   * differ from 2, to shouldExecute. For example, p2 = 2 gives false for the second argument. When
   * shouldExecute returns false, the branch calls skipToGroupEnd and emits nothing.
   */
  override fun invoke(p1: Composer, p2: Int): Unit {
    // Each branch casts slots back to the types its constructor stored. A mismatch fails with
    // ClassCastException during composition, not at construction.
    when (kind) {
      0 -> {
        val tokens = first as AuthTokens;
        val onRefreshToken = second as () -> Unit;
        val onTestAutoRefresh = third as () -> Unit;
        val onTestAutoRefreshExpired = fourth as () -> Unit;
        val onTestAutoRefreshConcurrent = fifth as () -> Unit;
        // The composer must be a RuntimeComposer, because the node calls below use its members.
        // Any other Composer implementation throws here.
        val composer = p1 as RuntimeComposer;
        if (composer.shouldExecute(p2 and 1, p2 and 3 != 2)) {
          // Column node holding the token rows and the action buttons.
          val measurePolicy = ColumnLayout.columnMeasurePolicy(
            Arrangement.spacedBy(16f),
            Alignment.START,
            composer,
            0
          );
          // The key hash, locals and materialized modifier are gathered before the node starts,
          // because the NodeUpdater calls write them into the node once it exists.
          val keyHash = composer.compoundKeyHash.hashCode();
          val localMap = composer.currentCompositionLocalMap();
          val materialized = androidx.compose.ui.a.c(composer, ModifierCompanion.INSTANCE);
          val factory = androidx.compose.ui.node.b.b;
          // Without an applier, no node is started: invalidApplier is called and a
          // NullPointerException is thrown.
          if (composer.applier == null) {
            CommonComponents.invalidApplier();
            throw NullPointerException();
          }
          // startReusableNode pairs with endGroup(true) at the end of this branch. createNode runs
          // while inserting, that is on first composition, and useNode runs on later compositions.
          composer.startReusableNode();
          if (composer.inserting) {
            composer.createNode(factory);
          } else {
            composer.useNode();
          }
          val setMeasurePolicy = androidx.compose.ui.node.b.f_2;
          // The setters are captured in locals so the expiry row below can reuse the same factory
          // and setters for its own node.
          NodeUpdater.set(composer, measurePolicy, setMeasurePolicy);
          val setLocals = androidx.compose.ui.node.b.e;
          NodeUpdater.set(composer, localMap, setLocals);
          val setKeyHash = androidx.compose.ui.node.b.g;
          NodeUpdater.setKeyHash(composer, keyHash, setKeyHash);
          val applyNode = androidx.compose.ui.node.b.h;
          NodeUpdater.applyNodeUpdate(composer, applyNode);
          val setModifier = androidx.compose.ui.node.b.d;
          NodeUpdater.set(composer, materialized, setModifier);
          // The access token is shown first, then a divider, then the refresh token. The spacer
          // sits only between these two rows.
          DevSettingsComponents.ToggleCard(
            "Access Token",
            tokens.accessToken,
            "dev_settings_access_token",
            composer,
            390
          );
          CommonComponents.Spacer(
            null,
            0.0f,
            AppTheme.colors(composer).outline.divider,
            composer,
            0,
            3
          );
          DevSettingsComponents.ToggleCard(
            "Refresh Token",
            tokens.refreshToken,
            "dev_settings_refresh_token",
            composer,
            390
          );
          // The expiry row is only shown for a positive expiry timestamp.
          val expiresAt = tokens.expiresAt?.takeIf { it.toLong() > 0L };
          // Both branches open and close a replace group with distinct keys. This keeps the group
          // structure consistent when expiresAt switches between present and absent.
          if (expiresAt == null) {
            composer.startReplaceGroup(1490184299);
            composer.endGroup(false);
          } else {
            composer.startReplaceGroup(1490184300);
            // Integer division truncates toward zero. For example, an expiry 1,800,000 ms ahead
            // gives 30, and 90,000 ms gives 1. A past expiry gives zero or a negative value, which
            // is raised to 1.
            val minutesLeft = ((expiresAt.toLong() - System.currentTimeMillis()) / 60000).coerceAtLeast(1L);
            val verticalAlignment = Alignment.CENTER_VERTICALLY;
            val rowModifier = DevSettingsComponents.testTag(ModifierCompanion.INSTANCE, "dev_settings_token_expiry");
            val rowPolicy = RowLayout.rowMeasurePolicy(Arrangement.START, verticalAlignment, composer, 48);
            val rowKeyHash = composer.compoundKeyHash.hashCode();
            val rowLocalMap = composer.currentCompositionLocalMap();
            val rowMaterialized = androidx.compose.ui.a.c(composer, rowModifier);
            // The row is a second node nested in the column, built with the column's factory and
            // setters. The row is closed by endGroup(true) and its replace group by
            // endGroup(false), in that order.
            composer.startReusableNode();
            if (composer.inserting) {
              composer.createNode(factory);
            } else {
              composer.useNode();
            }
            NodeUpdater.set(composer, rowPolicy, setMeasurePolicy);
            NodeUpdater.set(composer, rowLocalMap, setLocals);
            KeyHashHelper.setAndApply(rowKeyHash, composer, setKeyHash, composer, applyNode);
            NodeUpdater.set(composer, rowMaterialized, setModifier);
            // The icon is loaded from the expiry drawable resource and tinted with the secondary
            // content color.
            IconComposables.Icon(
              org.jetbrains.compose.resources.d.b(DevSettingsDrawables.expiryIcon.value as ImageResource, composer, 0),
              null,
              null,
              AppTheme.colors(composer).content.secondary,
              composer,
              48,
              4
            );
            // Gaps of 8 and 4 separate the icon from the label and the label from the minute
            // count.
            Spacing.gap(composer, SizeModifiers.width(ModifierCompanion.INSTANCE, 8f));
            UiCommon.Text(
              "Expires in",
              AppTypography.current(composer).label,
              null,
              AppTheme.colors(composer).content.primary,
              0,
              0,
              0L,
              null,
              0,
              false,
              false,
              composer,
              6,
              0,
              65524
            );
            Spacing.gap(composer, SizeModifiers.width(ModifierCompanion.INSTANCE, 4f));
            UiCommon.Text(
              "$minutesLeft minutes",
              AppTypography.current(composer).body,
              null,
              AppTheme.colors(composer).content.secondary,
              0,
              0,
              0L,
              null,
              0,
              false,
              false,
              composer,
              0,
              0,
              65524
            );
            composer.endGroup(true);
            composer.endGroup(false);
          }
          // Only the first, second and fourth buttons get a test tag. The third passes a null
          // modifier.
          val refreshModifier = DevSettingsComponents.testTag(ModifierCompanion.INSTANCE, "dev_settings_refresh_token_button");
          val refreshIcon: ImageVector = org.jetbrains.compose.resources.d.b(
            DevSettingsDrawables.refreshIcon.value as ImageResource,
            composer,
            0
          );
          val buttonContentColor = AppTheme.colors(composer).content.inverse;
          val buttonColor = AppTheme.colors(composer).background.accent;
          // Buttons are disabled while the flag is set.
          val buttonsEnabled = !enabled;
          // All four buttons share buttonsEnabled, so one flag enables or disables them together.
          // Each button fires only its own callback.
          DevSettingsComponents.ActionButton(
            refreshModifier,
            "Refresh Token",
            refreshIcon,
            buttonContentColor,
            buttonColor,
            buttonsEnabled,
            onRefreshToken,
            composer,
            54,
            0
          );
          DevSettingsComponents.ActionButton(
            DevSettingsComponents.testTag(ModifierCompanion.INSTANCE, "dev_settings_test_auto_refresh"),
            "Test Auto Refresh",
            org.jetbrains.compose.resources.d.b(SharedComposables.autoRefreshIcon(), composer, 0),
            AppTheme.colors(composer).content.inverse,
            AppTheme.colors(composer).background.accent,
            buttonsEnabled,
            onTestAutoRefresh,
            composer,
            54,
            0
          );
          DevSettingsComponents.ActionButton(
            null,
            "Test Auto Refresh (Expired)",
            org.jetbrains.compose.resources.d.b(SharedComposables.autoRefreshIcon(), composer, 0),
            AppTheme.colors(composer).content.inverse,
            AppTheme.colors(composer).background.accent,
            buttonsEnabled,
            onTestAutoRefreshExpired,
            composer,
            48,
            1
          );
          DevSettingsComponents.ActionButton(
            DevSettingsComponents.testTag(ModifierCompanion.INSTANCE, "dev_settings_test_auto_refresh_concurrent"),
            "Test Auto Refresh (Concurrent)",
            org.jetbrains.compose.resources.d.b(SharedComposables.autoRefreshIcon(), composer, 0),
            AppTheme.colors(composer).content.inverse,
            AppTheme.colors(composer).background.accent,
            buttonsEnabled,
            onTestAutoRefreshConcurrent,
            composer,
            54,
            0
          );
          // This closes the column node started at startReusableNode above.
          composer.endGroup(true);
        } else {
          composer.skipToGroupEnd();
        };
      }

      // Kind 1 forwards every slot and the raw p1 and p2 to DashboardNavhost and returns its
      // result.
      1 -> {
        val modifier = first as Modifier;
        val navState = second as OverviewNavState;
        val scope = fourth as Scope;
        val activity = fifth as Activity2;
        return DashboardNavhostKt.DashboardNavhost(
          modifier,
          navState,
          this.third,
          scope,
          activity,
          this.enabled,
          p1,
          p2
        );
      }

      // Kind 2 is a column with a section header, an optional accessories group, and one item per
      // device entry.
      2 -> {
        val devices = first as List<*>;
        val onAddDevice = second as () -> Unit;
        val connectionState = third as ConnectionState?;
        val onConnectedDeviceClick = fourth as (Any?) -> Unit;
        val relatedItems = fifth as List<*>;
        val composer = p1 as RuntimeComposer;
        if (composer.shouldExecute(p2 and 1, p2 and 3 != 2)) {
          // Spacing comes from a dimension resource rather than a fixed value, unlike kind 0.
          val measurePolicy = ColumnLayout.columnMeasurePolicy(
            Arrangement.spacedBy(DimensionResources.dimension(composer, com.garrorio.evromex.R.dimen.spacing_2s)),
            Alignment.START,
            composer,
            0
          );
          val keyHash = composer.compoundKeyHash.hashCode();
          val localMap = composer.currentCompositionLocalMap();
          val materialized = androidx.compose.ui.a.c(composer, ModifierCompanion.INSTANCE);
          val factory = androidx.compose.ui.node.b.b;
          if (composer.applier == null) {
            CommonComponents.invalidApplier();
            throw NullPointerException();
          }
          composer.startReusableNode();
          if (composer.inserting) {
            composer.createNode(factory);
          } else {
            composer.useNode();
          }
          NodeUpdater.set(composer, measurePolicy, androidx.compose.ui.node.b.f_2);
          NodeUpdater.set(composer, localMap, androidx.compose.ui.node.b.e);
          NodeUpdater.setKeyHash(composer, keyHash, androidx.compose.ui.node.b.g);
          NodeUpdater.applyNodeUpdate(composer, androidx.compose.ui.node.b.h);
          NodeUpdater.set(composer, materialized, androidx.compose.ui.node.b.d);
          TextComponents.HeaderText(
            DevSettingsComponents.testTag(ModifierCompanion.INSTANCE, "devicesAndAccessoriesSectionHeader"),
            StringResources.string(composer, com.garrorio.evromex.R.string.tmde_recipe_navi_label_devicesaccessories),
            null,
            TextStyles.current(composer).sectionTitle,
            ThemeColors.current(composer).content.base,
            0,
            0,
            null,
            0L,
            null,
            0,
            false,
            null,
            false,
            composer,
            6,
            0,
            131044
          );
          // Accessories and device entries are both derived from the same devices list.
          val accessories = UiCommon.filterAccessories(devices);
          val deviceEntries = UiCommon.filterDevices(devices);
          // When the list is empty, a group with a different key is still opened, so the shared
          // endGroup(false) below pairs in both cases.
          if (!accessories.isEmpty()) {
            composer.startReplaceGroup(-1248541488);
            DevicesSectionItems.AccessoriesGroup(accessories, onAddDevice, enabled, composer, 0);
          } else {
            composer.startReplaceGroup(-1253022104);
          }
          composer.endGroup(false);
          // One replace group wraps the whole loop and is closed after it.
          composer.startReplaceGroup(2037945879);
          // The result of filterDevices must be an ArrayList, or this cast throws. Elements are
          // not checked until entry.id is read.
          for (entry in deviceEntries as ArrayList<DeviceEntry>) {
            // The connected-device item replaces the regular item for the currently connected device.
            val connected = connectionState?.device?.takeIf { it.id == entry.id };
            // Each entry renders exactly one item. For example, if connectionState.device.id
            // equals entry.id, ConnectedDeviceItem is used. A null connectionState, a null device
            // or a different id leaves shown null, and DeviceItem is rendered instead.
            val shown = if (connected == null) {
              composer.startReplaceGroup(2028350892);
              composer.endGroup(false);
              null
            } else {
              composer.startReplaceGroup(2028350893);
              DevicesSectionItems.ConnectedDeviceItem(entry, connected, onConnectedDeviceClick, composer, 0);
              composer.endGroup(false);
              Unit
            };
            if (shown == null) {
              composer.startReplaceGroup(2028602148);
              // DeviceItem receives the full devices list, not just the filtered entries.
              DevicesSectionItems.DeviceItem(devices, entry, relatedItems, enabled, onAddDevice, composer, 0);
              composer.endGroup(false);
            } else {
              composer.startReplaceGroup(-904403985);
              composer.endGroup(false);
            }
          }
          composer.endGroup(false);
          // This closes the column node opened for kind 2.
          composer.endGroup(true);
        } else {
          composer.skipToGroupEnd();
        };
      }

      // Kind 3 draws a circular button inside a box whose modifier stacks three animated glow
      // shadows, with a rotating canvas indicator drawn behind the button.
      3 -> {
        val style = first as ButtonStyleSet;
        val modifier = third as Modifier;
        val pressedState = fourth as MutableObservableState;
        val content = fifth as ((Composer, Int) -> Unit)?;
        val onClick = second as () -> Unit;
        val composer = p1 as RuntimeComposer;
        if (composer.shouldExecute(p2 and 1, p2 and 3 != 2)) {
          // Container colors come from the style, using the theme's accent and accent variant.
          val colors = FsbColors.rememberFsbColors(
            style,
            ThemeColors.current(composer).background.accent,
            ThemeColors.current(composer).background.accentVariant,
            false,
            composer,
            4
          );
          // The rotation animates from 0 to 360 on an infinitely repeating linear tween of 2000
          // and feeds the indicator's draw lambda.
          val rotation = InfiniteTransitions.animateFloat(
            InfiniteTransitions.rememberTransition(null, composer, 1),
            0.0f,
            360.0f,
            AnimationSpecs.infiniteRepeatable(AnimationSpecs.tween(2000, 0, Easings.LINEAR, 2), null, 6),
            null,
            composer,
            4536,
            8
          );
          // A separate transition drives the palette index, independent of the rotation.
          val transition = InfiniteTransitions.rememberTransition(null, composer, 1);
          val firstColors = GlowButtonDefaults.firstGlowColors;
          // Cycles through the glow color palettes by index.
          val colorIndex = InfiniteTransitions.animateValue(
            transition,
            0,
            firstColors.size - 1,
            VectorConverters.INT,
            AnimationSpecs.infiniteRepeatable(AnimationSpecs.tween(2000, 0, null, 6), RepeatBehavior.Restart, 4),
            null,
            composer,
            32824,
            16
          );
          // All three colors use the same index, so secondGlowColors and thirdGlowColors must hold
          // at least as many entries as firstGlowColors. Each color change animates over 2000
          // divided by the palette size. For example, 4 entries give 500, and 3 entries give 666
          // after truncation.
          val firstColor = androidx.compose.animation.core.a.c(
            (firstColors[(colorIndex.valueState.value as Number).toInt()] as GlowColor).value,
            AnimationSpecs.tween(2000 / firstColors.size, 0, null, 6),
            composer
          );
          val secondColor = androidx.compose.animation.core.a.c(
            (GlowButtonDefaults.secondGlowColors[(colorIndex.valueState.value as Number).toInt()] as GlowColor).value,
            AnimationSpecs.tween(2000 / firstColors.size, 0, null, 6),
            composer
          );
          val thirdColor = androidx.compose.animation.core.a.c(
            (GlowButtonDefaults.thirdGlowColors[(colorIndex.valueState.value as Number).toInt()] as GlowColor).value,
            AnimationSpecs.tween(2000 / firstColors.size, 0, null, 6),
            composer
          );
          // While pressed, the three alphas target 0.2, 0.13 and 0.033. Otherwise they target 1,
          // each over a tween of 10000.
          val firstAlpha = androidx.compose.animation.core.a.b(
            if (pressedState.value as Boolean) 0.2f else 1.0f,
            AnimationSpecs.tween(10000, 0, null, 6),
            null,
            composer,
            48,
            28
          );
          val secondAlpha = androidx.compose.animation.core.a.b(
            if (pressedState.value as Boolean) 0.13f else 1.0f,
            AnimationSpecs.tween(10000, 0, null, 6),
            null,
            composer,
            48,
            28
          );
          val thirdAlpha = androidx.compose.animation.core.a.b(
            if (pressedState.value as Boolean) 0.033f else 1.0f,
            AnimationSpecs.tween(10000, 0, null, 6),
            null,
            composer,
            48,
            28
          );
          val glowSizes = listOf(DpValue(18f), DpValue(8f), DpValue(10f));
          // When disabled, the alphas are fixed at the pressed values regardless of pressedState.
          // Only when enabled do the animated values apply.
          val alphas = listOf(
            if (enabled) (firstAlpha.value as Number).toFloat() else 0.2f,
            if (enabled) (secondAlpha.value as Number).toFloat() else 0.13f,
            if (enabled) (thirdAlpha.value as Number).toFloat() else 0.033f
          );
          // Layer i pairs glow size i (18, 8 or 10) with alpha i, so glowSizes and alphas must
          // keep the same length and order.
          val layers = glowSizes.mapIndexed { index, size -> GlowLayer(size.value, alphas[index], null) };
          val buttonSize = GlowButtonDefaults.buttonSize;
          // The glow area is the button size plus glowExtent, so the shadows have room outside the
          // button.
          val glowModifier = SizeModifiers.size(modifier, GlowButtonDefaults.glowExtent + buttonSize);
          val circle = Shapes.CIRCLE;
          // Each glowShadow wraps the previous modifier, so thirdGlow carries all three layers
          // applied in first-to-third order.
          val firstGlow = ComposeUtils.glowShadow(
            glowModifier,
            circle,
            layers[0],
            GlowButtonDefaults.firstShadowColor,
            GlowColor((firstColor.value as GlowColor).value),
            composer,
            0,
            0
          );
          val secondGlow = ComposeUtils.glowShadow(
            firstGlow,
            circle,
            layers[1],
            GlowButtonDefaults.secondShadowColor,
            GlowColor((secondColor.value as GlowColor).value),
            composer,
            0,
            0
          );
          val thirdGlow = ComposeUtils.glowShadow(
            secondGlow,
            circle,
            layers[2],
            GlowButtonDefaults.thirdShadowColor,
            GlowColor((thirdColor.value as GlowColor).value),
            composer,
            0,
            0
          );
          // The box aligns its content to the center, so the indicator and the button are centered
          // over each other.
          val boxPolicy = androidx.compose.foundation.layout.b.d(Alignment.CENTER, false);
          val keyHash = composer.compoundKeyHash.hashCode();
          val localMap = composer.currentCompositionLocalMap();
          val materialized = androidx.compose.ui.a.c(composer, thirdGlow);
          val factory = androidx.compose.ui.node.b.b;
          if (composer.applier == null) {
            CommonComponents.invalidApplier();
            throw NullPointerException();
          }
          composer.startReusableNode();
          if (composer.inserting) {
            composer.createNode(factory);
          } else {
            composer.useNode();
          }
          NodeUpdater.set(composer, boxPolicy, androidx.compose.ui.node.b.f_2);
          NodeUpdater.set(composer, localMap, androidx.compose.ui.node.b.e);
          val setKeyHash = androidx.compose.ui.node.b.g;
          // The key hash is written only while inserting or when the remembered value differs from
          // it.
          if (composer.inserting || composer.rememberedValue() != keyHash) {
            KeyHashUpdater.update(keyHash, composer, keyHash, setKeyHash);
          }
          NodeUpdater.set(composer, materialized, androidx.compose.ui.node.b.d);
          // The indicator canvas is larger than the button by indicatorExtent.
          val indicatorModifier = SizeModifiers.size(ModifierCompanion.INSTANCE, GlowButtonDefaults.indicatorExtent + buttonSize);
          // The draw lambda is rebuilt only when rotation changes or nothing has been remembered
          // yet, detected by the EMPTY sentinel. Otherwise the remembered one is reused.
          val rotationChanged = composer.changed(rotation);
          var drawIndicator = composer.rememberedValue();
          val empty = ComposerSentinels.EMPTY;
          if (rotationChanged || drawIndicator === empty) {
            drawIndicator = RotatingIndicatorLambda(rotation, 1);
            composer.updateRememberedValue(drawIndicator);
          }
          Drawing.Canvas(drawIndicator as (Any?) -> Unit, indicatorModifier, composer, 0);
          val containerColor = (colors.containerColor.value as TintColor).value;
          val buttonModifier = SizeModifiers.size(ModifierCompanion.INSTANCE, buttonSize);
          // A null content falls back to DefaultContent.EMPTY, so the button always receives
          // content.
          val buttonContent = content ?: DefaultContent.EMPTY;
          // The click wrapper is remembered the same way and rebuilt only when onClick changes.
          val onClickChanged = composer.changed(onClick);
          var clickHandler = composer.rememberedValue();
          if (onClickChanged || clickHandler === empty) {
            clickHandler = CallbackLambda(23, onClick);
            composer.updateRememberedValue(clickHandler);
          }
          // The button is sized to buttonSize, uses the circle shape and the container color
          // resolved from the style, and receives the style itself as well.
          androidx.compose.material3.n0.a(
            clickHandler as () -> Unit,
            buttonModifier,
            circle,
            containerColor,
            0L,
            null,
            style,
            buttonContent,
            composer,
            0
          );
          // This closes the box node opened for kind 3.
          composer.endGroup(true);
        } else {
          composer.skipToGroupEnd();
        };
      }

      // Kind 4 forwards to CampaignCard with enabled from the instance and a fixed changed-flags
      // value, not p2.
      4 -> {
        val title = first as String;
        val modifier = second as Modifier;
        val subtitle = third as String;
        val leadingContent = fourth as (Any?, Any?, Any?) -> Unit;
        val trailingContent = fifth as (Any?, Any?, Any?) -> Unit;
        SharedComposables.CampaignCard(
          title,
          modifier,
          subtitle,
          this.enabled,
          leadingContent,
          trailingContent,
          p1,
          ComposeUtils.updateChangedFlags(221185)
        );
      }

      // Kind 5 forwards to DevicesAndAccessoriesSection with enabled and updateChangedFlags(1),
      // ignoring p2.
      5 -> {
        val devices = first as List<*>;
        val onAddDevice = second as () -> Unit;
        val relatedItems = third as List<*>;
        val modifier = fourth as Modifier;
        val label = fifth as String;
        DevicesAndAccessoriesSectionKt.DevicesAndAccessoriesSection(
          devices,
          onAddDevice,
          this.enabled,
          relatedItems,
          modifier,
          label,
          p1,
          ComposeUtils.updateChangedFlags(1)
        );
      }

      else -> {
        // This branch handles kind 6 and any unknown kind. It renders RemoteAccessSettingsScreen
        // with the three actions in slot order.
        val state = first as RemoteAccessSettingsModel.State;
        val primaryAction = second as () -> Unit;
        val secondaryAction = third as () -> Unit;
        val tertiaryAction = fourth as () -> Unit;
        val modifier = fifth as Modifier;
        RemoteAccessSettingsScreenKt.RemoteAccessSettingsScreen(
          state,
          this.enabled,
          primaryAction,
          secondaryAction,
          tertiaryAction,
          modifier,
          p1,
          ComposeUtils.updateChangedFlags(1)
        );
      }
    }
  }
}
