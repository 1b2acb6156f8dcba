/*
 * Compares two values, placing null before any non-null value and treating two nulls as equal.
 */
package util.compare;

public class NullSafeComparison {

  public static int compareNullable(Comparable a,Comparable b) {
    if (a==b) return 0;
    if (a==null) return -1;
    if (b==null) return 1;
    return a.compareTo(b);
  }

}
