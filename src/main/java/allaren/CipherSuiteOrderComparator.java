/*
 * Orders strings by their characters from index 4 onward, so a shared four-character prefix never
 * affects the result. When one string runs out first, the shorter one sorts first. A single shared
 * instance is exposed for callers.
 */
package allaren;

import java.util.Comparator;

public final class CipherSuiteOrderComparator implements Comparator<String> {

    public static final CipherSuiteOrderComparator instance = new CipherSuiteOrderComparator();

    // Compares names character by character, skipping the first four characters.
    @Override
    public final int compare(String firstName, String secondName) {
        int min = Math.min(firstName.length(), secondName.length());
        // Names that differ only in their first four characters compare as equal, and names of
        // four characters or fewer compare by length alone; "TLS_" against "TLS_A" gives -1.
        int i = 4;
        while (true) {
            int result = -1;
            // Once the shorter name is exhausted, length decides: equal lengths give 0, a longer
            // first name gives 1, and a shorter one keeps the default -1.
            if (i >= min) {
                int firstLength = firstName.length();
                int secondLength = secondName.length();
                if (firstLength != secondLength) {
                    if (firstLength >= secondLength) {
                        result = 1;
                    }
                } else {
                    result = 0;
                }
                return result;
            }
            char firstChar = firstName.charAt(i);
            char secondChar = secondName.charAt(i);
            if (firstChar != secondChar) {
                // The first differing character decides by its UTF-16 value, so 'A' against 'B' at
                // index 4 returns -1.
                if (firstChar >= secondChar) {
                    result = 1;
                }
                return result;
            }
            i++;
        }
    }
}
