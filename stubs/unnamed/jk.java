// Stand-in for androidx: FontResourcesParserCompat.FontFamilyFilesResourceEntry, the font resources of a family.
package unnamed;

public final class jk implements ik {
    public final int[] resourceIds;

    public jk(int... resourceIds) {
        this.resourceIds = resourceIds;
    }
}
