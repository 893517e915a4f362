/*
 * Pairs a state holder with an event channel for effects, both set once at construction.
 */
package a_plugin;

public final class StateEffectPair {
    public final StateHolder4 state;
    public final EventChannel effect;

    public StateEffectPair(StateHolder4 stateHolder, EventChannel eventChannel) {
        state = stateHolder;
        effect = eventChannel;
    }
}
