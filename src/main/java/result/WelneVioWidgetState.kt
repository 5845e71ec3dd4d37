package result

import app.error.AppError
import app.widget3.WelneVioWidgetModel

/**
 * Load state for the weekly menu widget; Error carries an AppError.
 */
sealed class WelneVioWidgetState {

    object Idle : WelneVioWidgetState()
    object Loading : WelneVioWidgetState()
    data class Error(val error: AppError) : WelneVioWidgetState()
    data class Success(val data: WelneVioWidgetModel) : WelneVioWidgetState()
}
