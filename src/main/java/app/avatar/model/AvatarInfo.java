/*
 * Plain data holder for an avatar result's code, enabled flag, tag, text and message.
 */
package app.avatar.model;

public class AvatarInfo {


    public int     code;
    public boolean enabled;
    public String  tag;
    public String  text;
    public String  message;

}
