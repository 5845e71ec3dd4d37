/*
 * Singleton value whose toString prints the Kotlin Unit name.
 */
package app.coroutines7;

public final class Unit {
  public static final Unit INSTANCE = new Unit();

  public String toString() {
    return "kotlin.Unit";
  }
}
