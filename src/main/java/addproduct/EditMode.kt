package addproduct

/** What the add-custom-product screen does: add new products to the list, or rename one. */
enum class EditMode {
    NEW_PRODUCT,
    EDIT,
}
