// Stand-in for androidx: FontResourcesParserCompat.ProviderResourceEntry (a font request and a system font family name).
package unnamed;

public final class ProviderResourceEntry implements FamilyResourceEntry {
    public FontRequest request;
    public String systemFontFamilyName;
}
