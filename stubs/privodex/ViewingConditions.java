// Stands in for androidx.core's package-private ViewingConditions of the CAM16 model: the default
// conditions are a D65 white, a mid-grey (L* 50) background and an average surround.
package privodex;

import colormath.CamUtils;

public final class ViewingConditions {
    public static final ViewingConditions DEFAULT = make(new float[] {95.047f, 100.0f, 108.883f},
            (float) (200.0 / Math.PI * yFromLstar(50.0) / 100.0), 50.0f, 2.0f);

    public float aw, nbb, ncb, c, nc, n, fl, flRoot, z;
    public float[] rgbD;

    static double yFromLstar(double lstar) {
        double t = (lstar + 16.0) / 116.0;
        return 100.0 * (lstar > 8.0 ? t * t * t : lstar / 903.2962962);
    }

    /**
     * This make takes no discounting-illuminant flag, unlike androidx.core's, so the adaptation
     * degree d is always computed from luminance and surround. androidx.core's DEFAULT passes
     * false for that flag, so the results match.
     */
    static ViewingConditions make(float[] white, float adaptingLuminance, float backgroundLstar, float surround) {
        ViewingConditions vc = new ViewingConditions();
        float[][] m = CamUtils.XYZ_TO_CAM16RGB;
        float[] rgbW = new float[3];
        for (int i = 0; i < 3; i++) {
            rgbW[i] = white[0] * m[i][0] + white[1] * m[i][1] + white[2] * m[i][2];
        }
        float f = 0.8f + surround / 10.0f;
        vc.c = f >= 0.9f ? 0.59f + (0.69f - 0.59f) * (f - 0.9f) * 10.0f : 0.525f + (0.59f - 0.525f) * (f - 0.8f) * 10.0f;
        vc.nc = f;
        float d = f * (1.0f - (float) Math.exp((-adaptingLuminance - 42.0f) / 92.0f) / 3.6f);
        d = Math.max(0.0f, Math.min(1.0f, d));
        vc.rgbD = new float[3];
        for (int i = 0; i < 3; i++) {
            vc.rgbD[i] = d * (100.0f / rgbW[i]) + 1.0f - d;
        }
        float k = 1.0f / (5.0f * adaptingLuminance + 1.0f);
        float k4 = k * k * k * k;
        vc.fl = k4 * adaptingLuminance + 0.1f * (1.0f - k4) * (1.0f - k4) * (float) Math.cbrt(5.0 * adaptingLuminance);
        vc.flRoot = (float) Math.pow(vc.fl, 0.25);
        vc.n = (float) yFromLstar(backgroundLstar) / white[1];
        vc.z = 1.48f + (float) Math.sqrt(vc.n);
        vc.nbb = 0.725f / (float) Math.pow(vc.n, 0.2);
        vc.ncb = vc.nbb;
        float aw = 0.0f;
        float[] weights = {2.0f, 1.0f, 0.05f};
        for (int i = 0; i < 3; i++) {
            float p = (float) Math.pow(vc.fl * vc.rgbD[i] * rgbW[i] / 100.0, 0.42);
            aw += weights[i] * 400.0f * p / (p + 27.13f);
        }
        vc.aw = aw * vc.nbb;
        return vc;
    }
}
