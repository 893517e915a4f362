/*
 * Scope object pairing a density holder with packed constraints, so content can align children and
 * read the maximum width and height converted through that density. Equality, hashing and the text
 * form all use these same two fields.
 */
package a_plugin

import androidx.compose.ui.Modifier

class BoxWithConstraintsScopeImpl(val density: LayoutDirectionHolder, val constraints: Long) : BoxConstraintsScope, BoxLayoutScope {

    override fun Modifier.align(alignment: AlignmentHolder): Modifier {
        // Appends an AlignModifierElement with its flag set to false to the existing modifier
        // chain.
        return then(AlignModifierElement(alignment, false, androidx.compose.ui.platform.p.a))
    }

    // Unbounded constraints report the unbounded size instead of a converted value.
    fun maxWidth(): Float =
        if (PackedConstraints.hasBoundedWidth(constraints)) density.toDp_u2uoSUM(PackedConstraints.maxWidth(constraints)) else AlignmentCompanion.unbounded

    /**
     * Follows the same rule as maxWidth, using the height bound.
     */
    fun maxHeight(): Float =
        if (PackedConstraints.hasBoundedHeight(constraints)) density.toDp_u2uoSUM(PackedConstraints.maxHeight(constraints)) else AlignmentCompanion.unbounded

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is BoxWithConstraintsScopeImpl) return false
        // Constraints are compared through PackedConstraints.areEqual, not by raw ==.
        return density == o.density && PackedConstraints.areEqual(constraints, o.constraints)
    }

    override fun hashCode(): Int {
        var result = density.hashCode()
        // Combines both hashes with the usual factor of 31. The raw Long hash of the constraints
        // is consistent with equals only if areEqual matches plain Long equality.
        result = 31 * result + constraints.hashCode()
        return result
    }

    override fun toString(): String =
        "BoxWithConstraintsScopeImpl(density=$density, constraints=${PackedConstraints.describe(constraints)})"
}
