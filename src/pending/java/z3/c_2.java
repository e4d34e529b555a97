/*
 * Abstract base that declares j1_2 without implementing any of its methods, leaving them to
 * subclasses.
 */
package z3;

import B3.j1_2;

public abstract class c_2 implements j1_2 {
}
