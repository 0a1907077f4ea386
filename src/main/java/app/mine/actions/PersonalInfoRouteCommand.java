package app.mine.actions;

import app.navigation.AppRouter;

// Around-advice closure that opens the personal info page.
public class PersonalInfoRouteCommand extends q.b.b.a.a {
    public PersonalInfoRouteCommand(Object[] state) {
        super(state);
    }

    /**
     * Ignores args and always returns null after navigating to "/mine/personal/info".
     */
    @Override
    public Object b(Object[] args) {
        AppRouter.getInstance();
        g.b.a.a.b.a.b().a("/mine/personal/info").navigation();
        return null;
    }
}
