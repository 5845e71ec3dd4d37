package app.flow2;

public abstract class Defaults {
   public static final int DEFAULT_VALUE;

   static {
      DEFAULT_VALUE = 0;
      // Runs once, on first use of this class, with LazyFactory code 0.
      com.bumptech.glide.d_2.l0(new LazyFactory(0));
   }
}
