/*
 * Resolves a hostname to a list of all its addresses.
 */
package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

public final class DnsResolver {
    public static List lookupAllAddresses(String str) {
        try {
            // A null name becomes UnknownHostException instead of reaching the platform lookup.
            if (str == null) {
                throw new UnknownHostException("hostname == null");
            }
            try {
                // Arrays.asList gives a fixed-size list backed by the returned array.
                return Arrays.asList(InetAddress.getAllByName(str));
            } catch (NullPointerException e) {
                UnknownHostException unknownHostException = new UnknownHostException(StringHelper.concatStrings("Broken system behaviour for dns lookup of ", str));
                // Keeps the NullPointerException as the cause so its stack trace survives.
                unknownHostException.initCause(e);
                throw unknownHostException;
            }
        } catch (Throwable th) {
            // Rethrows unchecked, so UnknownHostException reaches callers without being declared.
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable propagates as is.
        throw (T) thrown;
    }
}
