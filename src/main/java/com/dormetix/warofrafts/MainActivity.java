/*
 * Hosts the Unity player and connects it to the UCGameSdk game SDK. onCreate registers the event
 * receiver before starting SDK init, so the receiver is already in place when init results come
 * back, and then asks PolyProxy to reshow its reward, interstitial and banner ads. login, doPay
 * and exit forward to the SDK singleton. Both back-key paths lead into exit, and the process is
 * ended through exitApp either by the exit event handler or when the SDK exit call throws.
 */
package com.dormetix.warofrafts;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.belvilin.ads.unity.PolyProxy;
import com.unity3d.player.UnityPlayerActivity;

public class MainActivity extends UnityPlayerActivity {

    private String TAG = "ucgamesasdk";

    /**
     * 事件接受器
     */
    private SDKEventReceiver receiver = new SDKEventReceiver() {

        // Ends the process straight from the callback thread through exitApp, with no switch to
        // the UI thread.
        @Subscribe(event = 15)
        private void onExit(String msg) {
            Log.d(TAG, "ON_EXIT_SUCC");
            exitApp();

        }

        @Subscribe(event = 16)
        private void onExitCanceled(String msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });
        }

        @Subscribe(event = 4)
        private void onLoginSucc(final String sid) {

            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (TextUtils.isEmpty(sid)) {
                        return;
                    }
                }
            });

        }

        @Subscribe(event = 5)
        private void onLoginFailed(String msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });
        }

        @Subscribe(event = 1)
        private void onInitSucc() {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });
        }

        @Subscribe(event = 2)
        private void onInitFailed(String msg) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        @Subscribe(event = 7)
        private void onPaySucc(final Bundle bundle) {

            //pay succ

            // The posted Runnable reads this same bundle, not a copy, so it may already see the
            // "result" key added below.
            runOnUiThread(new Runnable() {


                @Override
                public void run() {
                    Toast.makeText(MainActivity.this, ">> 支付成功", Toast.LENGTH_LONG).show();
                    Log.d(TAG, "此处为支付成功回调: callback data = " + bundle.getString("response"));
                }
            });

            bundle.getString("response");

            // This runs after the toast Runnable has only been queued, so the log line below
            // prints the bundle with this extra key.
            bundle.putString("result", "00");

            Log.d(TAG, "pay succ" + bundle);

        }

        @Subscribe(event = 8)
        private void onPayFail(String msg) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MainActivity.this, ">> 支付失败", Toast.LENGTH_LONG).show();
                }
            });

            Log.d(TAG, "pay exit");
        }

    };

    /**
     * Wraps a fixed game id and portrait orientation under the "gameParams" key and starts SDK
     * init with this activity. An AliLackActivityException is only printed, so the activity keeps
     * running without an initialised SDK.
     */
    private void ucSdkInit() {

        ParamInfo gameParamInfo = new ParamInfo();
        gameParamInfo.setGameId(621100);  //cp 需要游戏在UC开放平台的游戏ID
        //游戏可根据项目需要设置相应的横竖屏显示设置
        gameParamInfo.setOrientation(UCOrientation.PORTRAIT);

        SDKParams sdkParams = new SDKParams();
        sdkParams.put("gameParams", gameParamInfo);
        try {
            UCGameSdk.defaultSdk().initSdk(MainActivity.this, sdkParams);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver must be registered before ucSdkInit so the init result events have a
        // handler to reach.
        UCGameSdk.defaultSdk().registerSDKEventReceiver(receiver);
        ucSdkInit();
        PolyProxy.ReshowRewardAd(this);
        PolyProxy.ReshowInterstitialAd(this);
        PolyProxy.ReshowBannerAd(this);
    }

    public void login() {
        //请确保是否正确执行了初始化，建议打印初始化返回值

        try {
            // Both SDK exceptions are printed and swallowed, so the caller gets no sign that login
            // did not start.
            UCGameSdk.defaultSdk().login(MainActivity.this, null);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        } catch (AliNotInitException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        //exit sdk
        exit(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default finish does not run and the SDK
        // exit flow decides whether the app closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //exit sdk
            exit(null);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 开启sdk的支付页面
     */
    public void doPay() {

        //实例SDKParams
        SDKParams sdkParams = new SDKParams();

        sdkParams.put("app_name", "坦克大战");
        sdkParams.put("product_name", "金币");
        sdkParams.put("order_amount", "0.1");
        sdkParams.put("notify_url", "http://192.168.1.1/notifypage.do");
        sdkParams.put("attach_info", "你的透传参数");//透传参数
        // The id is a fixed prefix joined to the current epoch milliseconds; for example, 123 ms
        // gives "2016000123". Two calls in the same millisecond get the same id.
        sdkParams.put("cp_order_id", "2016000" + System.currentTimeMillis() + "");
        try {
            UCGameSdk.defaultSdk().pay(MainActivity.this, sdkParams);//调用sdk的支付方法

        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "charge failed - Exception: " + e.toString() + "\n");
        }
    }

    public void exit(View v) {
        //..游戏中需要退出时调用
        try {
            // If this call throws, the catch below falls back to exitApp, so a back press still
            // ends the app.
            UCGameSdk.defaultSdk().exit(MainActivity.this, null);
        } catch (Exception e) {
            e.printStackTrace();
            exitApp();
        }

    }

    /**
     * 退出游戏进程
     */
    private void exitApp() {
        // Finishes the activity, brings the home screen to the front, and then kills this process.
        // After the kill, later lifecycle callbacks of this activity cannot be relied on to run.
        finish();
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(startMain);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

}
