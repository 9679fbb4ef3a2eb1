// Stand-in for the ad wrapper library's interstitial model (the com.ads.sapp ad library is not served here).
package admodel;

/** An interstitial request. The stand-in AdManager never fills one: no ad network is reachable here. */
public class InterstitialAd {
    public boolean isLoaded() {
        return false;
    }
}
