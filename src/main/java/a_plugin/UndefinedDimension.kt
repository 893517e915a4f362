package a_plugin

/** A dimension without a defined value. */
public object UndefinedDimension : Dimension() {
    /**
     * toString gives a fixed label, because there is no value to print.
     */
    public override fun toString(): String = "Dimension.Undefined"
}
