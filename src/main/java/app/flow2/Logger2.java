package app.flow2;

/**
 * Приёмник строк лога.
 */
public interface Logger2 {
   /**
    * Выводит одну строку лога.
    */
   void log(String message);
}
