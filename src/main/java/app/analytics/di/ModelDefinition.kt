package app.analytics.di

/** The type AnalyticsModule binds ModelDefinitionImpl to; nothing calls members on it. */
interface ModelDefinition
