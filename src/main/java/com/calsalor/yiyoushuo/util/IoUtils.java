/*
 * Stream helpers for closing without throwing, reading all lines and appending one line to a file.
 * closeQuietly and appendLine print failures as a stack trace instead of throwing them.
 */
package com.calsalor.yiyoushuo.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class IoUtils {

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    public static List<String> readLines(InputStream inputStream) throws IOException {
        // Bytes are decoded as UTF-8 whatever the platform default is.
        Reader in = new InputStreamReader(inputStream, Charset.forName("utf-8"));
        return readLines(in);
    }


    public static List<String> readLines(Reader input) throws IOException {
        BufferedReader reader = toBufferedReader(input);
        List<String> list = new ArrayList<>();

        try {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                list.add(line);
            }
        } finally {
            // The reader is closed even when reading fails, and closing it also closes the stream
            // it wraps, so callers cannot read that stream further.
            closeQuietly(reader);
        }
        return list;
    }

    private static BufferedReader toBufferedReader(Reader reader) {
        return reader instanceof BufferedReader ? (BufferedReader) reader : new BufferedReader(reader);
    }

    public static void appendLine(File openWeeklyFile, String content) {
        FileOutputStream out = null;
        try {
            // Passing true opens the file in append mode, so existing content is kept and the new
            // line goes at the end.
            out = new FileOutputStream(openWeeklyFile, true);
            BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(out));
            bw.write(content);
            bw.newLine();
            // Closing the writer flushes its buffer into the file; the close of out in the finally
            // block covers failures that happen before this point.
            bw.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(out);
        }
    }
}
