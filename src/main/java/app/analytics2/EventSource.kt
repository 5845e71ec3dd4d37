package app.analytics2

/**
 * EventSource<E> (the analytics interfaces' supertype: FeedEvent, HomeEvent, UpdateAnalyticsEvent,
 * TabBarContract, ...) is EventHandler<E>; the events they declare (BaseEvent: payload,
 * isTrackable) are TrackableEvents.
 */
typealias EventSource<E> = EventHandler<E>

typealias BaseEvent = TrackableEvent
