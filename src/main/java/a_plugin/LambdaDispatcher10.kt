/*
 * A five-argument function object whose kind picks a branch. Kinds 0 to 2 all render a BasicChip,
 * kinds 3 and 4 render a knowledge page, kinds 5 and 6 build UI state objects, and every other
 * kind sends selected text to another activity as a process-text intent. Arguments are cast to the
 * types each branch expects, so a mismatch throws ClassCastException.
 */
package a_plugin

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import androidx.compose.runtime.Composer
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.knowledgenuggets.ui.`ComposableSingletons$KnowledgeContainerKt`
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.knowledgenuggets.ui.`ComposableSingletons$KnowledgePageKt`
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.IndividualPage

@Suppress("UNCHECKED_CAST")
class LambdaDispatcher10(val kind: Int) : (Any?, Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?): Any? = when (kind) {
        0 -> chip(p1 as BasicChipState, p2 as ChipStyle, p3 as () -> Unit, p4 as Composer, p5 as Int)
        1 -> chip(p1 as BasicChipState, p2 as ChipStyle, p3 as () -> Unit, p4 as Composer, p5 as Int)
        2 -> chip(p1 as BasicChipState, p2 as ChipStyle, p3 as () -> Unit, p4 as Composer, p5 as Int)
        3 -> `ComposableSingletons$KnowledgeContainerKt`.pageContent(p1 as CardScope, p2 as Int, p3 as IndividualPage, p4 as Composer, p5 as Int)
        4 -> `ComposableSingletons$KnowledgePageKt`.pageContent(p1 as CardScope, p2 as Int, p3 as IndividualPage, p4 as Composer, p5 as Int)

        5 -> PerformanceActivityState(
            p1 as Long,
            p2 as Long,
            p3 as Long,
            p4 as List<PeriodEntry>,
            p5 as List<PeriodEntry>,
        )

        6 -> {
            val phase = p1 as ActiveStressTest?
            val emitDurationSamples = p2 as List<TimedSample>
            val receiveRate = p3 as Long
            val receivePerSec = p4 as List<CountSample>
            val receiveLatencySamples = p5 as List<DurationSample>
            // Each current value comes from the last element of its list, or 0 when the list is
            // empty, and the final argument is the constant 3. For example, emit samples of 40 ms
            // and then 55 ms give 55 as the current emit duration.
            StressTestUiState(
                phase,
                emitDurationSamples,
                emitDurationSamples.lastOrNull()?.durationMs ?: 0L,
                receiveRate,
                receivePerSec.lastOrNull()?.count ?: 0,
                receivePerSec,
                receiveLatencySamples.lastOrNull()?.latencyMs ?: 0L,
                receiveLatencySamples,
                3,
            )
        }

        else -> {
            p1 as Context
            p2 as ResolveInfo
            p3 as Boolean

            val text: CharSequence = p4 as CharSequence
            p5 as TextSelectionRange
            // The selection's start and end are unpacked from one packed value and cut the
            // selected text out of p4.
            val selectedText = text.subSequence(
                TextSelectionRange.startOf(p5.packedValue),
                TextSelectionRange.endOf(p5.packedValue)
            ).toString()
            // The intent targets exactly the activity named by the ResolveInfo, and p3 becomes the
            // read-only extra.
            val processTextIntent = Intent()
                .setAction(Intent.ACTION_PROCESS_TEXT)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_PROCESS_TEXT_READONLY, p3)
                .setClassName(p2.activityInfo.packageName, p2.activityInfo.name)
            processTextIntent.putExtra(Intent.EXTRA_PROCESS_TEXT, selectedText)
            p1.startActivity(processTextIntent)
            Unit
        }
    }

    // Computes the changed flags of the chip arguments before rendering or skipping it.
    private fun chip(state: BasicChipState, style: ChipStyle, onClick: () -> Unit, composer: Composer, changed: Int): Unit {
        val impl = composer as RuntimeComposer
        var dirty: Int
        // Each argument has a slot of bits in changed. When the slot is clear, the composer is
        // asked and the result is recorded: 4 or 2 for state, 32 or 16 for style, 256 or 128 for
        // onClick. Bits 8 and 0x40 switch state and style to the changedInstance check.
        if ((changed and 6) == 0) {
            dirty = (if (if ((changed and 8) == 0) impl.changed(state) else impl.changedInstance(state)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (if ((changed and 0x40) == 0) impl.changed(style) else impl.changedInstance(style)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (impl.changedInstance(onClick)) 256 else 128)
        }
        // Execution is forced unless dirty masked by 0x493 equals 1170, that is, bit 0 clear and
        // every slot under the mask reading unchanged. The slots are then passed on, masked by
        // 0x3fe.
        if (impl.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
            BasicChipKt.BasicChip(state, style, onClick, impl, dirty and 0x3fe)
        } else {
            impl.skipToGroupEnd()
        }
    }
}
