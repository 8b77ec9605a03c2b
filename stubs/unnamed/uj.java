// Stand-in for a library's list node (ListState's first and last): the fragments only hold it.
package unnamed;

public final class uj {
}
