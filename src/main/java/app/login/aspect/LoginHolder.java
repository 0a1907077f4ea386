package app.login.aspect;

/**
 * This class only declares a static instance field and never assigns it.
 */
public class LoginHolder {
    public static LoginHolder instance;
}
