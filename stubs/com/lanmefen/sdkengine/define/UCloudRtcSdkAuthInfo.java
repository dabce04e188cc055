// Stand-in for the UCloud RTC engine's join credentials: app id, room id, user id and room token.
package com.lanmefen.sdkengine.define;

public class UCloudRtcSdkAuthInfo {
    private String appId;
    private String token;
    private String roomId;
    private String uId;

    public void setAppId(String appId) { this.appId = appId; }
    public void setToken(String token) { this.token = token; }
    public void setRoomId(String roomId) { this.roomId = roomId; }
    public void setUId(String uId) { this.uId = uId; }

    public String getAppId() { return appId; }
    public String getToken() { return token; }
    public String getRoomId() { return roomId; }
    public String getUId() { return uId; }
}
