package app.network3

/**
 * Marks a Retrofit method whose requests get the foodrusid query parameter (SidQueryInterceptor
 * reads it from the call's Invocation tag at run time).
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class ButtonText
