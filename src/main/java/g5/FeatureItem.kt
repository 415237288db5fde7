package g5

/** One card of the onboarding feature grid: its icon, its title and the key that names the feature. */
data class FeatureItem(val iconRes: Int, val title: String, val key: String)
