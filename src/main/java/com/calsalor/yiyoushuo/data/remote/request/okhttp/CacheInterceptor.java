/*
 * Serves responses from cache files on disk when the device is offline, or when the server answers
 * with an error status, as an OkHttp interceptor. intercept uses NetworkUtils connectivity to
 * decide whether to look up the cache before or after calling the chain. readCache turns a URL's
 * entry into a Response: readHeaders reads the status and headers, and the body file is attached
 * as a stream. Only GET requests are looked up, under the same cacheDir that OkHttpRequester also
 * gives to okhttp3.Cache.
 */
package com.calsalor.yiyoushuo.data.remote.request.okhttp;

import com.calsalor.yiyoushuo.app.utils.LogPrinter;
import com.calsalor.yiyoushuo.util.IoUtils;
import com.calsalor.yiyoushuo.util.Md5Utils;
import com.calsalor.yiyoushuo.util.NetworkUtils;
import com.calsalor.yiyoushuo.util.StringUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

import okhttp3.Interceptor;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealResponseBody;

import okio.GzipSource;
import okio.Okio;
import okio.Source;

final class CacheInterceptor implements Interceptor {

    private final LogPrinter cache;
    /**
     * May be null, in which case readCache returns null and every request simply proceeds.
     */
    private final String cacheDir;

    CacheInterceptor(LogPrinter cache, String cacheDir) {
        this.cacheDir = cacheDir;
        this.cache = cache;
    }

    /**
     * Offline, a cached entry is returned without calling the chain; with no entry the request
     * still proceeds. Online, a cached entry replaces the network response only when the response
     * is not successful.
     */
    @Override public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Connectivity is sampled once, so the same answer decides both the lookup before the
        // network call and the fallback after it.
        boolean networkAvailable = NetworkUtils.isConnected();
        if (!networkAvailable) {
            Response response = readCache(request);
            if (response != null) {
                return response;
            }
        }
        // Any IOException from the chain propagates, so the fallback below covers error statuses
        // only, not failed connections.
        Response response = chain.proceed(request);
        if (networkAvailable && !response.isSuccessful()) {
            Response cached = readCache(request);
            if (cached != null) {
                // The network response is closed before it is replaced, so its body and connection
                // are released.
                response.close();
                response = cached;
            }
        }
        return response;
    }

    /**
     * Returns null for non-GET requests, a null cacheDir, a missing .0 or .1 file, or headers the
     * builder cannot build from. Entries are keyed by the MD5 of the full URL, so the same path
     * with another query string is another entry.
     */
    private Response readCache(Request request) throws FileNotFoundException {
        Response response = null;
        if ("get".equalsIgnoreCase(request.method())&&cacheDir!=null) {
            String key = Md5Utils.md5(request.url().url().toString());
            File headerFile = new File(new File(cacheDir) , key + ".0");
            Response.Builder builder = null;
            if (headerFile.exists()) {
                builder = new Response.Builder();
                builder.request(request);
                readHeaders(headerFile, builder);
            }
            if (builder!=null) {
                try {
                    // build throws IllegalStateException when required parts are unset, for
                    // example when no line starting with HTTP/1.1 was found, so protocol and code
                    // were never set.
                    response = builder.build();
                } catch (IllegalStateException e) {
                    return null;
                }
                // A missing body file means there is no usable entry, so null is returned.
                File bodyFile = new File(new File(cacheDir), key + ".1");
                if (!bodyFile.exists()) {
                    return null;
                }
                Source source;
                // A gzip-encoded entry is decompressed as it is read, while its Content-Encoding
                // header stays on the response.
                if ("gzip".equalsIgnoreCase(response.header("Content-Encoding"))){
                    source = new GzipSource(Okio.source(bodyFile));
                }else{
                    source=Okio.source(bodyFile);
                }
                // The body takes its content type and length from the cached headers; the file
                // opened here stays open until the body is consumed or closed.
                RealResponseBody body = new RealResponseBody(response.headers(), Okio.buffer(source));
                response=response.newBuilder().body(body).build();
            }

        }
        return response;
    }

    // Reads the status line and the header lines of a cached entry into the builder.
    private void readHeaders(File file, Response.Builder builder) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
            String line;
            String HTTP="HTTP/1.1";
            int code=0;
            boolean isBody=false;
            while ((line = reader.readLine()) != null) {
                if (isBody){
                    // Each header line is split at its first colon and the value is trimmed, so a
                    // value that itself contains colons stays whole.
                    int index = line.indexOf(":");
                    String key = line.substring(0, index);
                    String value=line.substring(index+1).trim();
                    builder.addHeader(key,value);
                }
                // Once the status line has set code, the next line that parses as a nonzero number
                // switches to header mode. With the lines "GET", "0", "HTTP/1.1 200 OK", "2" and
                // two "Name: value" lines, the early "0" is ignored, code becomes 200, "2" turns
                // header mode on, and the last two lines become headers.
                if (code!=0&&StringUtils.toIntOrDefault(line,0)!=0){
                    isBody=true;
                    continue;
                }
                if (line.startsWith(HTTP)){
                    int startIndex=line.indexOf(" ");
                    try {
                        // Takes the three characters after the first space, so "HTTP/1.1 404 Not
                        // Found" gives 404. The bare line "HTTP/1.1" has no space, so the index is
                        // -1, the slice is "HTT", parsing fails and 502 is used.
                        code=Integer.valueOf(line.substring(startIndex+1,startIndex+4).trim());
                    }catch (Exception e){
                        e.printStackTrace();
                        //解析异常的话
                        code=502;
                    }

                    // The protocol is fixed because only lines with the HTTP/1.1 prefix are read
                    // as status lines.
                    builder.protocol(Protocol.HTTP_1_1);
                    builder.code(code);
                }
            }
        } catch (IOException e) {
            // A read failure is only printed; the builder keeps what was read, and build in
            // readCache decides whether that is usable.
            e.printStackTrace();
        }finally {
            IoUtils.closeQuietly(reader);
        }
    }

}
