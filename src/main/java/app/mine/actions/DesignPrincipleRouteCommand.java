package app.mine.actions;

import app.navigation.AppRouter;

// Around-advice closure that opens the design principle page.
public class DesignPrincipleRouteCommand extends q.b.b.a.a {
    public DesignPrincipleRouteCommand(Object[] state) {
        super(state);
    }

    /**
     * Ignores args and always returns null after navigating to "/mine/design/principle".
     */
    @Override
    public Object b(Object[] args) {
        AppRouter.getInstance();
        g.b.a.a.b.a.b().a("/mine/design/principle").navigation();
        return null;
    }
}
