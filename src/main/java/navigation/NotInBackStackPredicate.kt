package navigation

/** True when the destination's key is absent from the graph's map. */
class NotInBackStackPredicate(val graph: h9.f_2, val kind: Int) : (Any) -> Any {

    /**
     * Both kinds check the same map, and the Boolean is returned boxed as Any.
     */
    override fun invoke(arg: Any): Any {
        val destination = arg as e9.w_2
        val containsKey = when (kind) {
            0 -> graph.m_3.containsKey(destination.c.a)
            else -> graph.m_3.containsKey(destination.c.a)
        }
        return !containsKey
    }
}
