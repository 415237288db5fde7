package app.intro;

/** The host of the intro pages (IntroductionDialogFragment), whose skip buttons end the intro. */
public interface OnSkipAllIntroDialogsEventHandler {
}
