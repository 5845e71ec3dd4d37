// Stand-in for the DivKit (Yandex Div) library, which no registry here serves: only the template types and constant expressions the app declares.
package com.yandex.div.json

/** Marks a class as a template parsed from JSON. */
interface JsonTemplate
