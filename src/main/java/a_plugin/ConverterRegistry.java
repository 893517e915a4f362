/*
 * Keeps a list of from/to converter pairs and reports which classes a source class can be turned
 * into for a wanted target type.
 */
package a_plugin;

import java.util.ArrayList;

public class ConverterRegistry {
    public final ArrayList<ConverterPair> converters = new ArrayList();

    /**
     * If the source is already assignable to the target, the result is just the target. Otherwise,
     * each converter that accepts the source and produces a subtype of the target adds its to
     * class once, in list order. An empty result means no route.
     */
    public final synchronized ArrayList<Class> getConvertibleClasses(Class sourceClass, Class targetClass) {
        ArrayList<Class> convertable_classes = new ArrayList<>();
        if (targetClass.isAssignableFrom(sourceClass)) {
            convertable_classes.add(targetClass);
            return convertable_classes;
        } else {
            for (ConverterPair converter: converters) {
                if ((converter.from.isAssignableFrom(sourceClass) && targetClass.isAssignableFrom(converter.to)) && !convertable_classes.contains(converter.to)) {
                    convertable_classes.add(converter.to);
                }
            }
            return convertable_classes;
        }
    }
}
