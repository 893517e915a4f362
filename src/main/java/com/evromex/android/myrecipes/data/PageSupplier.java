/*
 * Returns whatever SingleLoadPageExtensionsKt$page$1$1.createList gives on each get call, and
 * holds no state of its own.
 */
package com.evromex.android.myrecipes.data;

import a_plugin.Supplier2;

public final class PageSupplier implements Supplier2 {
    @Override
    public final Object get() {
        return SingleLoadPageExtensionsKt$page$1$1.createList();
    }
}
