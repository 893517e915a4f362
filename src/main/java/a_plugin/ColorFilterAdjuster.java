/*
 * Turns four settings into one colour matrix and installs it on an ImageView. apply starts from
 * identity and, for each setting that differs from 1.0, post-concatenates a step in fixed order:
 * saturation, contrast, temperature, then brightness. Later steps therefore act on the output of
 * earlier ones. Every step and every call reuses the same scratch array and temporary matrix.
 */
package a_plugin;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

public final class ColorFilterAdjuster {
    public final ColorMatrix resultMatrix = new ColorMatrix();
    public final ColorMatrix tempMatrix = new ColorMatrix();
    public final float[] matrixValues = new float[20];
    
    /**
     * Each setting's neutral value is 1.0, and its step is skipped only when the value equals 1.0
     * exactly.
     */
    public float brightness = 1.0f;
    public float saturation = 1.0f;
    public float contrast = 1.0f;
    public float temperature = 1.0f;

    public final void apply(ImageView targetView) {
        resultMatrix.reset();
        boolean hasChanges = false;

        if (saturation != 1.0f) {
            // The rows blend each channel toward a luminance grey with weights 0.2999, 0.587 and
            // 0.114. At saturation 0 every RGB row equals those weights, and at 1 the matrix is
            // identity. At 0.5 the red row is 0.64995, 0.2935, 0.057.
            float invSat = 1.0f - saturation;
            float r = 0.2999f * invSat;
            float g = 0.587f * invSat;
            float b = 0.114f * invSat;
            
            matrixValues[0] = r + saturation;
            matrixValues[1] = g;
            matrixValues[2] = b;
            matrixValues[3] = 0;
            matrixValues[4] = 0;
            
            matrixValues[5] = r;
            matrixValues[6] = g + saturation;
            matrixValues[7] = b;
            matrixValues[8] = 0;
            matrixValues[9] = 0;
            
            matrixValues[10] = r;
            matrixValues[11] = g;
            matrixValues[12] = b + saturation;
            matrixValues[13] = 0;
            matrixValues[14] = 0;
            
            matrixValues[15] = 0;
            matrixValues[16] = 0;
            matrixValues[17] = 0;
            matrixValues[18] = 1;
            matrixValues[19] = 0;
            
            resultMatrix.set(matrixValues);
            hasChanges = true;
        }

        if (contrast != 1.0f) {
            // Scales R, G and B about zero, not about mid-grey, and leaves alpha untouched.
            tempMatrix.setScale(contrast, contrast, contrast, 1);
            resultMatrix.postConcat(tempMatrix);
            hasChanges = true;
        }

        // Tints by the ratio of the target colour temperature's RGB to that of 5000 K
        if (temperature != 1.0f) {
            // Non-positive values become 0.01 so the division cannot divide by zero. Higher values
            // give lower kelvin: 2 maps to 2500 K and 0.5 to 10000 K.
            float temp = temperature <= 0.0f ? 0.01f : temperature;
            float kelvin = 5000.0f / temp;
            float red, green, blue;
            
            float kelvinPrime = kelvin/100;
            if (kelvinPrime > 66.0f) {
                red = 329.69873f * (float)Math.pow(kelvinPrime - 60, -0.13320475816726685);
                green = 288.12216f * (float)Math.pow(kelvinPrime - 60, 0.07551485300064087);
            } else {
                red = 255;
                green = (float)Math.log(kelvinPrime) * 99.4708f - 161.11957f;
            }
            
            // At exactly 66, red and green take the else branch and blue is 255.
            if (kelvinPrime < 66) {
                if (kelvinPrime > 19)
                    blue = (float)Math.log(kelvinPrime - 10) * 138.51773f - 305.0448f;
                else
                    blue = 0;
            } else {
                blue = 255;
            }

            float clampedR = Math.min(255, Math.max(red, 0));
            float clampedG = Math.min(255, Math.max(green, 0));
            float clampedB = Math.min(255, Math.max(blue, 0));
            
            // These are the reference RGB values for 5000 K (kelvinPrime 50): red 255, green about
            // 228.0, blue about 205.9, recomputed on each call. For temperature 2 (kelvinPrime 25)
            // the channels are 255, about 159.1 and 70.1, giving multipliers 1, about 0.70 and
            // about 0.34.
            float clampedRt = Math.min(255, Math.max(255, 0));
            float clampedGt = Math.min(255, Math.max((float)Math.log(50) * 99.4708f - 161.11957f, 0));
            float clampedBt = Math.min(255, Math.max((float)Math.log(40) * 138.51773f - 305.0448f, 0));
            
            float rMultiplier = clampedR / clampedRt;
            float gMultiplier = clampedG / clampedGt;
            float bMultiplier = clampedB / clampedBt;
            
            // A diagonal matrix scales each colour channel by its multiplier and keeps alpha.
            matrixValues[0] = rMultiplier;
            matrixValues[1] = 0;
            matrixValues[2] = 0;
            matrixValues[3] = 0;
            matrixValues[4] = 0;
            
            matrixValues[5] = 0;
            matrixValues[6] = gMultiplier;
            matrixValues[7] = 0;
            matrixValues[8] = 0;
            matrixValues[9] = 0;
            
            matrixValues[10] = 0;
            matrixValues[11] = 0;
            matrixValues[12] = bMultiplier;
            matrixValues[13] = 0;
            matrixValues[14] = 0;
            
            matrixValues[15] = 0;
            matrixValues[16] = 0;
            matrixValues[17] = 0;
            matrixValues[18] = 1;
            matrixValues[19] = 0;
            
            tempMatrix.set(matrixValues);
            resultMatrix.postConcat(tempMatrix);
            hasChanges = true;
        }

        if (brightness != 1.0f) {
            // Uniform scale of R, G and B, applied last so it multiplies the result of every
            // earlier step.
            matrixValues[0] = brightness;
            matrixValues[1] = 0;
            matrixValues[2] = 0;
            matrixValues[3] = 0;
            matrixValues[4] = 0;
            
            matrixValues[5] = 0;
            matrixValues[6] = brightness;
            matrixValues[7] = 0;
            matrixValues[8] = 0;
            matrixValues[9] = 0;
            
            matrixValues[10] = 0;
            matrixValues[11] = 0;
            matrixValues[12] = brightness;
            matrixValues[13] = 0;
            matrixValues[14] = 0;
            
            matrixValues[15] = 0;
            matrixValues[16] = 0;
            matrixValues[17] = 0;
            matrixValues[18] = 1;
            matrixValues[19] = 0;
            
            tempMatrix.set(matrixValues);
            resultMatrix.postConcat(tempMatrix);
            hasChanges = true;
        }

        if (hasChanges) {
            // When every setting is exactly 1.0, the filter is cleared instead of installing an
            // identity matrix.
            targetView.setColorFilter(new ColorMatrixColorFilter(resultMatrix));
        } else {
            targetView.clearColorFilter();
        }
    }
}
