/*
 * Holds a single static volatile instance reference, so a write from one thread is visible to
 * readers on other threads.
 */
package app.settings.instance;

public class SettingsInstanceHolder {
    public static volatile SettingsInstanceHolder instance;
}
