package a_plugin;

import java.util.ArrayList;

public final class ListHolder {
    /**
     * The reference is final but the list is mutable; it starts empty.
     */
    public final ArrayList items = new ArrayList();

    public ListHolder() {}
}
