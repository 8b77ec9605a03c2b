// Stand-in for androidx: TypefaceCompatApi29Impl (the base behaviour serves here).
package unnamed;

public class qe0 extends oe0 {
}
