/*
 * Converts the window extension's WindowLayoutInfo into WindowLayoutInfo2 and keeps only folding
 * features the app can use. mapDisplayFeatures first finds the window bounds, and
 * mapFoldingFeature later compares each feature with them. mapWindowLayoutInfo walks the features
 * and collects the ones that map. A feature is dropped when its type or state code is unknown or
 * when its bounds do not form a band across the window.
 */
package a_plugin

import android.app.Activity
import android.content.Context
import android.os.Build

import androidx.window.extensions.layout.FoldingFeature
import androidx.window.extensions.layout.WindowLayoutInfo

import java.util.ArrayList

object WindowLayoutMapper {

    fun mapDisplayFeatures(
        context: Context,
        oemWindowLayoutInfo: WindowLayoutInfo
    ): WindowLayoutInfo2 {
        val windowMetricsWrapper: WindowMetricsWrapper
        val factory = DensityCompatFactory()
        // On API 30 and up the factory computes metrics from any context. Below that only an
        // Activity works, and any other context throws UnsupportedOperationException.
        if (Build.VERSION.SDK_INT >= 30) {
            windowMetricsWrapper = factory.computeWindowMetrics(context)
        } else if (context is Activity) {
            val activity = context as Activity
            val densityCompatHelper = factory.densityCompatHelper
            if (Build.VERSION.SDK_INT >= 34) {
                windowMetricsWrapper = WindowMetricsDensityHelper.instance.resolveActivityBounds(activity, densityCompatHelper)
            } else {
                if (Build.VERSION.SDK_INT >= 30) {
                    windowMetricsWrapper = ActivityDensityHelper.instance.resolveActivityBounds(activity, densityCompatHelper)
                } else {
                    windowMetricsWrapper = ModeDispatcher.densityHelper.resolveActivityBounds(activity, densityCompatHelper)
                }
            }
        } else {
            throw UnsupportedOperationException(
                "Display Features are only supported after Q. Display features for non-Activity contexts are not expected to be reported on devices running Q."
            )
        }
        return WindowLayoutMapper.mapWindowLayoutInfo(windowMetricsWrapper, oemWindowLayoutInfo)
    }

    fun mapWindowLayoutInfo(
        windowMetricsWrapper: WindowMetricsWrapper,
        oemWindowLayoutInfo: WindowLayoutInfo
    ): WindowLayoutInfo2 {
        val displayFeatures = oemWindowLayoutInfo.displayFeatures
        val extFoldingFeatures = ArrayList<FoldingFeature2>()
        for (feature in displayFeatures) {
            // Display features that are not folding features are skipped.
            val foldingFeature = if (feature is FoldingFeature) feature else null
            if (foldingFeature != null) {
                val mappedFeature = mapFoldingFeature(windowMetricsWrapper, foldingFeature)
                if (mappedFeature != null) {
                    extFoldingFeatures.add(mappedFeature)
                }
            }
        }
        return WindowLayoutInfo2(extFoldingFeatures)
    }

    fun mapFoldingFeature(
        windowMetricsWrapper: WindowMetricsWrapper,
        oemFeature: FoldingFeature
    ): FoldingFeature2? {
        val posture: PostureType
        val foldingState: FoldingState
        val type = oemFeature.type
        // Type 1 maps to FOLD and type 2 to HINGE; any other type returns null.
        val type2 = 1
        if (type != type2) {
            if (type == 2) {
                posture = PostureType.HINGE
            } else {
                return null
            }
        } else {
            posture = PostureType.FOLD
        }
        val state = oemFeature.state
        // State 1 maps to FLAT and state 2 to HALF_OPENED; any other state drops the feature.
        val stateFlag = 1
        if (state != stateFlag) {
            val stateHalfOpen = 2
            if (state == stateHalfOpen) {
                foldingState = FoldingState.HALF_OPENED
            } else {
                return null
            }
        } else {
            foldingState = FoldingState.FLAT
        }
        val boundsHolder = BoundsHolder(oemFeature.bounds)
        // Example for a 1000×2000 window: a 0×2000 strip passes because it is non-empty, full
        // height and not the whole window. A 1000×2000 feature fails the last test, and a 500×20
        // one matches neither full width nor full height.
        val rect = windowMetricsWrapper.bounds.toRect()
        // The feature has to span the full window width or height without covering the whole window
        if ((boundsHolder.height() != 0 || boundsHolder.width() != 0) &&
            (boundsHolder.width() == rect.width() || boundsHolder.height() == rect.height()) &&
            (boundsHolder.width() >= rect.width() || boundsHolder.height() >= rect.height()) &&
            (boundsHolder.width() != rect.width() || boundsHolder.height() != rect.height())
        ) {
            // The result keeps the feature's own bounds together with the posture and state chosen
            // above.
            val boundsHolderFolding = BoundsHolder(oemFeature.bounds)
            return FoldingFeature2(boundsHolderFolding, posture, foldingState)
        }
        return null
    }
}
