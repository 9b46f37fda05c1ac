package allaren;

/**
 * String building used by the log and error messages.
 */
public final class StringBuilderProvider {

    /**
     * A new StringBuilder that starts with the given text.
     */
    public static StringBuilder of(String start) {
        return new StringBuilder(start);
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
