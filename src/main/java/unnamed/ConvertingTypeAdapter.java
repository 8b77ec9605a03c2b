package unnamed;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicLongArray;

// Converts AtomicLong, AtomicLongArray, nullable values or Timestamp through the delegate, chosen by kind.
public final class ConvertingTypeAdapter extends ge0 {
    public final int kind;
    public final ge0 delegate;

    public ConvertingTypeAdapter(ge0 delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override // unnamed.ge0
    public final Object a(gr reader) {
        switch (this.kind) {
            // longValue truncates a non-integral number, e.g. 2.9 becomes 2.
            case 0:
                return new AtomicLong(((Number) this.delegate.a(reader)).longValue());
            case 1:
                // Elements are buffered because the size is known only after the closing token. An
                // empty array gives length 0.
                ArrayList arrayList = new ArrayList();
                reader.e();
                while (reader.l()) {
                    arrayList.add(Long.valueOf(((Number) this.delegate.a(reader)).longValue()));
                }
                reader.i();
                int size = arrayList.size();
                AtomicLongArray atomicLongArray = new AtomicLongArray(size);
                for (int i = 0; i < size; i++) {
                    atomicLongArray.set(i, (Long) arrayList.get(i));
                }
                return atomicLongArray;
            case 2:
                // When y() reports 9, the token is consumed by u() and null is returned without
                // calling the delegate.
                if (reader.y() == 9) {
                    reader.u();
                    return null;
                }
                return this.delegate.a(reader);
            default:
                // A null date gives null. Otherwise the millisecond time carries over unchanged.
                Date date = (Date) this.delegate.a(reader);
                if (date != null) {
                    return new Timestamp(date.getTime());
                }
                return null;
        }
    }

    @Override // unnamed.ge0
    public final void b(hr writer, Object obj) {
        switch (this.kind) {
            case 0:
                // Kinds 0 and 1 need a non-null value; null here throws NullPointerException. Only
                // kind 2 writes null explicitly.
                this.delegate.b(writer, Long.valueOf(((AtomicLong) obj).get()));
                return;
            case 1:
                AtomicLongArray atomicLongArray = (AtomicLongArray) obj;
                writer.f();
                int length = atomicLongArray.length();
                for (int i = 0; i < length; i++) {
                    this.delegate.b(writer, Long.valueOf(atomicLongArray.get(i)));
                }
                writer.i();
                return;
            case 2:
                if (obj == null) {
                    writer.m();
                    return;
                } else {
                    this.delegate.b(writer, obj);
                    return;
                }
            default:
                this.delegate.b(writer, (Timestamp) obj);
                return;
        }
    }
}
