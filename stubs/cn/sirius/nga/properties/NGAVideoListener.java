/*
 * Stand-in for the ad SDK's reward video callbacks: onCompletedAd comes when the video was
 * watched, before onCloseAd.
 */
package cn.sirius.nga.properties;

public interface NGAVideoListener extends NGAdListener {
    void onCompletedAd();
}
