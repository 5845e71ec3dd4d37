// Stand-in for the DivKit (Yandex Div) library, which no registry here serves: only the template types and constant expressions the app declares.
package com.yandex.div.internal.parser;

/** Checks a single parsed value. */
public interface ValueValidator<T> {
    boolean isValid(T value);
}
