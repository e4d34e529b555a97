/*
 * Static holder: a final a built at class load, and a settable b.
 */
package L6;

public abstract class f_2 {
    public static Y5.c_2 b;
    public static final Y5.c_2 a = new Y5.c_2(null, null, null, 6);
}
