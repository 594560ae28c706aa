/*
 * Stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here: an empty frame
 * that layouts can hold; nothing is fetched and no ad is filled.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout
{
    public AdView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void loadAd(AdRequest request)
    {
    }
}
