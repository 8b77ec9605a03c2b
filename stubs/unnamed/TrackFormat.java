// Stand-in for media3: Format, the fields of one track's format that the fragments read (sample MIME
// type, label, language, role flags, DRM init data).
package unnamed;

public final class TrackFormat {
    public String mimeType;
    public String label;
    public String language;
    public int roleFlags;
    public Object drmInitData;
}
