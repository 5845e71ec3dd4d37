/*
 * Wraps a mutable, initially empty, untyped ArrayList of elements.
 */
package app.serialization;

import java.util.ArrayList;

public final class JsonElementList {

  public final ArrayList elements;

  public JsonElementList() {
    this.elements = new ArrayList();
  }
}
