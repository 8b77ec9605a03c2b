// Stand-in for androidx: the font fetch and typeface results (FontsContractCompat.FontFamilyResult and
// FontRequestWorker.TypefaceResult: a status and the fonts or typeface).
package unnamed;

public final class FontResult {
    public final int status;
    public final Object value;

    public FontResult(int status, Object value) {
        this.status = status;
        this.value = value;
    }
}
