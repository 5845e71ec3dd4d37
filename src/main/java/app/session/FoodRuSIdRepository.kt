package app.session

import kotlinx.coroutines.flow.Flow

/**
 * The food.ru session id (foodrusid cookie); FoodrusIdRepository keeps it in PreferenceStore.
 */
interface FoodRuSIdRepository {

    val foodrusIdFlow: Flow<String?>

    /** The encoded id; empty when none is stored. */
    val foodrusId: String
}
