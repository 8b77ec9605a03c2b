// Stand-in for media3: MatroskaExtractor.Track, the settings of one track entry as the element
// handlers set them (field names as the handlers use them; a0 is the track's output).
package unnamed;

public final class au {
    public boolean a;
    public String b;
    public String c;
    public int d;
    public int e;
    public int f;
    public int g;
    public int h;
    public boolean i;
    public byte[] j;
    public CryptoData k;
    public byte[] l;
    public int n;
    public int o;
    public int p;
    public int q;
    public int r;
    public int s;
    public int t;
    public float u;
    public float v;
    public float w;
    public byte[] x;
    public int y;
    public boolean z;
    public int A;
    public int B;
    public int C;
    public int D;
    public int E;
    public float F;
    public float G;
    public float H;
    public float I;
    public float J;
    public float K;
    public float L;
    public float M;
    public float N;
    public float O;
    public byte[] P;
    public int Q;
    public int R;
    public int S;
    public long T;
    public long U;
    public boolean W;
    public boolean X;
    public boolean Y;
    public String Z;
    public TrackOutput a0;
}
