package viewstate

/**
 * A piece of player view state; ViewStates delivers several of them together.
 */
interface ViewEvent
