/*
 * Declares a single static volatile BusHolder reference and no other members.
 */
package user.mine.bus;

public class BusHolder {

        public static volatile BusHolder instance;
    }
