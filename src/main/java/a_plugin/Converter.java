/*
 * Contract for turning an Options value into an int result, on top of ConverterBase.
 */
package a_plugin;

public interface Converter extends ConverterBase {

    public int convert(Options options);
}
