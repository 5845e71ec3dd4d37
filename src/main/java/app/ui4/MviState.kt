package app.ui4

/** Marker for the state classes that MVI stores hold, so that dev tools can list and show them. */
interface MviState
