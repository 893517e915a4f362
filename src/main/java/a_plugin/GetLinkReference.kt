/*
 * Exposes ApiLink.getLink as a suspend-callable function reference; GET_LINK is the shared
 * instance, and invoke turns a link into a success holding its URL or into a templated-link
 * failure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a_plugin

import kotlin.coroutines.jvm.internal.SuspendFunction
import kotlin.jvm.internal.AdaptedFunctionReference

class GetLinkReference(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : AdaptedFunctionReference(arity, owner, name, signature, flags), (Any?, Any?) -> Any?, SuspendFunction {
    /**
     * Returns at once without suspending; continuation is not read.
     */
    override fun invoke(receiver: Any?, continuation: Any?): Any? {
        val link = receiver as ApiLink
        // Templated links need parameters, so only non-templated links succeed here.
        if (!link.isTemplated) {
            return Outcome.Success(link.url)
        }
        // The message names the link key and points callers to getLinkWithParams.
        return Outcome.Failure.MappedFailure(
            LinkResult.TemplatedLinkError("Link with key \"${link.key}\" is templated and requires parameters. Use getLinkWithParams() instead.")
        )
    }

    companion object {
        @JvmField
        val GET_LINK: GetLinkReference = GetLinkReference(2, ApiLink::class.java, "getLink", "getLink()Lcom/garrorio/mobile/core/interfaces/data/outcome/models/Outcome;", 4)
    }
}
