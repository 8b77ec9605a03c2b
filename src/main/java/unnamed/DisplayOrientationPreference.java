package unnamed;

/** The orientation the player is shown in: AUTO follows the display, the others rotate to it. */
public enum DisplayOrientationPreference {
    AUTO,
    LANDSCAPE,
    PORTRAIT
}
