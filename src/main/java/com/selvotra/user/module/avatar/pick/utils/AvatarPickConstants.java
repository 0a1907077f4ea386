/*
 * Request codes 100 and 101, and two keys for passing data into and back out of avatar picking.
 */
package com.selvotra.user.module.avatar.pick.utils;

public class AvatarPickConstants {
    public final static int REQUEST_CODE_GO_TO_AVATAR_PICK = 100;
    public final static int REQUEST_CODE_AVATAR_PICK = 101;
    public final static String KEY_DATA_GO_TO_AVATAR_PICK = "data_go_to_avatar_pick";
    public final static String KEY_DATA_AVATAR_PICK = "data_avatar_pick";
}
