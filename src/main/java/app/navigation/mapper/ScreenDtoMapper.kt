/*
 * Converts a DayMenuDto into a DayMenu by copying urlPart, description and recipes as they are.
 */
package app.navigation.mapper

import menu.DayMenuDto
import app.model.daymenu.DayMenu

// Объект-мост для чистой передачи данных
object ScreenDtoMapper : (DayMenuDto) -> DayMenu {

    fun map(dto: DayMenuDto): DayMenu =
        DayMenu(
            urlPart = dto.urlPart,
            description = dto.description,
            recipes = dto.recipes
        )

    /**
     * Lets the object be passed wherever a (DayMenuDto) -> DayMenu function is expected.
     */
    override fun invoke(dto: DayMenuDto): DayMenu = map(dto)
}
