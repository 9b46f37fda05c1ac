/*
 * OkHttp authenticator that returns null for every challenge, so OkHttp makes no credentialed
 * retry and hands back the challenge response.
 */
package allaren;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public final class NullAuthenticator implements Authenticator {

    public static final NullAuthenticator instance = new NullAuthenticator();

    @Override public final Request authenticate(Route route, Response response) {
        return null;
    }
}
