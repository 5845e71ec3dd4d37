/*
 * Maps each ReadMoreMaterial subtype to one ProductStore call, picked by the material's concrete
 * kind and fed with that subtype's own fields.
 */
package product

import app.readmore.ReadMoreMaterial

fun ReadMoreMaterial.applyEffect(store: ProductStore) {
    // ContentMaterial passes refresh false here, while the SetPage event calls the same
    // unblockAuthor with true.
    when (this) {
        is ReadMoreMaterial.ContentMaterial -> store.unblockAuthor(position, false)

        is ReadMoreMaterial.ErrorMaterial -> store.loadReadMore()

        is ReadMoreMaterial.PlaceholderMaterial -> store.showSnackbar()

        is ReadMoreMaterial.TypeMaterial -> store.trackCellAction(position, type)

        is ReadMoreMaterial.TypeModelMaterial -> store.trackNavigation(typeModel, index)
    }
}
