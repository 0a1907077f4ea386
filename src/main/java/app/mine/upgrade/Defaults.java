/*
 * Holds one shared zero constant, used for QR margins, logo sizes and pixel-array offsets.
 */
package app.mine.upgrade;

public class Defaults {

    public static final int ZERO = 0;

}
