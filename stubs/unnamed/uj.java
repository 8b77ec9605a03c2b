// Stand-in for a library's list node (ListState's first and last): a value and the next node.
package unnamed;

public final class uj {
    public final Object value;
    public uj next;

    public uj(Object value) {
        this.value = value;
    }
}
