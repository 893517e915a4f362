/*
 * Holds an immutable pair of a FirstValue and a SecondValue, set when constructed.
 */
package a_plugin;

public final class PairHolder {
  public final FirstValue first;
  public final SecondValue second;

  public PairHolder(FirstValue firstValue, SecondValue secondValue) {
    this.first = firstValue;
    this.second = secondValue;
  }
}
