package app.clip

/** The analytics text of a clip's button and title taps: its content key ("recipes-42"). */
object ClipEventFactory {
    /** A clip without a known material type gives null (the event is then not sent). */
    fun create(materialType: MaterialType?, materialId: Int): String? = materialType?.keyFor(materialId)
}
