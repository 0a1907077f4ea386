package app.avatar.upload;

/**
 * Where profile photos are uploaded, and the hosts their URLs are built on.
 */
public class AvatarUploadConstants {

    // upload folder (and tag) of profile photos
    public static final String VALUE = "profile_photo";

    // 七牛域名
    public static final String DOMAIN_QN = "http://media-cdn.example/";
    // AWS 域名: the bucket's public address, set by the system property ido.media.url
    public static final String DOMAIN_AWS = System.getProperty("ido.media.url", "https://media-bucket.example/");
}
