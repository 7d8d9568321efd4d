// Stands in for androidx.core's package-private CamUtils (sRGB and CAM16 matrices, linearization),
// under the name Cam16Color uses. Values from the sRGB (IEC 61966-2-1) and CAM16 definitions.
package colormath;

public final class CamUtils {
    public static final float[][] SRGB_TO_XYZ = {
            {0.41233895f, 0.35762064f, 0.18051042f},
            {0.2126f, 0.7152f, 0.0722f},
            {0.01932141f, 0.11916382f, 0.95034478f}};
    public static final float[][] XYZ_TO_CAM16RGB = {
            {0.401288f, 0.650173f, -0.051461f},
            {-0.250268f, 1.204414f, 0.045854f},
            {-0.002079f, 0.048952f, 0.953127f}};
    public static final float[][] CAM16RGB_TO_XYZ = {
            {1.8620678f, -1.0112547f, 0.14918678f},
            {0.38752654f, 0.62144744f, -0.00897398f},
            {-0.01584150f, -0.03412294f, 1.0499644f}};

    // An 8-bit sRGB channel as linear light on a 0..100 scale.
    public static float linearized(int channel) {
        float c = channel / 255.0f;
        return 100.0f * (c <= 0.04045f ? c / 12.92f : (float) Math.pow((c + 0.055f) / 1.055f, 2.4f));
    }
}
