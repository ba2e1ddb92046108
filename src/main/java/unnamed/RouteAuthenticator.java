/*
 * OkHttp authenticator that consults AuthenticationHelper, then returns null, which tells OkHttp
 * not to retry the challenged request.
 */
package unnamed;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public final class RouteAuthenticator implements Authenticator {
    public static final RouteAuthenticator INSTANCE = new RouteAuthenticator();

    private RouteAuthenticator() {
    }

    @Override
    public final Request authenticate(Route route, Response response) {
        // The helper's result is discarded.
        AuthenticationHelper.authenticateRequest(route, response);
        return null;
    }
}
