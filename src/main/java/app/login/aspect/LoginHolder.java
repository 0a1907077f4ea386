package app.login.aspect;

import android.app.Application;

import app.login.LoginAssistant;

/**
 * Holds the application and its login assistant once UserApplication has set them; the login
 * filter reads both from here.
 */
public class LoginHolder {
    public static LoginHolder instance;

    public Application application;
    public LoginAssistant assistant;

    public static LoginHolder getInstance() {
        if (instance == null) {
            synchronized (LoginHolder.class) {
                if (instance == null) {
                    instance = new LoginHolder();
                }
            }
        }
        return instance;
    }
}
