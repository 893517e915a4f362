/*
 * Declares a boolean check over two ArrayList arguments, for implementers to supply.
 */
package a_plugin;

import java.util.ArrayList;

public interface ListComparator {
    boolean compare(ArrayList first, ArrayList second);
}
