/*
 * Small static helpers for ints and strings, plus a table of the numbers 1 to 28 that copyPrefix
 * copies from.
 */
package app.util3;

public abstract class IntArrays {
  public static final int[] numbers = {
    1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26,27,28
  };

  public static Integer minusOneOrNull(int value) {
    // 0 gives null; any other value gives one less, so 1 gives 0.
    if (value == 0) return null;
    return value - 1;
  }

  public static boolean isEqual(int value, int other) {
    // 0 is refused with a NullPointerException before any comparison.
    if (value == 0) throw null;
    return value == other;
  }

  public static StringBuilder builderOf(String text) {
    return new StringBuilder().append(text);
  }

  public static StringBuilder concatToBuilder(String text, String suffix) {
    return new StringBuilder().append(text).append(suffix);
  }

  public static int decrement(int value) {
    if (value == 0) throw null;
    return value - 1;
  }

  public static int[] copyPrefix(int length) {
    int[] copy = new int[length];
    // length must lie in 0..28: a larger value makes arraycopy throw IndexOutOfBoundsException,
    // and a negative one fails at the array creation; copyPrefix(3) gives {1, 2, 3}.
    System.arraycopy(numbers, 0, copy, 0, length);
    return copy;
  }
}
