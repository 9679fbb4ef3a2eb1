// Stand-in for Google Mobile Ads' com.google.android.gms.ads.nativead.NativeAd (play-services-ads is not served here).
package com.google.android.gms.ads.nativead;

/** A loaded native ad. The stand-in ad wrapper never loads one, so no instance is ever made here. */
public abstract class NativeAd {
}
