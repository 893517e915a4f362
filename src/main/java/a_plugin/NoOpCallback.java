/*
 * Callback implementation that declares no members or state of its own.
 */
package a_plugin;

public final class NoOpCallback implements Callback {}
