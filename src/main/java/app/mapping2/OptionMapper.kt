/*
 * Copies the five fields a Category2 holds from a CategoryDTO; invoke casts its argument and
 * throws when it is null or another type.
 */
package app.mapping2

import app.store.catalog.Category2
import store.models.CategoryDTO

object OptionMapper : Function1<Any?, Any?> {

    fun map(dto: CategoryDTO): Category2 {
        return Category2(
            id = dto.id,
            imagePath = dto.imagePath,
            isAdult = dto.isAdult,
            title = dto.title,
            urlPart = dto.urlPart
        )
    }

    override fun invoke(p1: Any?): Category2 {
        return map(p1 as CategoryDTO)
    }
}
