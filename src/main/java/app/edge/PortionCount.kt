package app.edge

/** Number of portions the ingredient amounts are shown for. */
@JvmInline
value class PortionCount(val value: Int)
