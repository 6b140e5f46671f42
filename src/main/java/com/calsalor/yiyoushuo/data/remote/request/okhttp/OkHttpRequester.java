/*
 * Runs HTTP requests synchronously on one OkHttpClient built in the constructor and returns
 * HttpResponse wrappers. execute and put move params into the URL query, and post sends them as a
 * URL-encoded form. executeWithFile and executeMultipart send params as multipart fields next to
 * one file or stream part. Each path builds its request with buildRequest and blocks in the
 * private execute, which keeps the call in pendingCalls under its tag so cancel can stop it. All
 * paths but put convert the result with toResponse; error statuses become HttpException and
 * IOExceptions become NetException.
 */
package com.calsalor.yiyoushuo.data.remote.request.okhttp;

import com.calsalor.yiyoushuo.app.core.AppConfig;
import com.calsalor.yiyoushuo.app.utils.LogPrinter;
import com.calsalor.yiyoushuo.data.api.service.HeaderInterceptor;
import com.calsalor.yiyoushuo.data.api.service.HttpLoggingInterceptor;
import com.calsalor.yiyoushuo.data.remote.exception.HttpException;
import com.calsalor.yiyoushuo.data.remote.exception.NetException;
import com.calsalor.yiyoushuo.data.remote.request.AuthCredential;
import com.calsalor.yiyoushuo.data.remote.request.FilePart;
import com.calsalor.yiyoushuo.data.remote.request.HttpResponse;
import com.calsalor.yiyoushuo.data.remote.request.RequestConfig;
import com.calsalor.yiyoushuo.data.remote.request.RequestExecutor;
import com.calsalor.yiyoushuo.data.remote.request.RequestHeader;
import com.calsalor.yiyoushuo.data.remote.request.RequestParam;
import com.calsalor.yiyoushuo.util.IoUtils;
import com.calsalor.yiyoushuo.util.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpRequester implements RequestExecutor<HttpResponse> {


    /**
     * A null directory leaves the client with neither okhttp3.Cache nor CacheInterceptor.
     */
    private final String cacheDir;
    private static final String TAG = "OKHTTP";
    /**
     * Keys are weak, so an entry disappears once its tag is otherwise unreferenced. Apart from
     * that, cancel removes entries, and so does the end of execute. A later call with the same
     * tag replaces the earlier one.
     */
    private final Map<Object, Call> pendingCalls= Collections.synchronizedMap(new WeakHashMap<Object, Call>());;
    /**
     * Built once by createClient; every request shares its interceptors and connection pool.
     */
    private final OkHttpClient client;
    private final LogPrinter cacheStore;
    private final InetSocketAddress address;
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes, the default size limit for okhttp3.Cache.
     */
    private static final long DEFAULT_CACHE_SIZE=10*1024*1024;
    /**
     * Used for upload parts whose content type is null.
     */
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");
    private long cacheSize=DEFAULT_CACHE_SIZE;

    public OkHttpRequester( LogPrinter cacheStore, String cacheDir){
        this(cacheStore,cacheDir,DEFAULT_CACHE_SIZE);
    }

    public OkHttpRequester(LogPrinter cacheStore, String cacheDir, long cacheSize) {
        this(cacheStore,cacheDir,null,cacheSize);
    }

    public OkHttpRequester(LogPrinter cacheStore, String cacheDir, InetSocketAddress address) {
        this(cacheStore,cacheDir,address,DEFAULT_CACHE_SIZE);
    }

    private OkHttpRequester(LogPrinter cacheStore, String cacheDir, InetSocketAddress address, long cacheSize) {
        super();
        this.cacheDir = cacheDir;
        this.cacheStore = cacheStore;
        this.address=address;
        this.cacheSize=cacheSize;
        // createClient reads cacheDir, cacheSize and cacheStore, so it has to run after they are
        // assigned.
        client=createClient();
    }


    @Override
    public HttpResponse execute(Object tag, String url, RequestHeader[] headers, RequestParam[] params) throws NetException {
        // The builder is given no other method, so this is a GET; headers and params reach
        // toResponse only to be recorded in RequestConfig.
        url=appendQuery(url,params);
        cacheStore.info(TAG, "GET : " + url);
        Request.Builder builder = buildRequest(tag, url, headers);
        Request request = builder.build();
        Response response = execute(request);
        HttpResponse res = toResponse(response,headers,params);
        return res;
    }



    @Override
    public HttpResponse post(Object tag, String url, RequestHeader[] headers, RequestParam[] params) throws NetException {
        Request.Builder builder = buildRequest(tag, url, headers);
        // With null or empty params, an empty form body is handed to the builder.
        FormBody body = buildFormBody(params);
        if (body==null){
            body=new FormBody.Builder().build();
        }
        builder.post(body);
        Request request = builder.build();
        Response response = execute(request);
        HttpResponse res = toResponse(response,headers,params);
        return res;
    }

    @Override
    public HttpResponse put(Object tag, String url, RequestHeader[] headers, RequestParam[] params) throws NetException {
        // No body is attached, so params travel only in the query string, as in execute.
        url=appendQuery(url,params);
        Request.Builder builder = buildRequest(tag, url, headers);
        Request request = builder.build();
        Response response = execute(request);
        ResponseBody body = response.body();
        // An unknown content length (-1) is treated as failure, just like an unsuccessful
        // response.
        if (response.isSuccessful() && body.contentLength() != -1) {
            HttpResponse r = new HttpResponse();
            // The body stream is handed over unread and not closed here, so the caller must
            // consume or close it to free the connection.
            r.setBody(body.byteStream());
            MediaType type = body.contentType();
            if (type != null) {
                r.setContentType(type.toString());
            }
            r.setContentLength(body.contentLength());
            r.setStatusCode(response.code());
            copyHeaders(response, r);
            return r;
        } else {
            throw new HttpException(response);
        }
    }

    @Override
    public HttpResponse executeWithFile(Object tag, String url, RequestHeader[] headers, RequestParam[] params, FilePart part) throws NetException {
        // The part's field name and file name label the file section that toRequestBody builds.
        String key = part.getFieldName();
        String fileName=part.getFileName();
        return postMultipart(tag,url,headers,params,key,fileName,toRequestBody(part));
    }

    @Override
    public HttpResponse executeMultipart(Object tag, String url, RequestHeader[] headers, RequestParam[] params, AuthCredential credential) throws NetException {
        // Without a credential no request is sent, and null is returned instead of a response.
        if (credential==null){
            return null;
        }
        String key = credential.getKey();
        String fileName=credential.getValue();
        // The credential's value serves as the file name. If its stream is null or cannot be read,
        // streamToBody returns null and only the params are posted.
        return postMultipart(tag,url,headers,params,key,fileName,streamToBody(credential));
    }

    @Override
    public void cancel(Object tag) {
        // Removing before cancelling means execute's finally block finds the entry already gone.
        // The cancelled call then fails inside call.execute with an IOException, which execute
        // rethrows as NetException.
        if (tag != null) {
            Call call = pendingCalls.get(tag);
            if (call != null) {
                pendingCalls.remove(tag);
                call.cancel();
            }
        }
    }

    private String appendQuery(String requestUrl,RequestParam[] params){
        if (params!=null&&params.length!=0){
            HttpUrl parsed=HttpUrl.parse(requestUrl);
            if (parsed==null){
                return requestUrl;
            }
            HttpUrl.Builder builder=parsed.newBuilder();
            for (RequestParam param : params) {
                String key = param.getName();
                Object value = param.getValue();
                if (StringUtils.isNotEmpty(key)
                        && value != null
                        && StringUtils.isNotEmpty(value.toString())) {
                    builder.addQueryParameter(key,value.toString());
                }
            }
            return builder.build().toString();
        }
        return requestUrl;
    }


    /**
     * Unlike the form and query paths, every param is sent, with null values as empty strings. The
     * file section follows the params only when requestBody is non-null.
     */
    private HttpResponse postMultipart(Object tag,String requestUrl ,RequestHeader[] headers,RequestParam[] params,String key,String fileName,RequestBody requestBody) throws NetException {

        Request.Builder builder = buildRequest(tag, requestUrl, headers);
        //multi form format
        MultipartBody.Builder bodyBuilder=new MultipartBody.Builder();
        bodyBuilder.setType(MultipartBody.FORM);
        if (params!=null&&params.length!=0){
            for (RequestParam param : params) {
                Object value = param.getValue();
                bodyBuilder.addFormDataPart(param.getName(),value==null?"":value.toString());
            }
        }
        if (requestBody!=null){
            bodyBuilder.addFormDataPart(key,fileName,requestBody);
        }
        builder.post(bodyBuilder.build());
        Request request = builder.build();
        Response response = execute(request);
        return toResponse(response,headers,params);
    }

    /**
     * The URL comes from the response's own request, so after redirects it is the final URL rather
     * than the one requested.
     */
    private HttpResponse toResponse(Response response,RequestHeader[] headers,RequestParam[] params) throws NetException {
        if (response==null){
            return null;
        }
        try{
            if (response.isSuccessful()) {
                Request request=response.request();
                String url=request.url().url().toString();
                ResponseBody body = response.body();
                HttpResponse result=new HttpResponse();
                // As in put, the body stream stays open for the caller; unlike put, no status
                // code, content type or length is copied.
                result.setBody(body.byteStream());
                result.setUrl(url);
                result.setRequest(new RequestConfig(url,request.method(),headers,params));
                copyHeaders(response, result);
                return result;
            }else{
                throw new HttpException(response);
            }

        }catch(NetException e){
            throw e;
        }catch(Exception e){
            // Any other failure, such as one while reading the body or headers, is wrapped in
            // NetException.
            throw new NetException(e);
        }

    }

    private void copyHeaders(Response response, HttpResponse result) {
        Headers headers = response.headers();
        if (headers!=null){
            // Headers are copied by index, so a repeated name such as two Set-Cookie lines arrives
            // as separate addHeader calls in the original order.
            for (int index = 0,len=headers.size(); index <len ; index++) {
                result.addHeader(headers.name(index),headers.value(index));
            }
        }

    }

    private Response execute(Request request) throws NetException {
        Call call = client.newCall(request);
        Object tag = request.tag();
        try {
            if (tag!=null){
                // The call is registered before it blocks, so cancel can find it while it runs.
                pendingCalls.put(tag, call);
            }
            return call.execute();
        } catch (IOException e) {
            e.printStackTrace();
            throw new NetException(e);
        } finally {
            if (tag!=null){
                // get and remove run under the map's own lock, the one Collections.synchronizedMap
                // uses, so they act as one step. The identity check leaves alone an entry that a
                // later call with the same tag has put in its place.
                synchronized (pendingCalls){
                    if (pendingCalls.get(tag)==call){
                        pendingCalls.remove(tag);
                    }
                }
            }
        }
    }


    private OkHttpClient createClient() {
        OkHttpClient.Builder builder=new OkHttpClient.Builder();
        // Each of the three timeouts is 10 seconds.
        builder.connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS);
        // Application interceptors run in the order added. HeaderInterceptor therefore sees each
        // request first, and a response that CacheInterceptor serves offline returns before it
        // reaches the debug logging interceptor.
        builder.addInterceptor(new HeaderInterceptor());
        if (cacheDir != null) {
            // okhttp3.Cache applies HTTP caching rules below the interceptors, while
            // CacheInterceptor reads files in the same directory for its offline and error
            // fallback.
            builder.cache(new Cache(new File(cacheDir), cacheSize));
            builder.addInterceptor(new CacheInterceptor(cacheStore, cacheDir));
        }
        if (AppConfig.isDebugBuild()) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
            builder.addInterceptor(interceptor);
        }
        return builder.build();
    }



    /**
     * A malformed URL makes builder.url throw IllegalArgumentException, reported as NetException.
     * Headers with an empty name are skipped, null values are sent as empty strings, and addHeader
     * keeps repeated names.
     */
    private Request.Builder buildRequest(Object tag, String requestUrl, RequestHeader[] headers) throws NetException {
        Request.Builder builder = new Request.Builder()
         .tag(tag);
        try{
            builder.url(requestUrl);
        }catch (IllegalArgumentException e){
            throw new NetException(e);
        }
        if (headers!=null&&headers.length!=0){
            for (RequestHeader header : headers) {
                String name = header.getName();
                Object value = header.getValue();
                if (!StringUtils.isEmpty(name)) {
                    builder.addHeader(name, value==null?"":value.toString());
                }
            }
        }

        return builder;
    }

    /**
     * Returns null only for null or empty params; if every param is filtered out, an empty form
     * body is returned instead.
     */
    private FormBody buildFormBody(RequestParam[] params) {
        if (params!=null&&params.length!=0){
            FormBody.Builder builder=new FormBody.Builder();
            for (RequestParam param : params) {
                String key = param.getName();
                Object value = param.getValue();
                if (StringUtils.isNotEmpty(key)
                        && value != null
                        && StringUtils.isNotEmpty(value.toString())) {
                    builder.add(key,value.toString());
                }
            }
            return builder.build();
        }
        return  null;
    }

    private RequestBody toRequestBody(FilePart part){
        String conentType=part.getContentType();
        // The file is opened only when OkHttp writes the body, not here.
        return RequestBody.create(conentType==null?OCTET_STREAM:MediaType.parse(conentType), part.getFile());
    }

    private RequestBody streamToBody(AuthCredential credential){
        String contentType= credential.getType();
        MediaType type=contentType==null?OCTET_STREAM:MediaType.parse(contentType);
        InputStream stream=credential.getStream();
        if (stream==null){
            return null;
        }
        ByteArrayOutputStream output=null;
        try {
            byte[] buffer=new byte[8192];
            int size;
            // available() only sizes the first buffer; the loop reads 8192-byte chunks until end
            // of stream, so the whole upload is held in memory.
            output=new ByteArrayOutputStream(stream.available());
            while((size = stream.read(buffer)) != -1){
                output.write(buffer, 0, size);
            }
            byte[] data=output.toByteArray();;
            return RequestBody.create(type,data);
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            // The stream is closed whether reading succeeds or not; on a read failure null is
            // returned and the upload goes out without a file part.
            IoUtils.closeQuietly(output);
            IoUtils.closeQuietly(stream);
        }
        return null;
    }





}
