/*
 * Part of the stand-in for the app's own server (see StandInServer): the route table. Each area
 * registers its handlers here from its register method; Areas lists the areas.
 */
package standin.server;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Routes {

    /** An API endpoint: returns the "data" of the envelope, or throws ApiError. */
    public interface Api {
        Object handle(ApiRequest request) throws ApiError;
    }

    /** A page of the web host: returns its HTML, or null when there is no such page. */
    public interface Page {
        String handle(ApiRequest request, String path);
    }

    private final Map<String, Api> api = new LinkedHashMap<>();
    private final Map<String, Page> pages = new LinkedHashMap<>();

    /** Registers an API endpoint by its path under the API host, such as "phoneLogin". */
    public Routes api(String path, Api handler) {
        if (api.put(path, handler) != null) {
            throw new IllegalStateException("endpoint registered twice: " + path);
        }
        return this;
    }

    /** Registers the pages of the web host whose path starts with the prefix, such as "appi/". */
    public Routes page(String prefix, Page handler) {
        pages.put(prefix, handler);
        return this;
    }

    Api api(String path) {
        return api.get(path);
    }

    String page(ApiRequest request, String path) {
        for (Map.Entry<String, Page> entry : pages.entrySet()) {
            if (path.startsWith(entry.getKey())) {
                String html = entry.getValue().handle(request, path);
                if (html != null) {
                    return html;
                }
            }
        }
        return null;
    }
}
