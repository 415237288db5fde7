package g5

/** The screen that hosts the feature grid (OnBoardFeatureSelectionFrag). */
interface ImpressionListener
