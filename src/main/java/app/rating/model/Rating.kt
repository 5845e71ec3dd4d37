package app.rating.model

/** The material rating the rating widgets show (the rating_material module's model). */
typealias Rating = ru.fendatra.rating_material.models.Rating
