/*
 * Serves day menus and article materials from a local store or a remote source. getDayMenu passes
 * the local write time into a chain of checks that decides whether the local copy may be used.
 * Every remote fetch goes through getDataFromRemoteAndSaveToLocal, which refreshes the store.
 * Materials use an in-memory key to tell whether the saved list matches the request.
 */
package app.welnevio.data2

import app.article.model.ArticleMaterial
import app.welnevio.data.WelneVioLocalDataSource
import java.util.Calendar
import java.util.TimeZone
import menu.DayMenuDto
import welnevio.remote.WelneVioRemoteDataSource

class WelneVioRepositoryImpl(
    private val remoteDataSource: WelneVioRemoteDataSource,
    private val localDataSource: WelneVioLocalDataSource
) : WelneVioRepository {

    override suspend fun getDayMenu(key: String, dayNumber: Int): DayMenuDto? {
        // Today is computed in the Europe/Moscow zone, whatever the device's zone is.
        val currentDay = Calendar.getInstance(TimeZone.getTimeZone("Europe/Moscow"))

        return getDayMenuFromSourceBySelection(
            localDataSource.getDayMenu(key)?.writeDataTime,
            currentDay,
            key,
            dayNumber
        )
    }

    override suspend fun getDataFromRemoteAndSaveToLocal(key: String, dayNumber: Int): DayMenuDto? {
        // Each remote result is saved locally before it is returned, and later same-day calls read
        // that copy back.
        val remoteData: DayMenuDto = remoteDataSource.getDayMenu(key, dayNumber)
        localDataSource.saveDayMenu(remoteData)
        return remoteData
    }

    /**
     * This key is held only in memory, so a new instance fetches materials from the remote source
     * on its first call.
     */
    private var additionalMaterialsKey: Pair<String, Int>? = null

    override suspend fun getAdditionalMaterials(articleId: String, dayNumber: Int): List<ArticleMaterial> {
        // A non-null local list saved for the same article and day, even an empty one, is returned
        // without calling the remote source.
        val requestKey = articleId to dayNumber
        val localData = if (additionalMaterialsKey == requestKey) localDataSource.getAdditionalMaterials() else null
        return localData
            ?: remoteDataSource.getAdditionalMaterials(articleId, dayNumber).also { remoteData ->
                localDataSource.saveAdditionalMaterials(remoteData)
                additionalMaterialsKey = requestKey
            }
    }

    // Cached data is only reused when it was written on the same day of the year.
    private suspend fun getDayMenuFromSourceBySelection(
        writeDataTime: Calendar?,
        currentDay: Calendar,
        key: String,
        dayNumber: Int
    ): DayMenuDto? {
        return if (writeDataTime != null &&
            writeDataTime.get(Calendar.DAY_OF_YEAR) == currentDay.get(Calendar.DAY_OF_YEAR)
        ) {
            // For a Monday write, the weekend check decides. For example, if the menu is written
            // and read on the same Monday, neither day is a weekend, so local data is used.
            if (writeDataTime.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
                getWeekDayMenuFromSourceBySelection(writeDataTime, currentDay, key, dayNumber)
            } else {
                getDataFromSource(key, dayNumber, true)
            }
        } else {
            getDataFromSource(key, dayNumber, false)
        }
    }

    private suspend fun getDataFromSource(
        key: String,
        dayNumber: Int,
        fromLocal: Boolean
    ): DayMenuDto? {
        return if (!fromLocal) {
            getDataFromRemoteAndSaveToLocal(key, dayNumber)
        } else {
            // Even when local use is allowed, a null local menu falls back to a remote fetch and
            // save.
            localDataSource.getDayMenu(key) ?: getDataFromRemoteAndSaveToLocal(key, dayNumber)
        }
    }

    private suspend fun getWeekDayMenuFromSourceBySelection(
        writeDataTime: Calendar,
        currentDay: Calendar,
        key: String,
        dayNumber: Int
    ): DayMenuDto? {
        // The result is true when both days are weekend days or both are weekdays, so local data
        // is reused only when the two days fall on the same side of the weekend.
        return getDataFromSource(
            key,
            dayNumber,
            isWeekend(writeDataTime) && isWeekend(currentDay) ||
                    !isWeekend(writeDataTime) && !isWeekend(currentDay)
        )
    }

    // Saturday and Sunday count as the weekend.
    private fun isWeekend(calendar: Calendar): Boolean =
        calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY ||
            calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY
}
