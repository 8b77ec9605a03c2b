// Stand-in for androidx: FontResourcesParserCompat.FamilyResourceEntry.
package unnamed;

public interface FamilyResourceEntry {
}
