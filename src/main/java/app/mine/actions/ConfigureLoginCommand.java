package app.mine.actions;

import app.navigation.AppRouter;

// Around-advice closure that opens the address book.
public class ConfigureLoginCommand extends q.b.b.a.a {
    public ConfigureLoginCommand(Object[] state) {
        super(state);
    }

    /**
     * Ignores args and state, opens the address book with false, and returns null.
     */
    @Override
    public Object b(Object[] args) {
        AppRouter.getInstance().openAddressBook(false);
        return null;
    }
}
