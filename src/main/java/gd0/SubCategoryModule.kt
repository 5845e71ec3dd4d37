package gd0

import app.preferences.PreferenceStore
import app.toolbar.ToolbarButtonHandler
import app.buttons.ButtonHandler
import org.koin.dsl.bind
import org.koin.dsl.module
import app.pelnefen.subCategoryStoreModule

val subCategoryModule = module {
    includes(subCategoryStoreModule)
    // A new handler is built per injection, also resolvable as ButtonHandler.
    factory {
        ToolbarButtonHandler(get<PreferenceStore>())
    }
        .bind<ButtonHandler>()
}
