// Stand-in for androidx: FontResourcesParserCompat.ProviderResourceEntry (a font request and a system font family name).
package unnamed;

public final class lk implements ik {
    public d1 a;
    public String b;
}
