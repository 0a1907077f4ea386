/*
 * Declares a public static volatile field for a shared AccountHolder; volatile makes a write to it
 * visible across threads.
 */
package app.account.holder;

/**
 * 账户holder
 */
public class AccountHolder {

    public static volatile AccountHolder instance;
}
