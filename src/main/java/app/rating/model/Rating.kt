package app.rating.model

/** The material rating the rating widgets show (the rating_material module's model). - by H134 */
typealias Rating = ru.fendatra.rating_material.models.Rating
