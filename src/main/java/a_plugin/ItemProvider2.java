package a_plugin;

/**
 * Maps an index to an AnimationSpec. Range handling is left to implementations.
 */
public interface ItemProvider2 {
    AnimationSpec get(int index);
}
