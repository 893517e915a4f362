/*
 * Holds the display values of one cooking activity entry and turns its state, message criticality
 * and message tint into theme colors and an optional icon for Compose. Each getter reads only
 * constructor values, so its result changes only when a new instance is built. The color getters
 * are @Composable because they read AppTheme during composition. getStateColor, getMessageColor
 * and getIconWithTint share the same ladder: the message criticality decides first, the tint
 * splits INFO, and the state is the fallback when no criticality is set. Equality and hashing
 * cover every property, so two instances holding the same values compare equal.
 */
package a_plugin

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.evromex.android.foundation.presentation.notificationcenter.viewmodel.model.CookingActivityIconUI
import com.garrorio.evromex.R
import java.util.Date

class CookingActivityUIState(
    val id: Int,
    val cookingActivityId: String,
    val recipeType: CookingActivityCategory?,
    val deviceId: String?,
    val endTimestamp: Date?,
    val stateReceivedTimestamp: Date,
    val isTimeEstimated: Boolean,
    val state: CookingActivityState,
    val primaryInfo: String?,
    val secondaryInfo: String?,
    val separator: String?,
    val icon: CookingActivityIconUI?,
    val leadingInfoText: String,
    val trailingInfoText: String?,
    val recipeId: String?,
    val recipeImageUrl: String?,
    val profileImageUrl: String?,
    val messageTitle: String?,
    val messageBody: String?,
    val messageCriticality: CookingActivityOrigin?,
    val remainingDuration: Long?,
    val messageTint: MessageTint = MessageTint.DEFAULT,
) {

    /**
     * Returns a reference to the device and activity only for a finished activity that has a
     * device. For example, state DONE with deviceId null gives null, and state COOKING gives null
     * whatever the deviceId.
     */
    fun getDoneDeviceRef(): CookingCenterCommandDetailInfo? {
        return if (state == CookingActivityState.DONE && deviceId != null) {
            CookingCenterCommandDetailInfo(deviceId, cookingActivityId)
        } else null
    }

    /**
     * True only for INFO messages whose tint is PROMINENT or NONE. INFO with DEFAULT tint, any
     * WARNING or CRITICAL message, and a missing criticality all give false. These are the same
     * INFO cases for which getIconWithTint draws no icon.
     */
    fun isProminentInfo(): Boolean {
        return messageCriticality == CookingActivityOrigin.INFO && (
            messageTint == MessageTint.PROMINENT ||
                messageTint == MessageTint.NONE
            )
    }

    /**
     * Returns the secondary content color to dim the end time, or null to keep the caller's
     * default. STALE always dims. AWAITING_SERVER_REACTION dims only when there is no message, so
     * a pending entry that carries a message keeps the default.
     */
    @Composable
    fun getEndTimeTint(): Color? {
        return when (this.state) {
            CookingActivityState.AWAITING_SERVER_REACTION -> {
                if (messageCriticality == null) {
                    Color(AppTheme.colors.content.secondary)
                } else null
            }
            CookingActivityState.STALE -> {
                Color(AppTheme.colors.content.secondary)
            }
            else -> null
        }
    }

    @Composable
    fun getStateColor(): Long {
        // STALE takes priority over any message criticality, so a stale CRITICAL entry still shows
        // the neutral status color.
        if (state == CookingActivityState.STALE) return AppTheme.colors.status.neutral
        // When a criticality is set, the message decides the color. INFO is further split by tint,
        // so INFO with DEFAULT tint falls to the else branch and gives the info color.
        return messageCriticality?.let {
            when (it) {
                CookingActivityOrigin.INFO -> {
                    when (messageTint) {
                        MessageTint.PROMINENT -> AppTheme.colors.status.accent
                        MessageTint.NONE -> AppTheme.colors.status.neutral
                        else -> AppTheme.colors.status.info
                    }
                }
                CookingActivityOrigin.WARNING -> AppTheme.colors.status.warning
                CookingActivityOrigin.CRITICAL -> AppTheme.colors.status.critical
            }
        } ?: when (state) {
            CookingActivityState.COOKING,
            CookingActivityState.AWAITING_SERVER_REACTION -> AppTheme.colors.status.neutral
            CookingActivityState.WAITING,
            CookingActivityState.DONE -> AppTheme.colors.status.accent
            else -> AppTheme.colors.status.neutral
        }
    }

    /**
     * DONE entries use the secondary content color so they read as muted; every other state uses
     * primary.
     */
    @Composable
    fun getTextColor(): Long {
        return when (state) {
            CookingActivityState.DONE -> AppTheme.colors.content.secondary
            else -> AppTheme.colors.content.primary
        }
    }

    /**
     * Follows the same ladder as getStateColor but picks text colors and has no STALE check first,
     * so a stale entry with a WARNING message still gets the warning text color. The state
     * fallback names each state with no else branch, so adding a CookingActivityState value stops
     * this when from compiling until a branch is added.
     */
    @Composable
    fun getMessageColor(): Long {
        return messageCriticality?.let {
            when (it) {
                CookingActivityOrigin.INFO -> {
                    when (messageTint) {
                        MessageTint.PROMINENT -> AppTheme.colors.text.accent
                        MessageTint.NONE -> AppTheme.colors.text.primary
                        else -> AppTheme.colors.text.info
                    }
                }
                CookingActivityOrigin.WARNING -> AppTheme.colors.text.warning
                CookingActivityOrigin.CRITICAL -> AppTheme.colors.text.critical
            }
        } ?: when (state) {
            CookingActivityState.COOKING,
            CookingActivityState.AWAITING_SERVER_REACTION -> AppTheme.colors.text.primary
            CookingActivityState.WAITING,
            CookingActivityState.DONE -> AppTheme.colors.text.accent
            CookingActivityState.STALE -> AppTheme.colors.text.primary
        }
    }

    /**
     * Returns an icon resource with its tint, or null when no icon should be drawn, which happens
     * when there is no criticality or for INFO with PROMINENT or NONE tint. WARNING and CRITICAL
     * share the warning drawable and differ only in color. Each switches to a disabled color when
     * the entry is STALE.
     */
    @Composable
    fun getIconWithTint(): Pair<Int, Color>? {
        val baseIcon = R.drawable.ic_warning
        return messageCriticality?.let {
            when (it) {
                CookingActivityOrigin.INFO -> {
                    when (messageTint) {
                        MessageTint.DEFAULT -> R.drawable.ic_info to Color(AppTheme.colors.content.info)
                        MessageTint.PROMINENT,
                        MessageTint.NONE -> null
                    }
                }
                CookingActivityOrigin.WARNING -> {
                    if (state == CookingActivityState.STALE) {
                        baseIcon to Color(AppTheme.colors.status.warningDisabled)
                    } else {
                        baseIcon to Color(AppTheme.colors.content.warning)
                    }
                }

                CookingActivityOrigin.CRITICAL -> {
                    if (state == CookingActivityState.STALE) {
                        baseIcon to Color(AppTheme.colors.content.criticalDisabled)
                    } else {
                        baseIcon to Color(AppTheme.colors.content.critical)
                    }
                }
            }
        }
    }

    /**
     * Compares every constructor property, including messageTint, so a change in any one field
     * makes two instances unequal. When adding a property, update this method, hashCode and
     * toString together.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CookingActivityUIState) return false

        if (id != other.id) return false
        if (cookingActivityId != other.cookingActivityId) return false
        if (recipeType != other.recipeType) return false
        if (deviceId != other.deviceId) return false
        if (endTimestamp != other.endTimestamp) return false
        if (stateReceivedTimestamp != other.stateReceivedTimestamp) return false
        if (isTimeEstimated != other.isTimeEstimated) return false
        if (state != other.state) return false
        if (primaryInfo != other.primaryInfo) return false
        if (secondaryInfo != other.secondaryInfo) return false
        if (separator != other.separator) return false
        if (icon != other.icon) return false
        if (leadingInfoText != other.leadingInfoText) return false
        if (trailingInfoText != other.trailingInfoText) return false
        if (recipeId != other.recipeId) return false
        if (recipeImageUrl != other.recipeImageUrl) return false
        if (profileImageUrl != other.profileImageUrl) return false
        if (messageTitle != other.messageTitle) return false
        if (messageBody != other.messageBody) return false
        if (messageCriticality != other.messageCriticality) return false
        if (remainingDuration != other.remainingDuration) return false
        if (messageTint != other.messageTint) return false

        return true
    }

    /**
     * Folds the fields in the same order as equals, multiplying the running result by 31 before
     * each addition. A null nullable field adds 0 instead of calling hashCode on it.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + cookingActivityId.hashCode()
        result = 31 * result + (recipeType?.hashCode() ?: 0)
        result = 31 * result + (deviceId?.hashCode() ?: 0)
        result = 31 * result + (endTimestamp?.hashCode() ?: 0)
        result = 31 * result + stateReceivedTimestamp.hashCode()
        result = 31 * result + isTimeEstimated.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + (primaryInfo?.hashCode() ?: 0)
        result = 31 * result + (secondaryInfo?.hashCode() ?: 0)
        result = 31 * result + (separator?.hashCode() ?: 0)
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + leadingInfoText.hashCode()
        result = 31 * result + (trailingInfoText?.hashCode() ?: 0)
        result = 31 * result + (recipeId?.hashCode() ?: 0)
        result = 31 * result + (recipeImageUrl?.hashCode() ?: 0)
        result = 31 * result + (profileImageUrl?.hashCode() ?: 0)
        result = 31 * result + (messageTitle?.hashCode() ?: 0)
        result = 31 * result + (messageBody?.hashCode() ?: 0)
        result = 31 * result + (messageCriticality?.hashCode() ?: 0)
        result = 31 * result + (remainingDuration?.hashCode() ?: 0)
        result = 31 * result + messageTint.hashCode()
        return result
    }

    /**
     * Prints every property by name, so message texts and image URLs appear in full wherever this
     * string is logged.
     */
    override fun toString(): String {
        return "CookingActivityUIState(id=$id, " +
            "cookingActivityId=$cookingActivityId, " +
            "recipeType=$recipeType, " +
            "deviceId=$deviceId, " +
            "endTimestamp=$endTimestamp, " +
            "stateReceivedTimestamp=$stateReceivedTimestamp, " +
            "isTimeEstimated=$isTimeEstimated, " +
            "state=$state, " +
            "primaryInfo=$primaryInfo, " +
            "secondaryInfo=$secondaryInfo, " +
            "separator=$separator, " +
            "icon=$icon, " +
            "leadingInfoText=$leadingInfoText, " +
            "trailingInfoText=$trailingInfoText, " +
            "recipeId=$recipeId, " +
            "recipeImageUrl=$recipeImageUrl, " +
            "profileImageUrl=$profileImageUrl, " +
            "messageTitle=$messageTitle, " +
            "messageBody=$messageBody, " +
            "messageCriticality=$messageCriticality, " +
            "remainingDuration=$remainingDuration, " +
            "messageTint=$messageTint)"
    }
}
