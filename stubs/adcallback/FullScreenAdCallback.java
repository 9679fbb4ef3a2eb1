// Stand-in for the ad wrapper library's splash-banner callback (the com.ads.sapp ad library is not served here).
package adcallback;

/** The splash banner step is over; the splash then picks its full-screen ad. */
public class FullScreenAdCallback {
    public void onAdDismissed() {
    }
}
