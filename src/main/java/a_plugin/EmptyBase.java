package a_plugin;

/**
 * Empty concrete base class with no members or behavior of its own.
 */
public class EmptyBase {
}
