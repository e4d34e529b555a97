package util;

/** String concatenation outlined by the compiler: the prefix, then the value. */
public final class JoinUtils {

    private JoinUtils() {
    }

    public static String concat(Object value, String prefix) {
        return prefix + value;
    }
}
