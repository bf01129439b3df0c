/*
 * Stand-in for the ad SDK's banner controller.
 */
package cn.sirius.nga.properties;

public interface NGABannerController extends NGAdController {
}
