/*
 * Computes a file's MD5 as a lowercase hex string. One static MessageDigest, created when the
 * class loads, is shared by every call, so each method locks MD5Util.class to keep one file's
 * updates from mixing with another's. The file is fed to the digest in 1024-byte chunks, and
 * digest() both produces the 16 bytes and resets the digest for the next file; the bytes are then
 * turned into two hex characters each.
 */
package com.zalmevik.hotel.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {

    /**
     * Shared mutable state: it is only touched inside blocks locked on MD5Util.class.
     */
    private static MessageDigest messagedigest = null;
    private static char hexDigits[] = new char[] {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
            };

    static {
        try {
            messagedigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException nsaex) {
            nsaex.printStackTrace();
        }
    }

    /**
     * bt is a signed byte, but the & promotes it to int and masks it, so negative bytes still give
     * indices 0 to 15. Example: 0xA7 (-89) gives 10 and 7, appending "a7".
     */
    private static void appendHexPair(byte bt, StringBuffer stringbuffer) {
        synchronized (MD5Util.class) {
            // 取出这个字节的高4位（与0xf0与运算后右移4位），得到一个0-15之间的数，然后通过hexDigits[int]转换为16进制对应的字符
            char c0 = hexDigits[(bt & 0xf0) >> 4];
            // 取出这个字节的低4位，与0x0f与运算，得到一个0-15之间的数，然后通过hexDigits[int]转换为16进制对应的字符
            char c1 = hexDigits[bt & 0xf];
            stringbuffer.append(c0);
            stringbuffer.append(c1);
        }
    }

    /**
     * Converts length bytes starting at offset into 2 * length characters; a 16-byte MD5 digest gives 32 characters.
     */
    private static String bufferToHex(byte bytes[], int offset, int length) {
        synchronized (MD5Util.class) {

            StringBuffer stringbuffer = new StringBuffer(2 * length);
            int end = offset + length;
            for (int i = offset; i < end; i++) {
                appendHexPair(bytes[i], stringbuffer);

            }
            return stringbuffer.toString();
        }
    }

    private static String bufferToHex(byte bytes[]) {
        synchronized (MD5Util.class) {
            // Converts the whole array, so its length decides the output length.
            return bufferToHex(bytes, 0, bytes.length);
        }
    }

    public static String getFileMD5String(File file) throws IOException {
        synchronized (MD5Util.class) {
            InputStream fis;
            fis = new FileInputStream(file);
            byte[] buffer = new byte[1024];
            int numRead = 0;
            // Reads until read returns -1; an empty file produces the digest of empty input. A
            // failed read resets the shared digest, and the file is closed either way.
            try {
                while ((numRead = fis.read(buffer)) > 0) {
                    messagedigest.update(buffer, 0, numRead);
                }
            } catch (IOException e) {
                messagedigest.reset();
                throw e;
            } finally {
                fis.close();
            }
            // digest() finishes the hash and resets the shared digest, so the next call starts
            // from empty input.
            return bufferToHex(messagedigest.digest());
        }
    }

}
