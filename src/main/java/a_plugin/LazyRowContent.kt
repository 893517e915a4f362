/*
 * Row content lambda that, when run in a lazy row scope, emits five items whose body is a
 * LazyRowItem built from the stored contents, spacing and reverse flag.
 */
package a_plugin

class LazyRowContent(
    itemContent: ComposableLambda2, val spacing: Float,
    val reverseLayout: Boolean, footerContent: ComposableLambda2
) : (LazyRowScope) -> Unit {
    val itemContent: Function4<Any?, Any?, Any?, Any?, Any?> = itemContent
    val footerContent: Function4<Any?, Any?, Any?, Any?, Any?> = footerContent

    override fun invoke(p1: LazyRowScope) {
        val content = LazyRowItem(itemContent, spacing, reverseLayout, footerContent)
        LazyRowScope.items(p1, 5, ComposableLambda2(-1174298018, true, content))
    }
}
