package navigation

/** True when the key is not among the owner's keys. */
class MissingKeyPredicate(val owner: e9.u_2, val kind: Int) : (Any) -> Any {

    /**
     * Both kinds run the same check, so kind never changes the result.
     */
    override fun invoke(arg: Any): Any {
        val key = arg as String
        val contains = when (kind) {
            0 -> owner.c().contains(key)
            else -> owner.c().contains(key)
        }
        return !contains
    }
}
