// Stand-in for the DivKit (Yandex Div) library, which no registry here serves: only the template types and constant expressions the app declares.
package com.yandex.div.internal.parser;

import java.util.List;

/** Checks a parsed list as a whole. */
public interface ListValidator<T> {
    boolean isValid(List<T> list);
}
