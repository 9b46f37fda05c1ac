package allaren;

import java.util.Comparator;

public final class CipherSuiteOrderComparator implements Comparator {

    public static final CipherSuiteOrderComparator instance;

    static {
        CipherSuiteOrderComparator cipherSuiteOrderComparator = new CipherSuiteOrderComparator();
        instance = cipherSuiteOrderComparator;
    }

    // Compares names character by character, skipping the first four characters.
    @Override
    public final int compare(Object first, Object second) {
        String firstName = (String) first;
        String secondName = (String) second;
        int min = Math.min(firstName.length(), secondName.length());
        // Starting at index 4 keeps the four-character prefix, such as "TLS_" against "SSL_", out
        // of the ordering.
        int i = 4;
        while (true) {
            int result = -1;
            // When one name is a prefix of the other past index 4, the shorter sorts first, e.g.
            // "TLS_AES" before "TLS_AES_128". Names of four characters or fewer compare by length
            // alone.
            if (i >= min) {
                int length = firstName.length();
                int length2 = secondName.length();
                if (length != length2) {
                    if (length >= length2) {
                        result = 1;
                    }
                } else {
                    result = 0;
                }
                return result;
            }
            char charAt = firstName.charAt(i);
            char charAt2 = secondName.charAt(i);
            if (charAt != charAt2) {
                if (charAt >= charAt2) {
                    result = 1;
                }
                return result;
            }
            i++;
        }
    }
}
