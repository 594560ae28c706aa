/*
 * Stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here: no ad is ever
 * filled, so onAdLoaded is never called.
 */
package com.google.android.gms.ads;

public abstract class AdListener
{
    public void onAdLoaded()
    {
    }
}
