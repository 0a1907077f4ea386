/*
 * Holds only a volatile static instance field, visible across threads once set.
 */
package app.avatar.util;

public class AvatarManager {

    public static volatile AvatarManager instance;

}
