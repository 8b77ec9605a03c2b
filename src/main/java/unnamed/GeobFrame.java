/*
 * Value object for an ID3 frame with id GEOB that holds a MIME type, filename, description and
 * binary payload. equals and hashCode use all four fields, allow mimeType to be null, and compare
 * the payload by content. toString leaves the payload out.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;

public final class GeobFrame extends Id3Frame {
  public final String description;
  public final String filename;
  public final byte[] data;
  public final String mimeType;

  public GeobFrame(String mimeType, String filename, String description, byte[] data) {
    super("GEOB");
    this.mimeType = mimeType;
    this.filename = filename;
    this.description = description;
    this.data = data;
  }

  @Override
  public final boolean equals(Object o) {
    if (this != o) {
      if (o != null && GeobFrame.class == o.getClass()) {
        GeobFrame that = (GeobFrame) o;
        // Only mimeType is compared null-tolerantly. filename and description are dereferenced, so
        // a null there throws.
        return Objects.equals(this.mimeType, that.mimeType)
            && this.filename.equals(that.filename)
            && this.description.equals(that.description)
            && Arrays.equals(this.data, that.data);
      }
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int result = 17 * 31;
    String str = this.mimeType;
    // Chains mimeType, filename and description from a seed of 17*31, then adds the array content
    // hash rather than chaining it.
    return Arrays.hashCode(this.data)
        + OutlineSupport.hashStep(
            OutlineSupport.hashStep((result + (str != null ? str.hashCode() : 0)) * 31, this.filename, 31),
            this.description,
            31);
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder(id);

    sb.append(": mimeType=");
    sb.append(this.mimeType);
    sb.append(", filename=");
    sb.append(this.filename);
    sb.append(", description=");
    sb.append(this.description);
    return sb.toString();
  }
}
