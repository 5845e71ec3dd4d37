package app.coroutine;

// Упаковка идёт через конструкторы, а не через кэширующие Integer.valueOf/Long.valueOf.
public abstract class BoxingUtils {
   public static final MethodHandles EMPTY_HOLDER = new MethodHandles(null, null, null);
   public static MethodHandles cachedHolder;

   public static final Integer boxInt(int i) {
      // Each call allocates, so results are never the same reference; compare with equals.
      return new Integer(i);
   }

   public static final Long boxLong(long j) {
      return new Long(j);
   }
}
