/*
 * Names the storage rating repository here; both names are one type.
 */
package rating.repository

typealias RatingRepository = app.storage3.RatingRepository
