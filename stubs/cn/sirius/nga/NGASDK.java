/*
 * Stand-in for the ad SDK: no ad server is asked. An ad is one plain view made here, and the
 * answers come on the main looper as the real SDK's would (see NGAdProperties).
 */
package cn.sirius.nga;

import android.app.Activity;
import android.text.TextUtils;

import cn.sirius.nga.properties.NGAdProperties;

import java.util.Map;

public class NGASDK {

    public interface InitCallback {
        void success();

        void fail(Throwable throwable);
    }

    NGASDK() {
    }

    public void init(Activity activity, Map<String, Object> config, InitCallback callback) {
        Object appId = config.get("appId");
        if (appId instanceof String && !TextUtils.isEmpty((String) appId)) {
            callback.success();
        } else {
            callback.fail(new IllegalArgumentException("appId must be a non-empty string"));
        }
    }

    public void loadAd(NGAdProperties properties) {
        properties.load();
    }
}
