/*
 * Renders the row for one lazy-list index and turns the tapped row's state into a TopicSnapshot
 * for the details callback.
 */
package com.garrorio.mobile.core.internal.plugins.communication.stresstest.composables

import a_plugin.CookingActivitiesState
import a_plugin.StressTestStatus
import a_plugin.TopicRow
import a_plugin.TopicSnapshot
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

private class ItemContent(
  private val items: List<CookingActivitiesState>,
  private val context: StressTestStatus,
  private val onOpenTopicDetails: (TopicSnapshot) -> Unit
) : @Composable LazyItemScope.(Int) -> Unit {
  @Composable
  override fun invoke(scope: LazyItemScope, index: Int) {
    val item = items[index]
    val context: StressTestStatus = context
    val onOpenTopicDetails: (TopicSnapshot) -> Unit = onOpenTopicDetails
    // An empty preview or data string falls back to recentPayload, so the snapshot shows the
    // latest payload instead of a blank field; topicName is passed through toString.
    TopicRow(topic = item, context = context, onClick = { onOpenTopicDetails(TopicSnapshot(item.topicName.toString(), item.version, item.ownerName, if (item.preview.length == 0) item.recentPayload else item.preview, if (item.data.length == 0) item.recentPayload else item.data)) })
  }
}
