package app.chat.message;

import java.security.SecureRandom;

/**
 * Subclasses inherit only the static initializer; the class declares no members.
 */
public abstract class SecureRandomBase {
    static {
        // Created once when the class loads; the instance is not kept
        new SecureRandom();
    }

}
