package app.analytics5

/**
 * Reports which accessibility aids are on (implemented by SpecialAbilitiesAnalytics2; ActivityStore
 * passes the enabled accessibility services and a non-default font scale).
 */
interface SpecialAbilitiesAnalytics {
    fun trackEnabledSpecialAbilities(enabledSpecialAbilitiesList: List<String>)
}
