/*
 * Stand-in for the ad SDK's controller of one loaded ad.
 */
package cn.sirius.nga.properties;

public interface NGAdController {
    void showAd();

    void closeAd();
}
