/*
 * Stand-in for the game SDK's screen orientation setting.
 */
package cn.gundam.sdk.shell.open;

public enum UCOrientation {
    PORTRAIT
}
