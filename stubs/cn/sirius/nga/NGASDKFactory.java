/*
 * Stand-in for the ad SDK's factory: it hands out the one stand-in SDK.
 */
package cn.sirius.nga;

public class NGASDKFactory {

    private static final NGASDK sSdk = new NGASDK();

    public static NGASDK getNGASDK() {
        return sSdk;
    }
}
