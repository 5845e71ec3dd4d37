package app.flow2

import prefs.e_2

/**
 * Holds a single e_2 value, exposed read-only as context.
 */
class ResponseContext(val context: e_2)
