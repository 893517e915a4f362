/*
 * Interface that supplies three objects: a number formatter, a parser rule and a value rule.
 */
package a_plugin;

public interface ProvisionSource {
    NumberFormatter provideFirst();

    ParserRule provideSecond();

    ValueRule provideThird();
}
