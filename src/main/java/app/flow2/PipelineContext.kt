/*
 * Holds a single e_2 value, exposed read-only as context.
 */
package app.flow2

import prefs.e_2

class PipelineContext(val context: e_2)
