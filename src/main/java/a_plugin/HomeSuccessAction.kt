package a_plugin

import com.evromex.android.presentation.home.HomeActivity
import com.garrorio.evromex.R

/**
 * Dispatches on branch. 0 handles a failed count stream, 1 applies a count result, and any other
 * value handles a failed token check. p1's expected type depends on the branch, and a mismatch
 * throws ClassCastException.
 */
class HomeSuccessAction(
    @JvmField val owner: HomePresenter,
    @JvmField val branch: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (branch) {
            0 -> {
                val it = p1 as Throwable
                Logger.forest.error(it, "observing notification center items count from db failed")
                // The count is unknown, so both badges drop their number
                val view = owner.view as HomeActivity
                val notificationMenuItem3 = view.forYouBadge
                if (notificationMenuItem3 != null) {
                    val lastAnimator = notificationMenuItem3.textHelper
                    val karaokeAlbumArt = notificationMenuItem3.badgeState
                    // The badge is written and redrawn only when the stored number differs, so
                    // repeated errors cause no extra invalidation.
                    if (karaokeAlbumArt.current.number != -1) {
                        karaokeAlbumArt.overriding.number = -1
                        karaokeAlbumArt.current.number = -1
                        val skipAlbumArtTransformations = karaokeAlbumArt.hasText()
                        // Shape, bounds and redraw run only while the badge has no text. When
                        // hasText() is true, only the number fields change here.
                        if (!skipAlbumArtTransformations) {
                            // The text is marked dirty before updateShape so the new number is
                            // measured again.
                            lastAnimator.textDirty = true
                            notificationMenuItem3.updateShape()
                            notificationMenuItem3.updateBounds()
                            notificationMenuItem3.invalidateSelf()
                        }
                    }
                }
                // updateBadge is called even when forYouBadge is null.
                view.updateBadge(view.forYouBadge, R.id.navigation_for_you)
                val explorectionMenuItem3 = view.exploreBadge
                if (explorectionMenuItem3 != null) {
                    val wlastAnimator = explorectionMenuItem3.textHelper
                    val yexplorectionArt = explorectionMenuItem3.badgeState
                    if (yexplorectionArt.current.number != -1) {
                        yexplorectionArt.overriding.number = -1
                        yexplorectionArt.current.number = -1
                        val yskipAlbumArt = yexplorectionArt.hasText()
                        if (!yskipAlbumArt) {
                            wlastAnimator.textDirty = true
                            explorectionMenuItem3.updateShape()
                            explorectionMenuItem3.updateBounds()
                            explorectionMenuItem3.invalidateSelf()
                        }
                    }
                }
                view.updateBadge(view.exploreBadge, R.id.navigation_explore)
            }

            1 -> {
                // p1 must be a Pair of Boolean and CountResult. The Boolean decides whether the
                // explore badge is touched at all.
                val (isNavigatedOff, notificationCounterValue) = p1 as Pair<Boolean, CountResult>
                val notificationCounterValue1 = notificationCounterValue
                val notificationCounter = CountResults.toCount(notificationCounterValue1)
                val view = owner.view as HomeActivity
                val badgeDrawable = view.forYouBadge
                if (badgeDrawable != null) {
                    val verticalChevron = badgeDrawable.textHelper
                    val expressiveButtonView = badgeDrawable.badgeState
                    // A zero count clears the badge (-1) instead of showing 0.
                    if (notificationCounter == 0) {
                        if (expressiveButtonView.current.number != -1) {
                            expressiveButtonView.overriding.number = -1
                            expressiveButtonView.current.number = -1
                            val companionPrefs = expressiveButtonView.hasText()
                            if (!companionPrefs) {
                                verticalChevron.textDirty = true
                                badgeDrawable.updateShape()
                                badgeDrawable.updateBounds()
                                badgeDrawable.invalidateSelf()
                            }
                        }
                    } else {
                        // Negative counts are clamped, so -3 is stored as 0.
                        val notificationCounter = Math.max(0, notificationCounter)
                        if (expressiveButtonView.current.number != notificationCounter) {
                            expressiveButtonView.overriding.number = notificationCounter
                            expressiveButtonView.current.number = notificationCounter
                            val b = expressiveButtonView.hasText()
                            if (!b) {
                                verticalChevron.textDirty = true
                                badgeDrawable.updateShape()
                                badgeDrawable.updateBounds()
                                badgeDrawable.invalidateSelf()
                            }
                        }
                    }
                }
                view.updateBadge(view.forYouBadge, R.id.navigation_for_you)
                // When isNavigatedOff is true, only the for-you badge is updated and the explore
                // badge keeps its previous number.
                if (isNavigatedOff) return@invoke
                val badgeDrawable3 = view.exploreBadge
                if (badgeDrawable3 != null) {
                    val lastAnimator = badgeDrawable3.textHelper
                    val karaokeAlbumArt = badgeDrawable3.badgeState
                    if (notificationCounter == 0) {
                        if (karaokeAlbumArt.current.number != -1) {
                            karaokeAlbumArt.overriding.number = -1
                            karaokeAlbumArt.current.number = -1
                            val skipAlbumArtTransformations = karaokeAlbumArt.hasText()
                            if (!skipAlbumArtTransformations) {
                                lastAnimator.textDirty = true
                                badgeDrawable3.updateShape()
                                badgeDrawable3.updateBounds()
                                badgeDrawable3.invalidateSelf()
                            }
                        }
                    } else {
                        val notificationCounter = Math.max(0, notificationCounter)
                        if (karaokeAlbumArt.current.number != notificationCounter) {
                            karaokeAlbumArt.overriding.number = notificationCounter
                            karaokeAlbumArt.current.number = notificationCounter
                            val b1 = karaokeAlbumArt.hasText()
                            if (!b1) {
                                lastAnimator.textDirty = true
                                badgeDrawable3.updateShape()
                                badgeDrawable3.updateBounds()
                                badgeDrawable3.invalidateSelf()
                            }
                        }
                    }
                }
                view.updateBadge(view.exploreBadge, R.id.navigation_explore)
            }

            else -> {
                val it = p1 as Throwable
                Logger.forest.error(it, "Token validation failed")
                // A failed token check leads to the login action, with PresenterCallback(owner,
                // 26) passed as the result callback.
                Navigator.startAction(
                    owner,
                    "com.garrorio.evromex.ACTION_START_LOGIN",
                    null,
                    0,
                    null,
                    null,
                    0,
                    PresenterCallback(owner, 26),
                    null,
                    190
                )
            }
        }
    }
}
