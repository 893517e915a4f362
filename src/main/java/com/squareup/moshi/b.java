/*
 * Supplies collection adapters for unannotated List, Collection and Set types, building the
 * element adapter through Moshi and wrapping it in a list or set adapter.
 */
package com.squareup.moshi;

import a_plugin.Failures;
import a_plugin.JsonAdapterFactory;
import com.squareup.moshi.internal.Util;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;
import java.util.Set;

public final class b implements JsonAdapterFactory {
  @Override
  public final JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations, Moshi moshi) {
    Class<?> rawType = Failures.rawType(type);
    JsonAdapter<?> elementAdapter;
    // Annotated types and every other raw type return null, so Moshi moves on to its next factory.
    if (annotations.isEmpty()) {
      if (rawType == List.class || rawType == Collection.class) {
        // The element adapter is requested from Moshi itself, so element types go through the same
        // caching and recursion handling.
        elementAdapter = moshi.adapter(Failures.collectionElementType(type), Util.NO_ANNOTATIONS, null);
        return new c(elementAdapter, null, 0).d();
      } else if (rawType == Set.class) {
        elementAdapter = moshi.adapter(Failures.collectionElementType(type), Util.NO_ANNOTATIONS, null);
        return new c(elementAdapter, null, 1).d();
      }
    }
    return null;
  }
}
