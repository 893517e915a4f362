/*
 * A callable object holds one `placeable` and a `kind` code and, on each invoke with a `v.a`
 * scope, runs the single call that `kind` selects. Most kinds pass the scope, the placeable and
 * zero coordinates to either `v.a.p` or `v.a.l`. Kind 7 hands off to the dropdown-box scope class.
 * Kind 9 builds a packed offset itself from `scope.g()` and `placeable.c`, then passes it to
 * `placeable.o0`.
 */
package a_plugin

import androidx.compose.material3.`ExposedDropdownMenuKt$ExposedDropdownMenuBox$scope$1$1`
import androidx.compose.ui.layout.v

/**
 * Because it implements the function type, an instance can be passed wherever a `(v.a) -> Unit`
 * block is expected, with `kind` fixed at construction.
 */
class PlacementBlock(
    val placeable: v,
    val kind: Int,
) : (v.a) -> Unit {
    override fun invoke(scope: v.a) {
        // Kinds 0, 1, 6, 8, 14, 19 and 22 call `v.a.p`; kinds 2–5, 10–13, 15–18, 20 and 21 call
        // `v.a.l`; every one of these passes 0, 0 as the last two arguments.
        when (kind) {
            0 ->
                v.a.p(
                    scope,
                    placeable,
                    0,
                    0,
                )
            1 ->
                v.a.p(
                    scope,
                    placeable,
                    0,
                    0,
                )
            2 -> {
                v.a.l(
                    scope,
                    placeable,
                    0,
                    0,
                )
            }
            3 ->
                v.a.l(
                    scope,
                    placeable,
                    0,
                    0,
                )
            4 ->
                v.a.l(
                    scope,
                    placeable,
                    0,
                    0,
                )
            5 -> {
                v.a.l(
                    scope,
                    placeable,
                    0,
                    0,
                )
            }
            6 ->
                v.a.p(
                    scope,
                    placeable,
                    0,
                    0,
                )
            // This call takes the placeable first and the scope second, the reverse of the `v.a.p`
            // and `v.a.l` calls.
            7 ->
                `ExposedDropdownMenuKt$ExposedDropdownMenuBox$scope$1$1`.b(placeable, scope)
            8 ->
                v.a.p(
                    scope,
                    placeable,
                    0,
                    0,
                )
            9 -> {
                // Mirrors the position when the parent is not left-to-right and has a known width
                if (scope.e() != Direction.Ltr && scope.g() != 0) {
                    // Worked example: with `scope.g()` 300 and `placeable.c` 120, mirroredX is
                    // 180.
                    val mirroredX = scope.g() - placeable.c
                    val baseOffset = 0L.toInt()
                    // Both branches call `v.a.a` with the placeable and scope before `o0`, so the
                    // two paths run in the same order.
                    v.a.a(placeable, scope)
                    // The low 32 bits hold baseOffset masked to its unsigned form, so a negative
                    // value cannot spill into the high half. The high 32 bits hold mirroredX minus
                    // baseOffset. With baseOffset 0 and mirroredX 180, the packed value is 180 shl
                    // 32. It is then combined with `placeable.y` and passed to `o0` with 0.0f and
                    // null.
                    placeable.o0(
                        PackedOffset.plus(
                            (baseOffset.toLong() and 0xffffffffL) or ((mirroredX - baseOffset).toLong() shl 32),
                            placeable.y,
                        ),
                        0.0f,
                        null,
                    )
                } else {
                    v.a.a(placeable, scope)
                    // Here the packed value is 0L, so only `placeable.y` feeds
                    // `PackedOffset.plus`.
                    placeable.o0(PackedOffset.plus(0L, placeable.y), 0.0f, null)
                }
            }
            10 -> {
                PlacementDefaults.entry
                v.a.l(
                    scope,
                    placeable,
                    0,
                    0,
                )
            }
            11 -> {
                v.a.l(
                    scope,
                    placeable,
                    0,
                    0,
                )
            }
            12 ->
                v.a.l(
                    scope,
                    placeable,
                    0,
                    0,
                )
            13 ->
                v.a.l(
                    scope,
                    placeable,
                    0,
                    0,
                )
            14 ->
                v.a.p(
                    scope,
                    placeable,
                    0,
                    0,
                )
            15 ->
                v.a.l(
                    scope,
                    placeable,
                    0,
                    0,
                )
            16 ->
                v.a.l(
                    scope,
                    placeable,
                    0,
                    0,
                )
            17 ->
                v.a.l(
                    scope,
                    placeable,
                    0,
                    0,
                )
            18 ->
                v.a.l(
                    scope,
                    placeable,
                    0,
                    0,
                )
            19 ->
                v.a.p(
                    scope,
                    placeable,
                    0,
                    0,
                )
            20 ->
                v.a.l(
                    scope,
                    placeable,
                    0,
                    0,
                )
            21 ->
                v.a.l(
                    scope,
                    placeable,
                    0,
                    0,
                )
            22 -> {
                v.a.p(
                    scope,
                    placeable,
                    0,
                    0,
                )
            }
            else -> {
                // Negative codes and codes above 22 land here, so an unknown `kind` is never
                // rejected and gets the same zero-coordinate `v.a.l` call as kind 21.
                v.a.l(
                    scope,
                    placeable,
                    0,
                    0,
                )
            }
        }
    }
}
