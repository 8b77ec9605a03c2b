// Stand-in for androidx: FontResourcesParserCompat.FontFamilyFilesResourceEntry, the font resources of a family.
package unnamed;

public final class FontFamilyFilesResourceEntry implements FamilyResourceEntry {
    public int[] resourceIds;
}
