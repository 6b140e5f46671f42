/*
 * Part of the stand-in for the app's own server (see StandInServer): what the app asks for at its
 * start. startPage answers the start image sized for the screen (the media host serves it), and
 * downloadModuleFlag the server-side switch that shows the download module (1: shown), and
 * aboutApp the about page from the seed's "pages".
 */
package standin.server;

import com.alibaba.fastjson.JSONObject;

final class StartArea {

    /** The switch's value; the server has no endpoint that changes it. */
    private final int showDownloadModule = 1;

    private final ServerState state;

    StartArea(ServerState state) {
        this.state = state;
    }

    void register(Routes routes) {
        routes.api("startPage", this::startPage)
                .api("downloadModuleFlag", this::downloadModuleFlag)
                .page("aboutApp", this::textPage);
    }

    private Object startPage(ApiRequest request) {
        int width = request.intParam("width", 1080);
        int height = request.intParam("height", 1920);
        JSONObject page = new JSONObject(true);
        page.put("width", width);
        page.put("height", height);
        page.put("imageUrl", "start/" + width + "x" + height + ".png");
        return page;
    }

    private String textPage(ApiRequest request, String name) {
        JSONObject page = state.find("pages", "name", name);
        return page == null ? null : "<html><head><title>" + page.getString("title") + "</title></head><body><p>"
                + page.getString("text") + "</p></body></html>";
    }

    private Object downloadModuleFlag(ApiRequest request) {
        return showDownloadModule;
    }
}
