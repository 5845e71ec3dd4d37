package app.viewmodel

import androidx.lifecycle.b1_2

object ViewModelTypes {
    /**
     * Computed once, when ViewModelTypes is first accessed.
     */
    val viewModelClass = cw.c_2(b1_2::class)
}
