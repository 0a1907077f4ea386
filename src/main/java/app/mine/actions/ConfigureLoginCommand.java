/*
 * Around-advice proceed body that ignores its state and arguments and asks AppRouter to open the
 * address book with the flag false.
 */
package app.mine.actions;

import app.navigation.AppRouter;

// Around-advice closure that opens the address book.
public class ConfigureLoginCommand extends org.aspectj.runtime.internal.AroundClosure {
    public ConfigureLoginCommand(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        AppRouter.getInstance().openAddressBook(false);
        return null;
    }
}
