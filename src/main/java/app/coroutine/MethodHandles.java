/*
 * Immutable holder for three reflected methods. The constructor takes them in the order getter,
 * invoker, setter.
 */
package app.coroutine;

import java.lang.reflect.Method;

/**
 * Три метода, найденные через рефлексию.
 */
public final class MethodHandles {
   public final Method getter;
   public final Method invoker;
   public final Method setter;

   public MethodHandles(Method method, Method method2, Method method3) {
      this.getter = method;
      this.setter = method3;
      this.invoker = method2;
   }
}
