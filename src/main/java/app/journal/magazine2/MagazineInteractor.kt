package app.journal.magazine2

internal interface MagazineInteractor {
    /** Loads the magazine page at urlPart as a screen state. */
    suspend fun load(urlPart: String): MagazineState
}
