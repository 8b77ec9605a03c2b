// Stand-in for androidx: TypefaceCompatApi28Impl (the base behaviour serves here).
package unnamed;

public class TypefaceCompatApi28Impl extends TypefaceCompatBaseImpl {
}
