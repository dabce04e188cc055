// Stand-in for the JPush client's NotificationMessage: the notification a user opened.
package cn.jpush.android.api;

public class NotificationMessage {
    public String notificationExtras;
}
