/*
 * Stand-in for the game SDK (sign-in, billing, exit): no server is asked. Sign-in answers with a
 * new random session id; billing answers unpaid unless a test's own call of setPaid switches it;
 * exit answers that the player confirmed. Answers reach the registered receiver's @Subscribe
 * methods.
 */
package cn.uc.gamesdk;

import android.app.Activity;
import android.os.Bundle;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.param.SDKParams;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.UUID;

public class UCGameSdk {

    private static final int INIT_SUCCEEDED = 1;
    private static final int INIT_FAILED = 2;
    private static final int LOGIN_SUCCEEDED = 4;
    private static final int PAY_SUCCEEDED = 7;
    private static final int PAY_FAILED = 8;
    private static final int EXIT_CONFIRMED = 15;

    private static final UCGameSdk sSdk = new UCGameSdk();

    private SDKEventReceiver receiver;
    private boolean initialized;
    private boolean paid;

    public static UCGameSdk defaultSdk() {
        return sSdk;
    }

    public void registerSDKEventReceiver(SDKEventReceiver receiver) {
        this.receiver = receiver;
    }

    /** Only a test calls this: the billing stand-in answers unpaid until then. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void initSdk(Activity activity, SDKParams params) throws AliLackActivityException {
        if (activity == null) {
            throw new AliLackActivityException();
        }
        Object info = params == null ? null : params.get("gameParams");
        initialized = info instanceof ParamInfo && ((ParamInfo) info).getGameId() > 0;
        if (initialized) {
            send(INIT_SUCCEEDED, null);
        } else {
            send(INIT_FAILED, "gameParams needs a ParamInfo with a game id above 0");
        }
    }

    public void login(Activity activity, String extra) throws AliLackActivityException, AliNotInitException {
        check(activity);
        send(LOGIN_SUCCEEDED, UUID.randomUUID().toString());
    }

    public void pay(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        check(activity);
        if (!paid) {
            send(PAY_FAILED, "the order was not paid");
            return;
        }
        Bundle result = new Bundle();
        result.putString("response", "cp_order_id=" + params.get("cp_order_id")
                + "&order_amount=" + params.get("order_amount"));
        send(PAY_SUCCEEDED, result);
    }

    public void exit(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        check(activity);
        send(EXIT_CONFIRMED, "the player confirmed the exit");
    }

    private void check(Activity activity) throws AliLackActivityException, AliNotInitException {
        if (activity == null) {
            throw new AliLackActivityException();
        }
        if (!initialized) {
            throw new AliNotInitException();
        }
    }

    private void send(int event, Object argument) {
        if (receiver == null) {
            return;
        }
        for (Method method : receiver.getClass().getDeclaredMethods()) {
            Subscribe subscribe = method.getAnnotation(Subscribe.class);
            if (subscribe == null || subscribe.event() != event) {
                continue;
            }
            method.setAccessible(true);
            try {
                if (method.getParameterCount() == 0) {
                    method.invoke(receiver);
                } else {
                    method.invoke(receiver, argument);
                }
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
