package app.mine.actions;

import app.navigation.AppRouter;

// Around-advice closure that opens the settings page.
public class SettingsRouteCommand extends q.b.b.a.a {
    public SettingsRouteCommand(Object[] state) {
        super(state);
    }

    /**
     * Ignores args and always returns null after navigating to "/mine/settings".
     */
    @Override
    public Object b(Object[] args) {
        AppRouter.getInstance();
        g.b.a.a.b.a.b().a("/mine/settings").navigation();
        return null;
    }
}
