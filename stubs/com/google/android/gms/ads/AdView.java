// Stand-in for the Google Mobile Ads SDK banner view com.google.android.gms.ads.AdView (not served here).
// It never shows ad content: loading only records the request.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
        // no ad network here: the banner stays empty
    }
}
