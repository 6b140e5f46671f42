/*
 * Part of the stand-in for the app's own server (see StandInServer): the caller's messages. The
 * collection "messages" holds one record per message in the shape the app's lists read (id, time,
 * senderData, receiverData, fromData), with the receiver's userId, the list it belongs to under
 * "type" (0 system, 1 replies to me, 2 praise of me, 3 my comments), "read", and the sender's user
 * id under senderData.userId (none: the system's own sender). messageList answers one page of a
 * list, newest first, and marks it read; myMessage answers the unread counts and the latest system
 * message.
 */
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class MessageArea {

    private static final int PAGE_SIZE = 20;
    private static final String ADMIN_NAME = "游说小秘书";
    private static final String ADMIN_AVATAR = "avatar/admin.png";

    private final ServerState state;

    MessageArea(ServerState state) {
        this.state = state;
    }

    void register(Routes routes) {
        routes.api("messageList", this::messageList)
                .api("myMessage", this::myMessage);
    }

    /** One page of the caller's list of the type, newest first; the page's messages become read. */
    private Object messageList(ApiRequest request) throws ApiError {
        JSONObject user = request.requireUser();
        int type = request.intParam("type", 0);
        int page = Math.max(1, request.intParam("page", 1));
        JSONArray result = new JSONArray();
        synchronized (state) {
            List<JSONObject> mine = mine(user, type);
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(mine.size(), page * PAGE_SIZE); i++) {
                JSONObject message = mine.get(i);
                message.put("read", true);
                result.add(view(message));
            }
        }
        return result;
    }

    /** The unread counts of the caller's lists and the latest system message. */
    private Object myMessage(ApiRequest request) throws ApiError {
        JSONObject user = request.requireUser();
        JSONObject result = new JSONObject(true);
        synchronized (state) {
            result.put("unReadSystemCount", unread(mine(user, 0)));
            result.put("unReadReplyCount", unread(mine(user, 1)));
            result.put("unReadLikeCount", unread(mine(user, 2)));
            List<JSONObject> system = mine(user, 0);
            result.put("latestMsg", system.isEmpty() ? "" : view(system.get(0)).getJSONObject("senderData").getString("content"));
        }
        result.put("adminName", ADMIN_NAME);
        result.put("adminAvatar", "http://" + request.header("Host") + "/raw/" + ADMIN_AVATAR);
        return result;
    }

    /** The user's messages of the list type, newest (highest id) first. */
    private List<JSONObject> mine(JSONObject user, int type) {
        String id = user.getString("id");
        List<JSONObject> mine = new ArrayList<>();
        for (Object item : state.list("messages")) {
            JSONObject message = (JSONObject) item;
            if (id.equals(message.getString("userId")) && message.getIntValue("type") == type) {
                mine.add(message);
            }
        }
        mine.sort((a, b) -> Long.compare(b.getLongValue("id"), a.getLongValue("id")));
        return mine;
    }

    private static int unread(List<JSONObject> messages) {
        int count = 0;
        for (JSONObject message : messages) {
            if (!message.getBooleanValue("read")) {
                count++;
            }
        }
        return count;
    }

    /** The message as the app reads it, its sender's user filled in from the users. */
    private JSONObject view(JSONObject message) {
        JSONObject view = (JSONObject) message.clone();
        JSONObject sender = message.containsKey("senderData")
                ? (JSONObject) message.getJSONObject("senderData").clone() : new JSONObject(true);
        JSONObject found = sender.containsKey("userId") ? state.find("users", "id", sender.get("userId")) : null;
        JSONObject user = new JSONObject(true);
        if (found != null) {
            user.put("id", found.getString("id"));
            user.put("nickname", found.getString("nickname"));
            user.put("avatar", found.getString("avatar"));
            user.put("gender", found.getIntValue("gender"));
            user.put("level", found.getIntValue("level"));
        } else {
            user.put("id", "0");
            user.put("nickname", ADMIN_NAME);
            user.put("avatar", ADMIN_AVATAR);
        }
        sender.put("user", user);
        view.put("senderData", sender);
        return view;
    }
}
