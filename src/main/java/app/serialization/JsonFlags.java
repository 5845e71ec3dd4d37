/*
 * Mutable holder of six boolean flags, all false by default.
 */
package app.serialization;

public final class JsonFlags {

  public boolean flagA;
  public boolean flagB;
  public boolean flagC;
  public boolean flagD;
  public boolean flagE;
  public boolean flagF;
}
