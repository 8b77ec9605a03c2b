// Stand-in for androidx: FontResourcesParserCompat.ProviderResourceEntry (a font request and a system font family name).
package unnamed;

public final class lk implements ik {
    public final d1 a;
    public final String b;

    public lk(d1 request, String systemFontFamilyName) {
        this.a = request;
        this.b = systemFontFamilyName;
    }
}
