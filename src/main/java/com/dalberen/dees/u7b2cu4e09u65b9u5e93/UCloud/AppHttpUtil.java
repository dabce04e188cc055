/*
 * Builds a room token locally and wraps it in a JSON reply string. The one shared instance holds
 * no state.
 */
package com.dalberen.dees.u7b2cu4e09u65b9u5e93.UCloud;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 房间 Token：base64url(userId:roomId:appId) + "." + hex(HmacSHA256(应用KEY, userId:roomId:appId))
 */
public class AppHttpUtil {

    private static final AppHttpUtil instance = new AppHttpUtil();

    public static AppHttpUtil getInstance() {
        return instance;
    }

    /** 返回 {"data":{"token":"..."}} */
    public String getTestRoomToken(String userId, String roomId, String appId) throws Exception {
        byte[] payload = (userId + ":" + roomId + ":" + appId).getBytes(StandardCharsets.UTF_8);
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(UCloudRtcSDK.应用KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        // The base64url payload, a '.', and the 64 hex digits from the 32-byte MAC contain no
        // quote or backslash, so the token goes into the JSON without escaping.
        StringBuilder token = new StringBuilder(Base64.getUrlEncoder().withoutPadding().encodeToString(payload)).append('.');
        for (byte b : mac.doFinal(payload)) {
            // The mask turns byte -16 into the int 240, which prints as f0.
            token.append(String.format("%02x", b & 0xff));
        }
        return "{\"data\":{\"token\":\"" + token + "\"}}";
    }
}
