/*
 * Stand-in for the ad SDK's interstitial controller: cancelAd drops an ad not yet shown.
 */
package cn.sirius.nga.properties;

public interface NGAInsertController extends NGAdController {
    void cancelAd();
}
