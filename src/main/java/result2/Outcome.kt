/*
 * Tags an Int as Missing or Found, compared by identity.
 */
package result2

sealed class Outcome {
    class Missing(val value: Int) : Outcome()
    class Found(val value: Int) : Outcome()
}
