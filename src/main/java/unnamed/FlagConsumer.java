/*
 * Passes the fixed boolean to a k10 target: kind 0 calls A, and any other kind calls n. A non-k10
 * argument fails the cast.
 */
package unnamed;

public final class FlagConsumer implements cs {
    public final int kind;
    public final boolean action;

    public FlagConsumer(int kind, boolean action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                ((k10) obj).A(this.action);
                return;
            default:
                ((k10) obj).n(this.action);
                return;
        }
    }
}
