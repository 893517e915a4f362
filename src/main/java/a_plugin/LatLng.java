/*
 * Holds a latitude/longitude pair and hands a range test to Exceptions.checkArgument at
 * construction. equals requires the exact class and bit-for-value equal floats.
 */
package a_plugin;

public final class LatLng implements Coordinate {
    public final float latitude;
    public final float longitude;

    public LatLng(float latitude, float longitude) {
        // The test is inclusive: 90.0f and -180.0f give true, while 90.5f gives false, and so does
        // NaN, because every comparison with NaN is false.
        Exceptions.checkArgument("Invalid latitude or longitude", latitude >= -90.0f && latitude <= 90.0f && longitude >= -180.0f && longitude <= 180.0f);
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || (other != null && LatLng.class == other.getClass() && this.latitude == ((LatLng) other).latitude && this.longitude == ((LatLng) other).longitude);
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.longitude) + ProxyHelper.hashFloat(527, 31, this.latitude);
    }

    @Override
    public final String toString() {
        return "xyz: latitude=" + this.latitude + ", longitude=" + this.longitude;
    }
}
