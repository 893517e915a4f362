/*
 * Turns keyframe JSON from a Moshi JsonReader into Keyframe objects and builds the easing
 * interpolators they use. parseKeyframe picks one of three parsers from its two flags. The two
 * object parsers match field names by their index in jsonNames, and every complete pair of Bezier
 * handles they find goes through createInterpolator. createInterpolator clamps the handles and
 * derives an int key from them. It looks that key up in interpolatorCache, a shared map of weak
 * references guarded by the class lock, so equal keys reuse one interpolator until it is garbage
 * collected.
 */
package a_plugin;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;
import com.squareup.moshi.JsonReader;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * Utility class for creating interpolators from Bezier handles.
 */
public abstract class BezierInterpolators {
    /**
     * Order matters: selectName returns the position in this list, and the parsers' switch cases
     * depend on it. So 0 is "t" (start frame), 1 "s" (start value), 2 "e" (end value), 3 "o" (out
     * handle), 4 "i" (in handle), 5 "h" (hold), and 6 "to" and 7 "ti" (path points); inserting or
     * reordering a name shifts every case.
     */
    public static final KeyedLruList jsonNames = KeyedLruList.ofStrings(
            "t", "s", "e", "o", "i", "h", "to", "ti");
    /**
     * Index 0 is "x" and index 1 is "y" inside per-axis handle objects; any other name is skipped.
     */
    public static final KeyedLruList xyNames = KeyedLruList.ofStrings("x", "y");
    /**
     * Shared stateless instance used when a keyframe is held or lacks a usable pair of handles.
     */
    public static final LinearInterpolator linearInterpolator = new LinearInterpolator();
    /**
     * Created lazily on the first createInterpolator call, and read and written only while holding
     * the BezierInterpolators class lock. Values are WeakReference wrappers, so an entry stops
     * yielding an interpolator once nothing else holds it.
     */
    public static SparseArray2 interpolatorCache;

    /**
     * Returns an easing interpolator for out handle controlPoint1 and in handle controlPoint2. The
     * clamping writes back into the caller's PointF objects, so callers see the clamped
     * coordinates afterwards.
     */
    public static Interpolator createInterpolator(PointF controlPoint1, PointF controlPoint2) {
        // Keep values in range.
        controlPoint1.x = NumberUtils.clamp(controlPoint1.x, -1f, 1f);
        // Each x ends up in [-1, 1] and each y in [-100, 100], so a handle of (1.5, -250) is
        // stored back as (1, -100).
        controlPoint1.y = NumberUtils.clamp(controlPoint1.y, -100f, 100f);
        controlPoint2.x = NumberUtils.clamp(controlPoint2.x, -1f, 1f);
        controlPoint2.y = NumberUtils.clamp(controlPoint2.y, -100f, 100f);
        float x1 = controlPoint1.x;
        float y1 = controlPoint1.y;
        float x2 = controlPoint2.x;
        float y2 = controlPoint2.y;
        Matrix matrix = GraphicsUtils.MATRIX;

        // Cache key built from the four handle coordinates.
        int hash;
        // The key starts at 527 * x1, or at 17 when x1 is zero. Each later nonzero coordinate
        // multiplies the running value by 31 and by that coordinate, truncating to int; a zero
        // coordinate leaves it unchanged. Handles (0.5, 1) and (0.5, 1) give 263, then 8153, then
        // 126371, then 3917501. The int product hash * 31 wraps on overflow, while the
        // float-to-int cast saturates at the int limits.
        if (x1 != 0.0f) {
            hash = (int) (527 * x1);
        } else {
            hash = 17;
        }
        if (y1 != 0.0f) {
            hash = (int) (hash * 31 * y1);
        }
        if (x2 != 0.0f) {
            hash = (int) (hash * 31 * x2);
        }
        if (y2 != 0.0f) {
            hash = (int) (hash * 31 * y2);
        }
        CacheBox cacheBox = ProviderSingletons.cacheBox;
        Reference interpolatorRef;
        // Only the map access is locked and the interpolator is built outside it. Two threads
        // missing on the same key may each build one, and the later put replaces the earlier
        // entry.
        synchronized (BezierInterpolators.class) {
            if (interpolatorCache == null) {
                interpolatorCache = new SparseArray2();
            }
            interpolatorRef = (WeakReference) interpolatorCache.get(hash);
        }
        Interpolator interpolator;
        // A reference whose interpolator has been collected counts as a miss; the interpolator is
        // rebuilt below and the entry replaced.
        if (interpolatorRef != null) {
            interpolator = (Interpolator) interpolatorRef.get();
        } else {
            interpolator = null;
        }
        if (interpolatorRef != null && interpolator != null) {
            return interpolator;
        }
        Interpolator interpolator2;
        // PathInterpolator throws IllegalArgumentException for handles whose curve would loop back
        // on itself.
        try {
            interpolator2 = new PathInterpolator(controlPoint1.x, controlPoint1.y, controlPoint2.x, controlPoint2.y);
        } catch (IllegalArgumentException e) {
            // For that exact message the build is retried with the first x capped at 1 and the
            // second x raised to at least 0, so x1 0.4 and x2 -0.6 retry with x2 = 0. If the retry
            // also throws, the exception leaves this method. Any other message yields a
            // LinearInterpolator, which is cached under the key as well.
            if ("The Path cannot loop back on itself.".equals(e.getMessage())) {
                interpolator2 = new PathInterpolator(Math.min(controlPoint1.x, 1f), controlPoint1.y, Math.max(controlPoint2.x, 0f), controlPoint2.y);
            } else {
                interpolator2 = new LinearInterpolator();
            }
        }
        CacheBox cacheBox2 = ProviderSingletons.cacheBox;
        try {
            WeakReference<Interpolator> newRef = new WeakReference<>(interpolator2);
            synchronized (BezierInterpolators.class) {
                interpolatorCache.put(hash, newRef);
            }
        } catch (ArrayIndexOutOfBoundsException ignored) {
            // caching is best effort
        }
        return interpolator2;
    }

    /**
     * multiDimensional with hasTween reads per-axis handles, and multiDimensional alone reads one
     * pair of handles. Otherwise the reader's next value is parsed directly into a keyframe with
     * no timing, so hasTween has no effect when multiDimensional is false.
     */
    public static Keyframe parseKeyframe(JsonReader reader, Composition composition, float scale, Resolver valueParser, boolean multiDimensional, boolean hasTween) throws ReaderException {
        if (multiDimensional && hasTween) {
            return parseMultiDimensionalKeyframe(reader, composition, scale, valueParser);
        } else if (multiDimensional) {
            return parseStaticMultiDimensionalKeyframe(reader, composition, scale, valueParser);
        } else {
            return parseStaticKeyframe(reader, scale, valueParser);
        }
    }

    /**
     * The "o" and "i" handles are either a single point or an object with separate
     * "x" and "y" values, each a number or an array of up to two numbers.
     */
    private static Keyframe parseMultiDimensionalKeyframe(JsonReader reader, Composition composition, float scale, Resolver keyframeResolver) throws ReaderException {
        // Every field is optional, and a missing one keeps these defaults: with no "t" the
        // keyframe starts at frame 0, and missing values stay null.
        PointF yInControlPoint = null;
        PointF pathPoint1 = null;
        PointF pathPoint2 = null;
        boolean hold = false;
        PointF outControlPoint = null;
        PointF inControlPoint = null;
        PointF xOutControlPoint = null;
        Object startValue = null;
        PointF yOutControlPoint = null;
        PointF xInControlPoint = null;
        float startFrame = 0f;
        Object endValue = null;

        // Fields may appear in any order, because the interpolator is chosen only after the whole
        // object has been read.
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(jsonNames)) {
                case 0:
                    startFrame = (float) reader.nextDouble();
                    break;
                case 1:
                    // Start and end values go through the supplied resolver with the same scale;
                    // handles below are read at scale 1 and path points at scale.
                    startValue = keyframeResolver.parse(reader, scale);
                    break;
                case 2:
                    endValue = keyframeResolver.parse(reader, scale);
                    break;
                case 3:
                    // When peek reports token code 3, the handle is read as an object with
                    // separate "x" and "y" entries; otherwise it is one point, read unscaled.
                    if (reader.peek() == 3) {
                        reader.beginObject();
                        float xFirst = 0, yFirst = 0, xSecond = 0, ySecond = 0;
                        while (reader.hasNext()) {
                            switch (reader.selectName(xyNames)) {
                                case 0:
                                    // A bare number fills both slots. An array puts its first
                                    // number in the first slot and its second number in the second
                                    // slot, or repeats the first number when only one is present.
                                    if (reader.peek() == 7) {
                                        xSecond = (float) reader.nextDouble();
                                        xFirst = xSecond;
                                    } else {
                                        reader.beginArray();
                                        xFirst = (float) reader.nextDouble();
                                        if (reader.peek() == 7) {
                                            xSecond = (float) reader.nextDouble();
                                        } else {
                                            xSecond = xFirst;
                                        }
                                        reader.endArray();
                                    }
                                    break;
                                case 1:
                                    if (reader.peek() == 7) {
                                        ySecond = (float) reader.nextDouble();
                                        yFirst = ySecond;
                                    } else {
                                        reader.beginArray();
                                        yFirst = (float) reader.nextDouble();
                                        if (reader.peek() == 7) {
                                            ySecond = (float) reader.nextDouble();
                                        } else {
                                            ySecond = yFirst;
                                        }
                                        reader.endArray();
                                    }
                                    break;
                                default:
                                    reader.skipValue();
                                    break;
                            }
                        }
                        // The first slots form the x-axis handle and the second slots the y-axis
                        // handle. "o": {"x": [0.2, 0.4], "y": [0.1, 0.3]} gives an x-axis out
                        // handle of (0.2, 0.1) and a y-axis out handle of (0.4, 0.3); an absent
                        // axis key leaves its slots at 0.
                        xOutControlPoint = new PointF(xFirst, yFirst);
                        yOutControlPoint = new PointF(xSecond, ySecond);
                        reader.endObject();
                    } else {
                        outControlPoint = PointParser.parsePoint(reader, 1f);
                    }
                    break;
                case 4:
                    // Reads the in handle per axis the same way as the out handle above.
                    if (reader.peek() == 3) {
                        reader.beginObject();
                        float xFirst = 0, yFirst = 0, xSecond = 0, ySecond = 0;
                        while (reader.hasNext()) {
                            switch (reader.selectName(xyNames)) {
                                case 0:
                                    if (reader.peek() == 7) {
                                        xSecond = (float) reader.nextDouble();
                                        xFirst = xSecond;
                                    } else {
                                        reader.beginArray();
                                        xFirst = (float) reader.nextDouble();
                                        if (reader.peek() == 7) {
                                            xSecond = (float) reader.nextDouble();
                                        } else {
                                            xSecond = xFirst;
                                        }
                                        reader.endArray();
                                    }
                                    break;
                                case 1:
                                    if (reader.peek() == 7) {
                                        ySecond = (float) reader.nextDouble();
                                        yFirst = ySecond;
                                    } else {
                                        reader.beginArray();
                                        yFirst = (float) reader.nextDouble();
                                        if (reader.peek() == 7) {
                                            ySecond = (float) reader.nextDouble();
                                        } else {
                                            ySecond = yFirst;
                                        }
                                        reader.endArray();
                                    }
                                    break;
                                default:
                                    reader.skipValue();
                                    break;
                            }
                        }
                        xInControlPoint = new PointF(xFirst, yFirst);
                        yInControlPoint = new PointF(xSecond, ySecond);
                        reader.endObject();
                    } else {
                        inControlPoint = PointParser.parsePoint(reader, 1f);
                    }
                    break;
                case 5:
                    // Hold is set only when the value is the integer 1.
                    hold = reader.nextInt() == 1;
                    break;
                case 6:
                    // Path points are scaled, unlike the easing handles.
                    pathPoint1 = PointParser.parsePoint(reader, scale);
                    break;
                case 7:
                    pathPoint2 = PointParser.parsePoint(reader, scale);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        // Linear is the default for the single-interpolator case, and it stays when hold is set or
        // the handles are incomplete.
        Interpolator interpolator = linearInterpolator;
        reader.endObject();

        Interpolator xInterpolator;
        Interpolator yInterpolator;
        // Hold copies the start value into the end value, so the keyframe does not change over its
        // span. Per-axis interpolators need all four axis handles, so an object "o" paired with a
        // single-point "i" matches no handle branch and stays linear.
        if (hold) {
            endValue = startValue;
            xInterpolator = null;
            yInterpolator = null;
        } else if (outControlPoint != null && inControlPoint != null) {
            interpolator = createInterpolator(outControlPoint, inControlPoint);
            xInterpolator = null;
            yInterpolator = null;
        } else if (xOutControlPoint != null && yOutControlPoint != null && xInControlPoint != null && yInControlPoint != null) {
            xInterpolator = createInterpolator(xOutControlPoint, xInControlPoint);
            yInterpolator = createInterpolator(yOutControlPoint, yInControlPoint);
            interpolator = null;
        } else {
            xInterpolator = null;
            yInterpolator = null;
        }

        Keyframe keyframe;
        // The per-axis constructor runs only when both axis interpolators exist, which is the one
        // branch where the single interpolator is null.
        if (xInterpolator != null && yInterpolator != null) {
            keyframe = new Keyframe(composition, startValue, endValue, xInterpolator, yInterpolator, startFrame, null);
        } else {
            keyframe = new Keyframe(composition, startValue, endValue, interpolator, startFrame, null);
        }

        keyframe.pathPoint1 = pathPoint1;
        keyframe.pathPoint2 = pathPoint2;
        return keyframe;
    }

    /**
     * Uses the same field table, but "o" and "i" are always read as single unscaled points, so one
     * interpolator serves every dimension. Hold forces the end value to the start value with
     * linear timing, and without both handles the timing is linear too.
     */
    private static Keyframe parseStaticMultiDimensionalKeyframe(JsonReader reader, Composition composition, float scale, Resolver keyframeResolver) throws ReaderException {
        PointF inControlPoint = null;
        PointF pathPoint1 = null;
        PointF pathPoint2 = null;
        PointF outControlPoint = null;
        boolean hold = false;
        Object startValue = null;
        float startFrame = 0;
        Object endValue = null;

        reader.beginObject();
        while (reader.hasNext()) {

            switch (reader.selectName(jsonNames)) {
                case 0:
                    startFrame = (float) reader.nextDouble();
                    break;
                case 1:
                    startValue = keyframeResolver.parse(reader, scale);
                    break;
                case 2:
                    endValue = keyframeResolver.parse(reader, scale);
                    break;
                case 3:
                    outControlPoint = PointParser.parsePoint(reader, 1f);
                    break;
                case 4:
                    inControlPoint = PointParser.parsePoint(reader, 1f);
                    break;
                case 5:
                    hold = reader.nextInt() == 1;
                    break;
                case 6:
                    pathPoint1 = PointParser.parsePoint(reader, scale);
                    break;
                case 7:
                    pathPoint2 = PointParser.parsePoint(reader, scale);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();

        Interpolator interpolator;
        if (hold) {
            endValue = startValue;
            interpolator = linearInterpolator;
        } else if (outControlPoint != null && inControlPoint != null) {
            interpolator = createInterpolator(outControlPoint, inControlPoint);
        } else {
            interpolator = linearInterpolator;
        }

        Keyframe keyframe;
        keyframe = new Keyframe(composition, startValue, endValue, interpolator, startFrame, null);
        keyframe.pathPoint1 = pathPoint1;
        keyframe.pathPoint2 = pathPoint2;
        return keyframe;
    }

    /**
     * Parses the value straight from the reader, with no enclosing keyframe object, and builds the
     * Keyframe from that value alone.
     */
    private static Keyframe parseStaticKeyframe(JsonReader reader, float scale, Resolver valueParser) throws ReaderException {
        Object value = valueParser.parse(reader, scale);
        return new Keyframe(value);
    }
}
