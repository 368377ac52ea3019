/*
 * Small string helpers: join appends to the caller's builder and so changes it, while concat
 * builds a new string; builder only forwards to newBuilder.
 */
package app.core.text.util;

public class SpanTextUtils {
    public static String join(StringBuilder prefix, String middle, String suffix) {
        return prefix.append(middle).append(suffix).toString();
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder builder(String start) {
        return newBuilder(start);
    }
}
