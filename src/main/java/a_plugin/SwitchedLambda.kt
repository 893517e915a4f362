/*
 * Packs many one-argument callbacks into one class: caseIndex picks the branch and value is the
 * single string it uses, as a stored user-data value, SQL text or parameter, semantics text, log
 * detail, URI, comparison operand or notes text. The argument arrives untyped and each branch
 * casts it, so a caseIndex paired with the wrong argument type ends in a ClassCastException.
 * Branches that only act return Unit; queries and predicates return their result, and the last two
 * return a changed copy of a RecipeDetailsUiModel.
 */
package a_plugin

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.b
import androidx.compose.ui.text.AnnotatedString
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.numberinput.Answer
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.numberinput.NumberInputViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.knowledgenuggets.ui.invokeTextNodeBuilder
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.composables.invokeOptionalTextBlockBuilder
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.composables.invokeOptionalTextBuilder
import kotlinx.serialization.json.JsonArrayBuilder

/**
 * caseIndex is not checked on construction; any value outside 0 to 28 reaches the else branch.
 */
class SwitchedLambda(val value: String, val caseIndex: Int) : Function1<Any?, Any?> {

    override fun invoke(p0: Any?): Any? {
        when (caseIndex) {
            // Cases 0 to 2 differ only in the UserDataKey; the argument must be a
            // UserDataWriterImpl, because the second cast throws for any other UserDataWriter.
            0 -> {
                p0 as UserDataWriter
                (p0 as UserDataWriterImpl).write(
                    UserDataKey.REFRESH_TOKEN,
                    this.value
                )
                return Unit
            }

            1 -> {
                p0 as UserDataWriter
                (p0 as UserDataWriterImpl).write(
                    UserDataKey.LOGIN_TYPE,
                    this.value
                )
                return Unit
            }

            2 -> {
                p0 as UserDataWriter
                (p0 as UserDataWriterImpl).write(
                    UserDataKey.WEBSESSION_TOKEN,
                    this.value
                )
                return Unit
            }

            // value is passed to execSQL as the full statement text, not as a bound parameter.
            3 -> {
                (p0 as Database).execSQL(this.value)
                return Unit
            }

            4 -> {
                b.h(
                    this.value,
                    p0 as SemanticsReceiver
                )
                return Unit
            }

            5 -> {
                b.h(
                    this.value,
                    p0 as SemanticsReceiver
                )
                return Unit
            }

            // The throwable is logged and not rethrown; Unit is returned as for the other
            // side-effect branches.
            6 -> {
                p0 as Throwable
                AppLogger2.AppLogger.e(
                    p0,
                    "failed to load picture file for imageUri=${this.value}"
                )
                return Unit
            }

            7 -> {
                p0 as SemanticsReceiver
                b.l(
                    0,
                    p0
                )
                b.h(
                    this.value,
                    p0
                )
                return Unit
            }

            // Cases 8 and 9 are the same: the Text entry becomes a one-element list holding value
            // as an AnnotatedString, then b.n runs with 0.
            8 -> {
                p0 as SemanticsReceiver
                val text = AnnotatedString(
                    this.value
                )
                p0.set(SemanticsKeys.Text, listOf(text))
                b.n(0, p0)
                return Unit
            }

            9 -> {
                p0 as SemanticsReceiver
                val text = AnnotatedString(
                    this.value
                )
                p0.set(SemanticsKeys.Text, listOf(text))
                b.n(0, p0)
                return Unit
            }

            10 -> {
                b.m(
                    this.value,
                    p0 as SemanticsReceiver
                )
                return Unit
            }

            // The statement is closed in finally, so it is released after the return and also when
            // binding or stepping throws; cases 12, 13 and 25 do the same.
            11 -> {
                p0 as SqliteConnection
                val _stmt = p0.prepare("SELECT COUNT(*)>0 FROM dependency WHERE prerequisite_id=?")
                try {
                    _stmt.bindText(1, this.value)
                    // COUNT(*)>0 gives one row of 0 or 1: three matching rows give 1 and so true,
                    // none give 0 and so false.
                    return if (_stmt.step()) {
                        val result = _stmt.getLong(0).toInt() != 0
                        result
                    } else {
                        false
                    }
                } finally {
                    _stmt.close()
                }
            }

            12 -> {
                p0 as SqliteConnection
                // Each row adds one entry; with no match the result is an empty list, not null.
                val _stmt = p0.prepare("SELECT work_spec_id FROM dependency WHERE prerequisite_id=?")
                try {
                    val _result = ArrayList<String?>()
                    _stmt.bindText(1, this.value)
                    while (_stmt.step()) {
                        val item: String? = _stmt.getText(0)
                        _result.add(item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }

            13 -> {
                p0 as SqliteConnection
                // True only when no dependency row of this work spec points at a workspec whose
                // state differs from 2; a work spec with no dependency rows gives COUNT(*) of 0
                // and so true.
                val _stmt =
                    p0.prepare("SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)")
                try {
                    _stmt.bindText(1, this.value)
                    return if (_stmt.step()) {
                        val result = _stmt.getLong(0).toInt() != 0
                        result
                    } else {
                        false
                    }
                } finally {
                    _stmt.close()
                }
            }

            14 -> {
                b.h(
                    this.value,
                    p0 as SemanticsReceiver
                )
                return Unit
            }

            // Cases 15 and 16 are the same: b.h with value first, then b.n with
            // SemanticsRole.Image.
            15 -> {
                p0 as SemanticsReceiver
                b.h(
                    this.value,
                    p0
                )
                b.n(SemanticsRole.Image, p0)
                return Unit
            }

            16 -> {
                p0 as SemanticsReceiver
                b.h(
                    this.value,
                    p0
                )
                b.n(SemanticsRole.Image, p0)
                return Unit
            }

            17 -> {
                return invokeTextNodeBuilder(
                    this.value,
                    p0 as JsonArrayBuilder
                )
            }

            // Case 18, like case 20, is a predicate that returns the result of an equality test
            // against value.
            18 -> {
                return (p0 as MissingAccessory).id == this.value
            }

            19 -> {
                p0 as SemanticsReceiver
                b.m(
                    this.value,
                    p0
                )
                b.t(p0, 0.0f)
                return Unit
            }

            20 -> {
                return (p0 as String) == this.value
            }

            21 -> {
                return NumberInputViewModel.hasAnswerId(
                    this.value,
                    p0 as Answer
                )
            }

            22 -> {
                return invokeOptionalTextBuilder(this.value, p0 as JsonArrayBuilder)
            }

            23 -> {
                return invokeOptionalTextBlockBuilder(this.value, p0 as JsonArrayBuilder)
            }

            // Uri.parse does not reject malformed text, so any value is stored;
            // setDataAndNormalize lowercases the scheme first.
            24 -> {
                (p0 as Intent).setDataAndNormalize(
                    Uri.parse(this.value)
                )
                return Unit
            }

            25 -> {
                p0 as SqliteConnection
                val _stmt = p0.prepare("SELECT long_value FROM Preference where `key`=?")
                try {
                    _stmt.bindText(1, this.value)
                    // Null comes back both when no Preference row has this key and when its
                    // long_value is NULL.
                    return if (_stmt.step() && !_stmt.isNull(0)) {
                        val result = _stmt.getLong(0)
                        result
                    } else {
                        null
                    }
                } finally {
                    _stmt.close()
                }
            }

            26 -> {
                b.h(
                    this.value,
                    p0 as SemanticsReceiver
                )
                return Unit
            }

            27 -> {
                p0 as Throwable
                AppLogger2.AppLogger.e(
                    p0,
                    "track conversion ${this.value} failed"
                )
                return Unit
            }

            // Only the notes state inside asyncData is replaced, with value as its text and
            // editing on; every other field of both objects is copied unchanged.
            28 -> {
                p0 as RecipeDetailsUiModel
                val asyncData = p0.asyncData
                return p0.copy(
                    asyncData = asyncData.copy(
                        notesViewModel = NotesState(
                            notes = this.value,
                            editEnabled = true
                        )
                    )
                )
            }

            else -> {
                // Reached for every unmatched caseIndex, negative ones included; only
                // displayedNotesText changes.
                p0 as RecipeDetailsUiModel
                return p0.copy(
                    displayedNotesText = this.value
                )
            }
        }
    }
}
