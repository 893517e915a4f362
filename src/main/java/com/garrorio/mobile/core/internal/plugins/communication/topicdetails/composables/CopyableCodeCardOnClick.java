/*
 * Acts as the click handler of a copyable code card. Each invoke launches a new coroutine in the
 * stored scope that runs the CopyableCodeCard block with the clipboard handler, the code text and
 * the copied state holder. It then returns Unit at once, without waiting for that block.
 */
package com.garrorio.mobile.core.internal.plugins.communication.topicdetails.composables;

import a_plugin.BuildersKt2;
import plugin.CoroutineScope;
import a_plugin.ErrorMessageState;
import plugin.InputHandler2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CopyableCodeCardOnClick implements Function0 {
    public final CoroutineScope scope;
    public final InputHandler2 clipboard;
    public final String code;
    public final ErrorMessageState copied;

    public CopyableCodeCardOnClick(CoroutineScope scope, InputHandler2 clipboard, String code, ErrorMessageState copied) {
        this.scope = scope;
        this.clipboard = clipboard;
        this.code = code;
        this.copied = copied;
    }

    @Override
    public final Object invoke() {
        // A fresh block is made on every click, so quick repeated clicks launch separate
        // coroutines that may run at the same time.
        CoreCommunicationTopicDetailsScreenKt$CopyableCodeCard$2$1$2$1$1$1$1 copyBlock = new CoreCommunicationTopicDetailsScreenKt$CopyableCodeCard$2$1$2$1$1$1$1(clipboard,
                code, copied, null);
        BuildersKt2.launch(scope, null, null, copyBlock, 3);
        return Unit.INSTANCE;
    }
}
