/*
 * Marker interface that adds no members to DownstreamSubscriber.
 */
package a_plugin;

public interface OutputSink extends DownstreamSubscriber {
}
