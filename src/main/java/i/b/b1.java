package i.b;

/**
 * Getter and setter pairs for the url and urlName fields.
 */
public interface b1 {

    String realmGet$url();

    void realmSet$url(String value);

    String realmGet$urlName();

    void realmSet$urlName(String value);
}
