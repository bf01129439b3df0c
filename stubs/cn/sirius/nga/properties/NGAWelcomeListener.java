/*
 * Stand-in for the ad SDK's splash ad callbacks: onTimeTickAd gives the milliseconds left.
 */
package cn.sirius.nga.properties;

public interface NGAWelcomeListener extends NGAdListener {
    void onTimeTickAd(long millisLeft);
}
