/*
 * Stand-in for the ad SDK's reward video controller: hasCacheAd is true from onReadyAd until the
 * ad is shown or destroyAd drops it.
 */
package cn.sirius.nga.properties;

public interface NGAVideoController extends NGAdController {
    boolean hasCacheAd();

    void destroyAd();
}
