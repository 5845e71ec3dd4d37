/*
 * Holds a magazines repository privately and declares no members.
 */
package magazines.domain

import magazines.MagazinesRepository

class MagazinesStore(
    private val magazinesRepository: MagazinesRepository,
)
