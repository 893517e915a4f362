/*
 * Adds a short three-point piece to a path around a center x. It does this with one arcTo to a
 * left point, then lines to a top point at center and to a right point.
 */
package a_plugin;

public final class CirclePathShape extends PathShape {
    public final float radius;

    public CirclePathShape(float radius) {
        // The stored radius is 0.001 smaller than the one given.
        this.radius = radius - 0.001f;
    }

    @Override
    public final void addToBuilder(float length, float center, float interpolation, PathBuilder pathBuilder) {
        // horizontalOffset is r·√2/2, and verticalOffset works out to the same value. The top y is
        // −(√2·r − r). Example: r = 10 gives offsets of about 7.07 and a top y of about −4.14.
        float horizontalOffset = (float) ((((double) this.radius) * Math.sqrt(2.0d)) / 2.0d);
        float verticalOffset = (float) Math.sqrt(Math.pow((double) this.radius, 2.0d) - Math.pow((double) horizontalOffset, 2.0d));
        pathBuilder.arcTo(center - horizontalOffset, ((float) (-((Math.sqrt(2.0d) * ((double) this.radius)) - ((double) this.radius)))) + verticalOffset, 270.0f, 0.0f);
        pathBuilder.lineTo(center, (float) (-((Math.sqrt(2.0d) * ((double) this.radius)) - ((double) this.radius))));
        pathBuilder.lineTo(center + horizontalOffset, ((float) (-((Math.sqrt(2.0d) * ((double) this.radius)) - ((double) this.radius)))) + verticalOffset);
    }
}
