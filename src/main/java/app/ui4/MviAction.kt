package app.ui4

/** Marker for the actions a screen's MVI store receives through dispatch and folds into its state. */
interface MviAction
