// Stand-in for the JPush client's CustomMessage: a custom (in-app) push message.
package cn.jpush.android.api;

public class CustomMessage {
    public String message;
    public String extra;
}
