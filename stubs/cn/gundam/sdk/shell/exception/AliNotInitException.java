/*
 * Stand-in for the game SDK's error for a call made before a successful init.
 */
package cn.gundam.sdk.shell.exception;

public class AliNotInitException extends Exception {
}
