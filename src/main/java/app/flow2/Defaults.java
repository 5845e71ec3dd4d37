/*
 * Static zero constant; loading the class also creates a lazy over LazyFactory kind 0.
 */
package app.flow2;

public abstract class Defaults {
   public static final int DEFAULT_VALUE;

   static {
      DEFAULT_VALUE = 0;
      kotlin.LazyKt.lazy(new LazyFactory(0));
   }
}
