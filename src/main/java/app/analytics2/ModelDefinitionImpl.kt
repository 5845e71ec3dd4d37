package app.analytics2

import app.analytics.di.ModelDefinition
import app.analytics3.AnalyticsTracker

/** Built by AnalyticsModule with its own CompositeAnalyticsTracker list. */
class ModelDefinitionImpl(
    private val adapters: List<AnalyticsTracker>,
) : ModelDefinition
