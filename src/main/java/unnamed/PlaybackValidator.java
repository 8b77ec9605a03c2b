package unnamed;

import java.util.Set;

/**
 * The objectFit values startNativeVideo accepts: contain fits the video in, fill stretches it and
 * cover crops it to fill.
 */
public final class PlaybackValidator {
    public static final Set objectFits = Keys.setOf(new String[]{"contain", "cover", "fill"});

    private PlaybackValidator() {}
}
