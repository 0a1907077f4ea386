/*
 * Event ids in the 0x16000 block: request 0x16001 and response 0x16002 serve as types, with the
 * common target at 0x16100.
 */
package com.selvotra.user.module.mine.model.event;

import com.selvotra.common.mvx.event.Event;

public class ConnectServerEvent extends Event {

    private static final int CONNECT_SERVER_BASE = 0x16000;

    public static final int TYPE_CONNECT_SERVER_REQUEST = CONNECT_SERVER_BASE + 0x01;

    public static final int TYPE_CONNECT_SERVER_RESPONSE = CONNECT_SERVER_BASE + 0x02;

    public static final int TARGET_CONNECT_SERVER_COMMON = CONNECT_SERVER_BASE + 0x100;
}
