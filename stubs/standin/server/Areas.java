/*
 * Part of the stand-in for the app's own server (see StandInServer): the one list of the areas
 * whose endpoints the server answers. A new area is a class with a register(Routes) method,
 * added here.
 */
package standin.server;

final class Areas {

    private Areas() {
    }

    static void registerAll(Routes routes, ServerState state) {
        new AccountArea(state).register(routes);
        new CommentArea(state).register(routes);
        new ContentArea(state).register(routes);
        new MediaArea(state).register(routes);
        new SearchArea(state).register(routes);
        new UserArea(state).register(routes);
        new StartArea(state).register(routes);
        new DownloadArea(state).register(routes);
        new FeedArea(state).register(routes);
        new TribeArea(state).register(routes);
        new GameArea(state).register(routes);
        new MessageArea(state).register(routes);
    }
}
