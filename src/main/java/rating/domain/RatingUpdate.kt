/*
 * Gives the material rating model a second name in this package.
 */
package rating.domain

typealias RatingUpdate = app.rating.model.MaterialRating
