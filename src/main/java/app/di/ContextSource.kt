package app.di

/**
 * Contract under which the Koin module exposes ContextHolder.
 */
interface ContextSource
