package g5

/** The screen that hosts the feature grid (OnBoardFeatureSelectionFrag); it keeps the features chosen in it. */
interface ImpressionListener {
    val selectedFeatures: ArrayList<FeatureItem>
}
