package app.journal.magazine2

interface MagazineInteractor {
    /** Loads the magazine page at urlPart as a screen state. */
    suspend fun load(urlPart: String): MagazineState
}
