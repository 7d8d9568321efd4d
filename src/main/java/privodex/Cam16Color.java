/*
 * Converts colors between ARGB ints and CAM16 values, and carries the CAM16-UCS coordinates J*, a*
 * and b* alongside hue, chroma and J. fromColor runs an ARGB color forward through linearization,
 * XYZ, per-channel adaptation, nonlinear compression and opponent signals under
 * ViewingConditions.DEFAULT. fromJch fills the same fields directly from J, chroma and hue.
 * toColor runs the chain backwards under whichever conditions it is given, so it matches
 * fromColor's setup only when DEFAULT is passed. Instances are immutable.
 */
package privodex;

import android.graphics.Color;

import androidx.core.graphics.ColorUtils;
import colormath.CamUtils;

// A color described in the CAM16 color appearance model.
public final class Cam16Color {

    /**
     * Hue in degrees; fromColor wraps it into the range 0 up to 360.
     */
    public final float hue;
    public final float chroma;
    public final float j;
    public final float jstar;
    /**
     * a* and b* are the colorfulness M* projected onto the hue angle by cosine and sine.
     */
    public final float astar;
    public final float bstar;

    // Builds a color from lightness J, chroma and hue (degrees) under the default viewing conditions.
    public static Cam16Color fromJch(float j, float chroma, float hue) {
        ViewingConditions conditions = ViewingConditions.DEFAULT;
        double jRatio = (double) j / 100.0;
        Math.sqrt(jRatio);
        // Chroma becomes colorfulness M by scaling with conditions.flRoot.
        float m = conditions.flRoot * chroma;
        Math.sqrt(chroma / (float) Math.sqrt(jRatio) * conditions.c / (conditions.aw + 4.0F));
        // M* = ln(1 + 0.0228·M) × 43.85965, where 43.85965 is 1/0.0228. For example, M = 10 gives
        // about 9.01.
        float mstar = (float) Math.log(m * 0.0228 + 1.0) * 43.85965F;
        double hueRadians = 3.1415927F * hue / 180.0F;
        float astar = mstar * (float) Math.cos(hueRadians);
        float bstar = mstar * (float) Math.sin(hueRadians);
        // J* = 1.7·J / (1 + 0.007·J). For example, J = 50 gives 85 / 1.35, about 62.96.
        return new Cam16Color(hue, chroma, j, 1.7F * j / (0.007F * j + 1.0F), astar, bstar);
    }

    // Converts an ARGB color to CAM16 under the default viewing conditions.
    public static Cam16Color fromColor(int color) {
        ViewingConditions conditions = ViewingConditions.DEFAULT;
        float redL = CamUtils.linearized(Color.red(color));
        float greenL = CamUtils.linearized(Color.green(color));
        float blueL = CamUtils.linearized(Color.blue(color));
        // The linearized channels are multiplied by SRGB_TO_XYZ, one matrix row per XYZ component.
        // XYZ_TO_CAM16RGB then maps XYZ into the three CAM16 channels.
        float[][] srgbToXyz = CamUtils.SRGB_TO_XYZ;
        float[] xyz = {
                srgbToXyz[0][0] * redL + srgbToXyz[0][1] * greenL + srgbToXyz[0][2] * blueL,
                srgbToXyz[1][0] * redL + srgbToXyz[1][1] * greenL + srgbToXyz[1][2] * blueL,
                redL * srgbToXyz[2][0] + greenL * srgbToXyz[2][1] + blueL * srgbToXyz[2][2]};
        float[][] xyzToCam = CamUtils.XYZ_TO_CAM16RGB;
        float rC = xyz[0] * xyzToCam[0][0] + xyz[1] * xyzToCam[0][1] + xyz[2] * xyzToCam[0][2];
        float gC = xyz[0] * xyzToCam[1][0] + xyz[1] * xyzToCam[1][1] + xyz[2] * xyzToCam[1][2];
        float bC = xyz[0] * xyzToCam[2][0] + xyz[1] * xyzToCam[2][1] + xyz[2] * xyzToCam[2][2];
        // Each channel is scaled by its conditions.rgbD factor, and toColor divides by the same
        // factors.
        float[] rgbD = conditions.rgbD;
        float rD = rgbD[0] * rC;
        float gD = rgbD[1] * gC;
        float bD = rgbD[2] * bC;

        // Adapted cone responses
        float rAF = (float) Math.pow(Math.abs(rD) * conditions.fl / 100.0, 0.42);
        float gAF = (float) Math.pow(Math.abs(gD) * conditions.fl / 100.0, 0.42);
        float bAF = (float) Math.pow(Math.abs(bD) * conditions.fl / 100.0, 0.42);
        // Each magnitude is scaled by fl/100, raised to 0.42, then squashed as 400x/(x+27.13),
        // which keeps it below 400. Math.abs avoids a NaN from a fractional power of a negative
        // number, and signum restores the sign.
        float rA = Math.signum(rD) * 400.0F * rAF / (rAF + 27.13F);
        float gA = Math.signum(gD) * 400.0F * gAF / (gAF + 27.13F);
        float bA = Math.signum(bD) * 400.0F * bAF / (bAF + 27.13F);

        // redGreen and yellowBlue set the hue and the chroma magnitude. u and p2 are further
        // weighted sums, and p2 feeds lightness.
        float redGreen = (float) (gA * -12.0 + rA * 11.0 + bA) / 11.0F;
        float yellowBlue = (float) ((rA + gA) - bA * 2.0) / 9.0F;
        float gA20 = gA * 20.0F;
        float u = (21.0F * bA + (rA * 20.0F + gA20)) / 20.0F;
        float p2 = (rA * 40.0F + gA20 + bA) / 20.0F;

        // atan2 returns radians in (-π, π], so a result of -90 degrees wraps to 270.
        float hue = (float) Math.atan2(yellowBlue, redGreen) * 180.0F / 3.1415927F;
        if (hue < 0.0F) {
            hue += 360.0F;
        } else if (hue >= 360.0F) {
            hue -= 360.0F;
        }
        float hueRadians = 3.1415927F * hue / 180.0F;
        // J is 100 times p2·nbb/aw raised to the power c·z.
        float j = (float) Math.pow(p2 * conditions.nbb / conditions.aw, conditions.c * conditions.z) * 100.0F;
        Math.sqrt(j / 100.0F);
        double huePrime = hue < 20.14 ? 360.0F + hue : hue;
        // t combines a hue-dependent cosine factor with the length of the (redGreen, yellowBlue)
        // vector, divided by u + 0.305.
        float t = (float) (Math.cos(huePrime * 3.141592653589793 / 180.0 + 2.0) + 3.8) * 0.25F * 3846.1538F
                * conditions.nc * conditions.ncb
                * (float) Math.sqrt(yellowBlue * yellowBlue + redGreen * redGreen) / (u + 0.305F);
        // alpha = (1.64 − 0.29^n)^0.73 · t^0.9, and chroma is alpha times sqrt(J/100); toColor
        // undoes both steps.
        float alpha = (float) Math.pow(1.64 - Math.pow(0.29, conditions.n), 0.73) * (float) Math.pow(t, 0.9);
        float chroma = alpha * (float) Math.sqrt(j / 100.0);
        float m = conditions.flRoot * chroma;
        Math.sqrt(alpha * conditions.c / (conditions.aw + 4.0F));
        float mstar = (float) Math.log(m * 0.0228F + 1.0F) * 43.85965F;
        float astar = mstar * (float) Math.cos(hueRadians);
        float bstar = mstar * (float) Math.sin(hueRadians);
        return new Cam16Color(hue, chroma, j, 1.7F * j / (0.007F * j + 1.0F), astar, bstar);
    }

    // Converts this color back to ARGB under the given viewing conditions.
    public final int toColor(ViewingConditions conditions) {
        float chroma = this.chroma;
        double jValue;
        float alpha;
        // When chroma or j is zero, alpha is set to 0, which also keeps a zero sqrt(j/100) out of
        // the divisor.
        if (chroma != 0.0 && (jValue = j) != 0.0) {
            alpha = chroma / (float) Math.sqrt(jValue / 100.0);
        } else {
            alpha = 0.0F;
        }
        double alphaValue = alpha;
        double nFactor = Math.pow(1.64 - Math.pow(0.29, conditions.n), 0.73);
        // The exponent 1.1111 is 1/0.9, which inverts the t^0.9 step of fromColor.
        float t = (float) Math.pow(alphaValue / nFactor, 1.1111111111111112);
        double hueRadians = hue * 3.1415927F / 180.0F;
        float eHue = (float) (Math.cos(2.0 + hueRadians) + 3.8) * 0.25F;
        // ac reverses the lightness power. From J = 100·(p2·nbb/aw)^(c·z) it follows that p2·nbb =
        // aw·(J/100)^(1/(c·z)), and p2 is then ac/nbb.
        float ac = conditions.aw * (float) Math.pow(j / 100.0, 1.0 / conditions.c / conditions.z);
        float p1 = eHue * 3846.1538F * conditions.nc * conditions.ncb;
        float p2 = ac / conditions.nbb;
        float hSin = (float) Math.sin(hueRadians);
        float hCos = (float) Math.cos(hueRadians);
        // gamma is the length of the opponent vector, recovered from t, p1, p2 and the hue;
        // redGreen and yellowBlue are its cosine and sine parts.
        float gamma = (0.305F + p2) * 23.0F * t / (t * 108.0F * hSin + (11.0F * t * hCos + p1 * 23.0F));
        float redGreen = hCos * gamma;
        float yellowBlue = gamma * hSin;
        float p2Scaled = p2 * 460.0F;
        // These three /1403 combinations solve fromColor's linear opponent mix back into
        // compressed channel responses.
        float rA = (288.0F * yellowBlue + (451.0F * redGreen + p2Scaled)) / 1403.0F;
        float gA = (p2Scaled - 891.0F * redGreen - 261.0F * yellowBlue) / 1403.0F;
        float bA = (p2Scaled - redGreen * 220.0F - yellowBlue * 6300.0F) / 1403.0F;

        // Undo the cone response compression
        float rCBase = (float) Math.max(0.0, Math.abs(rA) * 27.13 / (400.0 - Math.abs(rA)));
        float rC = 100.0F / conditions.fl * Math.signum(rA) * (float) Math.pow(rCBase, 2.380952380952381);
        float gCBase = (float) Math.max(0.0, Math.abs(gA) * 27.13 / (400.0 - Math.abs(gA)));
        float gC = 100.0F / conditions.fl * Math.signum(gA) * (float) Math.pow(gCBase, 2.380952380952381);
        float bCBase = (float) Math.max(0.0, Math.abs(bA) * 27.13 / (400.0 - Math.abs(bA)));
        float bC = 100.0F / conditions.fl * Math.signum(bA) * (float) Math.pow(bCBase, 2.380952380952381);

        float[] rgbD = conditions.rgbD;
        // Dividing by rgbD undoes the adaptation scaling. CAM16RGB_TO_XYZ then maps back to XYZ,
        // which ColorUtils.XYZToColor turns into an ARGB int.
        float rF = rC / rgbD[0];
        float gF = gC / rgbD[1];
        float bF = bC / rgbD[2];
        float[][] camToXyz = CamUtils.CAM16RGB_TO_XYZ;
        float x = camToXyz[0][0] * rF + camToXyz[0][1] * gF + camToXyz[0][2] * bF;
        float y = camToXyz[1][0] * rF + camToXyz[1][1] * gF + camToXyz[1][2] * bF;
        float z = rF * camToXyz[2][0] + gF * camToXyz[2][1] + bF * camToXyz[2][2];
        return ColorUtils.XYZToColor(x, y, z);
    }

    /**
     * Stores all six values as given without any checks, so callers must pass a consistent set.
     */
    public Cam16Color(float hue, float chroma, float j, float jstar, float astar, float bstar) {
        this.hue = hue;
        this.chroma = chroma;
        this.j = j;
        this.jstar = jstar;
        this.astar = astar;
        this.bstar = bstar;
    }
}
