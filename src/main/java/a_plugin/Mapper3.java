/*
 * Maps a Request3 to a Response2 through a single method.
 */
package a_plugin;

public interface Mapper3 {
    Response2 map(Request3 request3);
}
