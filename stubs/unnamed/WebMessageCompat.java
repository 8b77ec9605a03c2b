// Stand-in for androidx.webkit.WebMessageCompat (inlined): a page's message, a string (type 0) or an array buffer (type 1).
package unnamed;

public final class WebMessageCompat {
    public final int type;
    private final String data;

    public WebMessageCompat(String data) {
        this.type = 0;
        this.data = data;
    }

    public WebMessageCompat(byte[] arrayBuffer) {
        this.type = 1;
        this.data = null;
    }

    public String getData() {
        return data;
    }
}
