/*
 * Pairs an order with an index, sorting by order and breaking ties by index.
 */
package a_plugin;

public final class OrderedItem implements Comparable {
    public int index;
    public int order;

    @Override
    public final int compareTo(Object obj) {
        OrderedItem other = (OrderedItem) obj;
        int i = this.order;
        int i2 = other.order;
        // Subtraction gives the sign directly: order 3 against order 5 yields -2, so the first
        // sorts earlier.
        return i != i2 ? i - i2 : this.index - other.index;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Order{order=");
        sb.append(this.order);
        sb.append(", index=");
        sb.append(this.index);
        sb.append('}');
        return sb.toString();
    }
}
