/*
 * Defines the closed set of journal-screen actions as MviAction types: a first-load trigger, error
 * and whole-state results, and requests to subscribe to or unblock an author.
 */
package ru.fendatra.feature_journal.mvi

import author.Author
import magazine.MagazineState
import app.ui4.MviAction
import ru.fendatra.core.types.ExceptionType

sealed class MagazineAction : MviAction {
    data object FirstLoad : MagazineAction()
    class Error(val error: ExceptionType) : MagazineAction()
    class Data(val state: MagazineState) : MagazineAction()

    /**
     * Unlike UnblockAuthor, authorId and materialType may be null here; the Author object is
     * always present.
     */
    class SubscribeToAuthor(
        val author: Author,
        val authorId: Int?,
        val materialType: String?
    ) : MagazineAction()

    class UnblockAuthor(
        val authorId: Int,
        val materialId: Int,
        val materialType: String
    ) : MagazineAction()
}
