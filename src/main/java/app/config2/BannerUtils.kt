package app.config2

import java.time.LocalDate
import java.time.format.DateTimeFormatter

fun createBanner(isActive: Boolean, imageUrl: String): SpecButtonsItem {
    return SpecButtonsItem(
        isActive = isActive,
        id = 328115,
        startDate = "18092025", // начало отсчета по ddmmyyyy включительно
        endDate = "30092099",   // конец отсчета по ddmmyyyy включительно
        image = imageUrl,
        linkUrl = "https://recipes.example/avoka-bot/embed"
    )
}

/**
 * проверяет находится ли текущая дата в диапазоне start и end
 * @param start дата начала в формате ddmmyyyy (включительно)
 * @param end дата конца в формате ddmmyyyy (включительно)
 * @return true если текущая дата в диапазоне, false иначе
 */
fun isDateInRange(start: String, end: String): Boolean {
    // System default time zone decides which day counts as today.
    val currentDate = LocalDate.now()
    val formatter = DateTimeFormatter.ofPattern("ddMMyyyy")
    // Throws DateTimeParseException on bad input; "18092025" parses to 18 September 2025.
    val startDate = LocalDate.parse(start, formatter)
    val endDate = LocalDate.parse(end, formatter)

    // Inclusive: today equal to start or end returns true.
    return !currentDate.isBefore(startDate) && !currentDate.isAfter(endDate)
}

/**
 * Проверяет, является ли SpecButtonsItem активным с учетом даты
 * @return true если элемент активен и текущая дата в диапазоне, false иначе
 */
fun SpecButtonsItem.isActiveNow(): Boolean {
    // Dates parse before isActive is checked, so malformed dates throw even when inactive.
    return isDateInRange(startDate, endDate) && isActive
}

/**
 * создает специальную кнопку по умолчанию
 */
fun createDefaultSpecButtons(): SpecButtonsItem = SpecButtonsItem(
    isActive = true,
    id = 999999,
    startDate = "04082025",
    endDate = "30092025",
    image = "",
    linkUrl = "https://recipes.example/menu-na-nedelu"
)
