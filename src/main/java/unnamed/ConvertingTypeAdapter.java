/*
 * Adapts values between JSON and Java types. A delegate TypeAdapter reads or writes the raw token,
 * and this adapter converts around it, with kind choosing one of four conversions. Kind 0 maps a
 * number to an AtomicLong. Kind 1 maps a JSON array of numbers to an AtomicLongArray. Kind 2
 * handles JSON null itself and hands anything else to the delegate. Any other kind turns a read
 * Date into a Timestamp. Both fields are set once, so read and write always apply the same
 * conversion.
 */
package unnamed;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicLongArray;

// Converts AtomicLong, AtomicLongArray, nullable values or Timestamp through the delegate, chosen by kind.
public final class ConvertingTypeAdapter extends TypeAdapter {
    public final int kind;
    public final TypeAdapter delegate;

    public ConvertingTypeAdapter(TypeAdapter delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final Object read(JsonReader reader) {
        switch (this.kind) {
            case 0:
                // The delegate must return a Number: a null result throws NullPointerException and
                // another type throws ClassCastException. longValue() truncates fractions, so 3.9
                // becomes 3.
                return new AtomicLong(((Number) this.delegate.read(reader)).longValue());
            case 1:
                // Values are buffered in a list first because an AtomicLongArray has a fixed
                // length, and that length is unknown until endArray.
                ArrayList arrayList = new ArrayList();
                reader.beginArray();
                while (reader.hasNext()) {
                    arrayList.add(Long.valueOf(((Number) this.delegate.read(reader)).longValue()));
                }
                reader.endArray();
                int size = arrayList.size();
                // For [4, 5, 6] size is 3, and slots 0 to 2 are filled in read order. An empty
                // JSON array gives a zero-length AtomicLongArray.
                AtomicLongArray atomicLongArray = new AtomicLongArray(size);
                for (int i = 0; i < size; i++) {
                    atomicLongArray.set(i, (Long) arrayList.get(i));
                }
                return atomicLongArray;
            case 2:
                // When peek() reports 9, the token is consumed by nextNull() and null is returned without
                // calling the delegate.
                if (reader.peek() == 9) {
                    reader.nextNull();
                    return null;
                }
                return this.delegate.read(reader);
            default:
                // A null from the delegate stays null. A Date becomes a Timestamp with the same
                // millisecond value, so getTime() 1500 gives a Timestamp of 1500.
                Date date = (Date) this.delegate.read(reader);
                if (date != null) {
                    return new Timestamp(date.getTime());
                }
                return null;
        }
    }

    @Override
    public final void write(JsonWriter writer, Object obj) {
        switch (this.kind) {
            case 0:
                // The value is unwrapped to a boxed Long so the delegate writes a plain number. A
                // null obj throws NullPointerException here.
                this.delegate.write(writer, Long.valueOf(((AtomicLong) obj).get()));
                return;
            case 1:
                AtomicLongArray atomicLongArray = (AtomicLongArray) obj;
                writer.beginArray();
                // Elements are written in index order between the brackets, the same layout that
                // case 1 of read expects.
                int length = atomicLongArray.length();
                for (int i = 0; i < length; i++) {
                    this.delegate.write(writer, Long.valueOf(atomicLongArray.get(i)));
                }
                writer.endArray();
                return;
            case 2:
                // Null is written directly so the delegate never receives null, which matches the
                // null check in read.
                if (obj == null) {
                    writer.nullValue();
                    return;
                } else {
                    this.delegate.write(writer, obj);
                    return;
                }
            default:
                // The cast rejects anything that is not a Timestamp. A Timestamp is a Date, so it
                // goes to the delegate unchanged, and null passes the cast.
                this.delegate.write(writer, (Timestamp) obj);
                return;
        }
    }
}
