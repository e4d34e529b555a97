/*
 * Interface with a single method, c, that returns a V0.a_2.
 */
package M0;

public interface w_2 {
    V0.a_2 c();
}
