/*
 * Attachable node contract with an abstract getter and setter for one Modifier.a value.
 */
package a_plugin;

import androidx.compose.ui.Modifier;

public abstract class ModifierNodeHolder implements AttachableNode {
    public abstract Modifier.a getNode();

    public abstract void setNode(Modifier.a node);
}
