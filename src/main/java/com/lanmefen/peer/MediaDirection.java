/*
 * Declares four constants naming a stream's send/receive direction states.
 */
package com.lanmefen.peer;

public enum MediaDirection {
    U_RTC_INACTIVE,
    U_RTC_SEND_RECV,
    U_RTC_SEND_ONLY,
    U_RTC_RECV_ONLY
}
