// Stand-in for the DivKit (Yandex Div) library, which no registry here serves: only the template types and constant expressions the app declares.
package com.yandex.div.storage.database;

/** Maker of the storage's database helpers; the app calls none of its methods. */
public interface DatabaseOpenHelperProvider {
}
