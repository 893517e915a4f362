/*
 * Builds request and response body converters backed by Moshi adapters. Both converter methods
 * filter the given annotations down to JSON qualifiers with qualifiers. They then ask the Moshi
 * instance for an adapter of the requested type under that qualifier set, and wrap the adapter in
 * the matching converter class.
 */
package a_plugin;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class QualifierAdapterFactory extends ConverterFactory {
    public final Moshi moshi;

    public QualifierAdapterFactory(Moshi moshi) {
        this.moshi = moshi;
    }

    /**
     * Keeps the annotations whose own type carries JsonQualifier, in array order. The set is
     * allocated only on the first match, and with no match, including an empty array, the shared
     * empty set is returned.
     */
    public static Set qualifiers(Annotation[] annotationArr) {
        Set set = null;
        for (Annotation annotation : annotationArr) {
            if (annotation.annotationType().isAnnotationPresent(JsonQualifier.class)) {
                if (set == null) {
                    set = new LinkedHashSet();
                }
                set.add(annotation);
            }
        }
        return set != null ? Collections.unmodifiableSet(set) : Collections.EMPTY_SET;
    }

    @Override
    public final Consumer3 requestBodyConverter(Type type, Annotation[] annotationArr, Annotation[] annotationArr2, Retrofit retrofit) {
        // Only the first annotation array is scanned for qualifiers.
        Set setQualifiers = qualifiers(annotationArr);
        JsonAdapter adapter = this.moshi.adapter(type, setQualifiers, null);
        return new MoshiRequestBodyConverter(adapter);
    }

    @Override
    public final Consumer3 responseBodyConverter(Type type, Annotation[] annotationArr, Retrofit retrofit) {
        Set setQualifiers = qualifiers(annotationArr);
        JsonAdapter adapter = this.moshi.adapter(type, setQualifiers, null);
        return new MoshiResponseConverter(adapter);
    }
}
