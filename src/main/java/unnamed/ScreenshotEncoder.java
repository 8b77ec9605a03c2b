/*
 * Handles the end of a PixelCopy request by turning the copied bitmap into a JPEG screenshot and
 * passing the outcome to a callback. On success the image is downscaled if it is wider than 1280
 * pixels, then compressed and Base64-encoded. The result is wrapped in a JSON object with a
 * capture time and MIME type; any thrown failure becomes a FailureResult instead. The source
 * bitmap is recycled on every path, and the callback runs once per call.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.Base64;
import android.view.PixelCopy;

import ch.linkdb.signage.player.MainActivity;

import java.io.ByteArrayOutputStream;
import java.time.Instant;

import org.json.JSONObject;

public final class ScreenshotEncoder implements PixelCopy.OnPixelCopyFinishedListener {
  public final Bitmap bitmap;
  public final OnResultCallback callback;

  public ScreenshotEncoder(Bitmap bitmap, OnResultCallback callback, MainActivity activity) {
    this.bitmap = bitmap;
    this.callback = callback;
  }

  @Override
  public final void onPixelCopyFinished(int copyResult) {
    Bitmap source = this.bitmap;
    OnResultCallback callback = this.callback;
    // Any other result is a PixelCopy error. The source is recycled and the failure is reported
    // once.
    if (copyResult != PixelCopy.SUCCESS) {
      source.recycle();
      callback.onResult(
          new Result(new FailureResult(new IllegalStateException(OutlineSupport.concat("PixelCopy failed: ", copyResult)))));
      return;
    }
    Object value;
    try {
      // Downscale so the width does not exceed 1280 pixels.
      float scale = Math.min(1.0F, 1280.0F / source.getWidth());
      Bitmap scaled = source;
      if (scale < 1.0F) {
        // For example, a 2560x1440 source gives a scale of 0.5 and a 1280x720 result. Each side is
        // clamped to at least 1 pixel.
        int width = (int) (source.getWidth() * scale);
        if (width < 1) {
          width = 1;
        }
        int height = (int) (source.getHeight() * scale);
        if (height < 1) {
          height = 1;
        }
        scaled = Bitmap.createScaledBitmap(source, width, height, true);
      }
      scaled.getClass();

      ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
      // Encodes at JPEG quality 72. A false return is turned into an exception so it takes the
      // same failure path as other errors.
      if (scaled.compress(Bitmap.CompressFormat.JPEG, 72, outputStream)) {
        // The scaled copy is recycled only when it is a separate bitmap; the source is recycled
        // after the try block.
        if (scaled != source) {
          scaled.recycle();
        }
        value =
            new JSONObject()
                .put("capturedAt", Instant.now().toString())
                .put("mimeType", "image/jpeg")
                .put(
                    "dataBase64", Base64.encodeToString(outputStream.toByteArray(), 2));
      } else {
        throw new IllegalStateException("Screenshot encoding failed.");
      }
    } catch (Throwable throwable) {
      value = new FailureResult(throwable);
    }
    // Reached after both success and a caught failure, so the source is freed exactly once here.
    source.recycle();
    this.callback.onResult(new Result(value));
  }
}
