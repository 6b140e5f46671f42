/*
 * Computes MD5 digests as lowercase hex, 32 characters for the 16-byte hash, either of a string's
 * UTF-8 bytes or of a file's contents read in 8192-byte chunks. The string form turns a missing
 * algorithm or charset into RuntimeException. The file form returns an empty string on any read or
 * algorithm error.
 */
package com.calsalor.yiyoushuo.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    /**
     * 计算字符串的MD5。如果字符串为<code>null</code>，返回空字符串。
     *
     * @param string 原始字符串
     * @return 返回的MD5加密小写字符串
     */
    public static String md5(String string) {
        if (string == null) return "";

        byte[] hash;

        try {
            hash = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }

        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            // Masking with 0xFF makes the byte unsigned, so -1 becomes 255, written "ff"; values
            // under 0x10 get a leading zero, so 0x0a is written "0a" and every byte takes two
            // characters.
            if ((b & 0xFF) < 0x10) {
                hex.append("0");
            }
            hex.append(Integer.toHexString(b & 0xFF));
        }
        return hex.toString();
    }

    public static String md5(File file) {
        if (file == null) {
            throw new NullPointerException("file is null");
        } else {
            MessageDigest digest = null;
            FileInputStream in = null;
            byte[] buffer = new byte[8192];

            int len;
            try {
                digest = MessageDigest.getInstance("MD5");
                in = new FileInputStream(file);

                while ((len = in.read(buffer)) != -1) {
                    digest.update(buffer, 0, len);
                }

                String error = toHex(digest.digest());
                return error;
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                String error1 = "";
                return error1;
            } catch (IOException e) {
                e.printStackTrace();
                return "";
            } finally {
                // The stream is closed on every path, including the returns from the catch blocks.
                IoUtils.closeQuietly(in);
            }
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder(bytes.length * 2);

        for (int i = 0; i < bytes.length; ++i) {
            // The high nibble picks the first digit and the low nibble the second, so byte 0xA7
            // gives 'a' then '7'.
            hex.append("0123456789abcdef".charAt((bytes[i] & 240) >>> 4));
            hex.append("0123456789abcdef".charAt(bytes[i] & 15));
        }

        return hex.toString();
    }
}
