package com.google.protobuf;

import java.io.IOException;

/**
 * Stand-in for protobuf's coded output (protobuf is not served): bytes written into a fixed
 * array; a_2 is the array-backed writer.
 */
public abstract class i_2 {
    public abstract void write(byte[] bytes, int offset, int length) throws IOException;

    public static final class a_2 extends i_2 {
        public final byte[] buffer;
        public final int limit;
        public int position;

        public a_2(byte[] buffer, int length) {
            this.buffer = buffer;
            this.limit = length;
        }

        @Override
        public void write(byte[] bytes, int offset, int length) throws IOException {
            if (length > limit - position) {
                throw new IOException("Out of space: position " + position + ", limit " + limit + ", wanted " + length);
            }
            System.arraycopy(bytes, offset, buffer, position, length);
            position += length;
        }

        /** The room left in the array. */
        public int U() {
            return limit - position;
        }
    }
}
