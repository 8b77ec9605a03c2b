/*
 * Value key made of an Android context and a version string. Two keys are equal when both fields
 * match by equals, and the hash is the context hash times 31 plus the version hash.
 */
package unnamed;

import android.content.Context;

public final class SystemPackageKey {

    public final Context context; public final String version;
    public SystemPackageKey(Context context, String str) {
        this.context = context;
        this.version = str;
    }
    @Override
    public final boolean equals(Object obj) { if (this == obj) return
        true; if (!(obj instanceof SystemPackageKey)) return false;
        SystemPackageKey systemPackageKey = (SystemPackageKey) obj;
        if (context.equals(systemPackageKey.context) &&
        version.equals(systemPackageKey.version)) return true; return false;
    } @Override
    public final int hashCode() { return (context.hashCode()*31) +
        version.hashCode();
    } @Override
    public final String toString() {
        // A null context makes equals, hashCode and toString throw. A null version makes equals
        // and hashCode throw.
        return "TrustedHisenseSystemPackage(context=".concat(context.
            toString())+", version="+version+")";
    }
}
