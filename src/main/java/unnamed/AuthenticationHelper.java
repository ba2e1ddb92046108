/*
 * Returns null for any route and response; neither argument is read.
 */
package unnamed;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public final class AuthenticationHelper {
    public static Request authenticateRequest(Route route, Response response) {
        return null;
    }
}
