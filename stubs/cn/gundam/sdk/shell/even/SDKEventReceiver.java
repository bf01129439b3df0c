/*
 * Stand-in for the game SDK's event receiver: the SDK calls the receiver's methods that carry
 * @Subscribe with the event's number.
 */
package cn.gundam.sdk.shell.even;

public abstract class SDKEventReceiver {
}
