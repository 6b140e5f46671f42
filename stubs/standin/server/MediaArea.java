/*
 * Part of the stand-in for the app's own server (see StandInServer): uploads and logs.
 * uploadImage keeps the picture and answers its path on the media host with its size;
 * log/upload takes the gzip JSON batches of the app's event log.
 */
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

final class MediaArea {

    private final ServerState state;

    MediaArea(ServerState state) {
        this.state = state;
    }

    void register(Routes routes) {
        routes.api("uploadImage", this::uploadImage)
                .api("log/upload", this::logUpload);
    }

    private Object uploadImage(ApiRequest request) throws ApiError {
        request.requireUser();
        ApiRequest.Upload image = request.upload("image");
        if (image == null || image.data.length == 0) {
            throw new ApiError(10000, "缺少图片");
        }
        int[] size = Images.size(image.data);
        JSONObject reply = new JSONObject(true);
        reply.put("url", store(state, "upload", image));
        reply.put("width", size[0]);
        reply.put("height", size[1]);
        return reply;
    }

    private Object logUpload(ApiRequest request) throws ApiError {
        try {
            state.addLogs(JSON.parse(new String(request.body(), StandardCharsets.UTF_8)));
        } catch (RuntimeException e) {
            throw new ApiError(10000, "日志格式错误");
        }
        return new JSONObject();
    }

    /** Keeps an uploaded file under folder/ on the media host and returns its path there. */
    static String store(ServerState state, String folder, ApiRequest.Upload upload) {
        String name = upload.fileName == null ? "" : upload.fileName;
        int dot = name.lastIndexOf('.');
        String ext = dot >= 0 ? name.substring(dot).toLowerCase() : ".jpg";
        String path = folder + "/" + UUID.randomUUID().toString().replace("-", "") + ext;
        state.putMedia(path, upload.data);
        return path;
    }
}
