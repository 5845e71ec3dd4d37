/*
 * An item with an id and a title; SuspendFetcher returns pages of these.
 */
package content.requests

interface TitledItem {
    val id: Int
    val title: String
}
