// Stand-in for the DivKit (Yandex Div) library, which no registry here serves: only the template types and constant expressions the app declares.
package com.yandex.div.internal;

/** Receiver of the library's failed assertions; the app calls none of its methods. */
public interface AssertionErrorHandler {
}
