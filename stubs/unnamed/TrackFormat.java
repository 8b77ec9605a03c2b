// Stand-in for media3: Format, the fields of one track's format that the fragments read (sample MIME
// type, label b, language d, role flags f, DRM init data s).
package unnamed;

public final class TrackFormat {
    public String mimeType;
    public String b;
    public String d;
    public int f;
    public Object s;
}
