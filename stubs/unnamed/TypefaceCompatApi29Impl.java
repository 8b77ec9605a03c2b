// Stand-in for androidx: TypefaceCompatApi29Impl (the base behaviour serves here).
package unnamed;

public class TypefaceCompatApi29Impl extends TypefaceCompatBaseImpl {
}
