/*
 * Pairs each signature DTO's signature string with a fixed key, given directly or taken from a
 * request's id.
 */
package a_plugin

import com.evromex.android.foundation.data.imageupload.SignatureDto
import kotlin.Pair

class SignaturePairMapper(
    private val key: Long,
    private val kind: Int
) : Function<SignatureDto, Pair<Long, String>> {

    constructor(request: SignatureRequest) : this(request.id, 2)

    override fun apply(t: SignatureDto): Pair<Long, String> = when (kind) {
        0 -> key to t.signature
        else -> key to t.signature
    }
}
