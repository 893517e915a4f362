/*
 * Groups the three width annotations so one annotation applies all three.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.components.preview

@CompactWidthDeviceTypePreview
@ExpandedWidthDeviceTypePreview
@MediumWidthDeviceTypePreview
annotation class DeviceTypePreviews
