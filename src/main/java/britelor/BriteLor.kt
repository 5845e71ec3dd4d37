/*
 * Two singleton states, empty and filled, make up this sealed hierarchy.
 */
package britelor

sealed class BriteLor {
    object EmptyState : BriteLor()
    object FilledState : BriteLor()
}
