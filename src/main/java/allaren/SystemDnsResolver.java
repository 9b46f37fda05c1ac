/*
 * Resolves host names for OkHttp through InetAddress.getAllByName and returns all resolved
 * addresses as a list.
 */
package allaren;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dns;

public final class SystemDnsResolver implements Dns {

    public static final SystemDnsResolver instance = new SystemDnsResolver();

    @Override public final List lookup(String hostname) throws UnknownHostException {
        if (hostname != null) {
            try {
                return Arrays.asList(InetAddress.getAllByName(hostname));
            } catch (NullPointerException e) {
                UnknownHostException unknownHostException = new UnknownHostException("Broken system behaviour for dns lookup of " + hostname);
                unknownHostException.initCause(e);
                throw unknownHostException;
            }
        } else {
            // A null hostname fails here rather than reaching the resolver.
            throw new UnknownHostException("hostname == null");
        }
    }
}
