/*
 * Part of the stand-in for the app's own server (see StandInServer): users among users. followUser
 * follows or unfollows a user (the collection "follows": key "a>b", userId, targetId) and answers
 * the new state, 1 not followed, 2 followed, 3 followed both ways; folowUsers, fansUsers,
 * discoverMoreUsers and tribeMembers (the collection "tribeMembers": tribeId, userId) answer pages
 * of users with that state. myHome answers the caller's centre, myLevel and myCoin the level, exp,
 * coins and today's tasks, weekExpRankingList the users ranked by this week's exp. Tasks are done
 * through doTask (the collection "taskLogs": userId, task, day, time, coin, exp), which other areas
 * call for their actions and whose reward they answer under "doTaskData".
 */
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class UserArea {

    static final int STATE_NONE = 1;
    static final int STATE_FOLLOWED = 2;
    static final int STATE_MUTUAL = 3;
    private static final int RANK_PAGE_SIZE = 20;

    /** The exp a level starts at: level n needs LEVEL_EXP[n - 1]. */
    private static final int[] LEVEL_EXP = {0, 50, 150, 300, 500, 800, 1200, 1700, 2300, 3000,
            4000, 5500, 7500, 10000, 13000, 17000, 22000, 28000, 35000, 45000};

    /** The daily tasks: key, title, coin and exp per time done, most coin and exp a day. */
    private static final Map<String, int[]> TASKS = new LinkedHashMap<>();
    private static final Map<String, String> TASK_TITLES = new LinkedHashMap<>();

    static {
        task("follow", "关注用户", 2, 10, 2, 10);
        task("post", "发表帖子", 5, 15, 10, 30);
        task("comment", "发表评论", 2, 10, 5, 25);
        task("like", "点赞", 1, 5, 1, 5);
    }

    private static void task(String key, String title, int everyCoin, int maxCoin, int everyExp, int maxExp) {
        TASKS.put(key, new int[]{everyCoin, maxCoin, everyExp, maxExp});
        TASK_TITLES.put(key, title);
    }

    private final ServerState state;

    UserArea(ServerState state) {
        this.state = state;
    }

    void register(Routes routes) {
        routes.api("myHome", this::myHome)
                .api("followUser", this::followUser)
                .api("folowUsers", this::followUsers)
                .api("fansUsers", this::fansUsers)
                .api("discoverMoreUsers", this::discoverMoreUsers)
                .api("tribeMembers", this::tribeMembers)
                .api("myLevel", this::myLevel)
                .api("myCoin", this::myCoin)
                .api("weekExpRankingList", this::weekExpRankingList);
    }

    // ---------------------------------------------------------------- the centre

    /** The caller's centre; a guest gets one with nothing in it. */
    private Object myHome(ApiRequest request) throws ApiError {
        JSONObject user = request.user();
        JSONObject center = new JSONObject(true);
        int posts = 0;
        int unread = 0;
        int installs = 0;
        int updates = 0;
        if (user != null) {
            String id = user.getString("id");
            synchronized (state) {
                for (Object item : state.list("posts")) {
                    JSONObject post = (JSONObject) item;
                    JSONObject author = post.getJSONObject("author");
                    if (id.equals(post.getString("userId")) || (author != null && id.equals(author.getString("id")))) {
                        posts++;
                    }
                }
                for (Object item : state.list("messages")) {
                    JSONObject message = (JSONObject) item;
                    if (id.equals(message.getString("userId")) && !message.getBooleanValue("read")) {
                        unread++;
                    }
                }
                for (Object item : state.list("installedGames")) {
                    JSONObject install = (JSONObject) item;
                    if (id.equals(install.getString("userId"))) {
                        installs++;
                        if (install.getBooleanValue("update")) {
                            updates++;
                        }
                    }
                }
            }
            center.put("avatar", user.getString("avatar"));
            center.put("nickname", user.getString("nickname"));
            center.put("gender", user.getIntValue("gender"));
            center.put("level", level(user));
            center.put("fansCount", user.getIntValue("fansCount"));
            center.put("followCount", user.getIntValue("followCount"));
        }
        center.put("postCount", posts);
        center.put("unReadMsgCount", unread);
        center.put("installGameCount", installs);
        center.put("updateGameCount", updates);
        return center;
    }

    // ---------------------------------------------------------------- follows

    /** Follows the target, or unfollows it when the caller already follows it. */
    private Object followUser(ApiRequest request) throws ApiError {
        JSONObject caller = request.requireUser();
        JSONObject target = state.find("users", "id", request.requireParam("targetUID"));
        if (target == null) {
            throw new ApiError(10004, "用户不存在");
        }
        if (target == caller) {
            throw new ApiError(10005, "不能关注自己");
        }
        String key = caller.getString("id") + ">" + target.getString("id");
        JSONObject reward = null;
        synchronized (state) {
            JSONObject follow = state.find("follows", "key", key);
            if (follow != null) {
                state.list("follows").remove(follow);
                caller.put("followCount", Math.max(0, caller.getIntValue("followCount") - 1));
                target.put("fansCount", Math.max(0, target.getIntValue("fansCount") - 1));
            } else {
                follow = new JSONObject(true);
                follow.put("key", key);
                follow.put("userId", caller.getString("id"));
                follow.put("targetId", target.getString("id"));
                follow.put("time", System.currentTimeMillis() / 1000);
                state.list("follows").add(follow);
                caller.put("followCount", caller.getIntValue("followCount") + 1);
                target.put("fansCount", target.getIntValue("fansCount") + 1);
                reward = doTask(state, caller, "follow");
            }
        }
        JSONObject item = listItem(target, caller);
        if (reward != null) {
            item.put("doTaskData", reward);
        }
        return item;
    }

    /** The users a user follows: targetUID's, or the caller's own when none is given. */
    private Object followUsers(ApiRequest request) throws ApiError {
        return relations(request, "userId", "targetId");
    }

    /** The users who follow a user: targetUID's, or the caller's own when none is given. */
    private Object fansUsers(ApiRequest request) throws ApiError {
        return relations(request, "targetId", "userId");
    }

    /** Newest first: the users on the other side of the follows whose ownKey is the user. */
    private Object relations(ApiRequest request, String ownKey, String otherKey) throws ApiError {
        JSONObject caller = request.user();
        String target = request.param("targetUID");
        String userId = target == null || target.isEmpty() ? request.requireUser().getString("id") : target;
        List<JSONObject> users = new ArrayList<>();
        synchronized (state) {
            JSONArray follows = state.list("follows");
            for (int i = follows.size() - 1; i >= 0; i--) {
                JSONObject follow = follows.getJSONObject(i);
                JSONObject other = state.find("users", "id", follow.getString(otherKey));
                if (userId.equals(follow.getString(ownKey)) && other != null) {
                    users.add(listItem(other, caller));
                }
            }
        }
        return ServerState.page(users, request.intParam("page", 1), request.intParam("count", 10));
    }

    /** Users to follow: the others, most fans first. */
    private Object discoverMoreUsers(ApiRequest request) throws ApiError {
        JSONObject caller = request.user();
        List<JSONObject> users = new ArrayList<>();
        synchronized (state) {
            for (Object item : state.list("users")) {
                if (item != caller) {
                    users.add((JSONObject) item);
                }
            }
        }
        users.sort((a, b) -> Integer.compare(b.getIntValue("fansCount"), a.getIntValue("fansCount")));
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject user : users) {
            items.add(listItem(user, caller));
        }
        return ServerState.page(items, request.intParam("page", 1), request.intParam("count", 10));
    }

    /** The members of a tribe, in the order they joined. */
    private Object tribeMembers(ApiRequest request) throws ApiError {
        JSONObject caller = request.user();
        String tribeId = request.requireParam("tribeId");
        List<JSONObject> users = new ArrayList<>();
        synchronized (state) {
            for (Object item : state.list("tribeMembers")) {
                JSONObject member = (JSONObject) item;
                JSONObject user = state.find("users", "id", member.getString("userId"));
                if (tribeId.equals(member.getString("tribeId")) && user != null) {
                    users.add(listItem(user, caller));
                }
            }
        }
        return ServerState.page(users, request.intParam("page", 1), request.intParam("count", 10));
    }

    /** How the caller (null: a guest) follows the user. */
    static int followState(ServerState state, JSONObject caller, JSONObject user) {
        if (caller == null) {
            return STATE_NONE;
        }
        String from = caller.getString("id");
        String to = user.getString("id");
        if (state.find("follows", "key", from + ">" + to) == null) {
            return STATE_NONE;
        }
        return state.find("follows", "key", to + ">" + from) == null ? STATE_FOLLOWED : STATE_MUTUAL;
    }

    private JSONObject listItem(JSONObject user, JSONObject caller) {
        JSONObject item = new JSONObject(true);
        item.put("id", user.getString("id"));
        item.put("nickname", user.getString("nickname"));
        item.put("avatar", user.getString("avatar"));
        item.put("gender", user.getIntValue("gender"));
        item.put("level", level(user));
        item.put("state", followState(state, caller, user));
        return item;
    }

    // ---------------------------------------------------------------- levels, coins and tasks

    private Object myLevel(ApiRequest request) throws ApiError {
        JSONObject user = request.requireUser();
        JSONObject reply = new JSONObject(true);
        synchronized (state) {
            long exp = exp(user);
            int level = level(user);
            long levelStart = LEVEL_EXP[level - 1];
            long next = level < LEVEL_EXP.length ? LEVEL_EXP[level] : levelStart;
            reply.put("avatar", user.getString("avatar"));
            reply.put("level", level);
            reply.put("totalExp", exp);
            reply.put("currentLevelExp", levelStart);
            reply.put("needExp", Math.max(0, next - exp));
            reply.put("todayExp", todaySum(user, "exp"));
            reply.put("todayTasks", todayTasks(user));
        }
        return reply;
    }

    private Object myCoin(ApiRequest request) throws ApiError {
        JSONObject user = request.requireUser();
        JSONObject reply = new JSONObject(true);
        synchronized (state) {
            reply.put("avatar", user.getString("avatar"));
            reply.put("totalCoin", user.getIntValue("coin"));
            reply.put("todayCoin", todaySum(user, "coin"));
            reply.put("todayTasks", todayTasks(user));
        }
        return reply;
    }

    /** A page of the users with exp this week, most first, and the caller's own place. */
    private Object weekExpRankingList(ApiRequest request) throws ApiError {
        JSONObject caller = request.user();
        long weekStart = weekStart();
        Map<String, Integer> weekExp = new LinkedHashMap<>();
        List<JSONObject> ranked = new ArrayList<>();
        synchronized (state) {
            for (Object item : state.list("taskLogs")) {
                JSONObject log = (JSONObject) item;
                if (log.getLongValue("time") >= weekStart) {
                    weekExp.merge(log.getString("userId"), log.getIntValue("exp"), Integer::sum);
                }
            }
            for (Map.Entry<String, Integer> entry : weekExp.entrySet()) {
                JSONObject user = state.find("users", "id", entry.getKey());
                if (user != null && entry.getValue() > 0) {
                    ranked.add(user);
                }
            }
        }
        ranked.sort((a, b) -> Integer.compare(weekExp.get(b.getString("id")), weekExp.get(a.getString("id"))));
        List<JSONObject> list = new ArrayList<>();
        JSONObject mine = null;
        for (int i = 0; i < ranked.size(); i++) {
            JSONObject user = ranked.get(i);
            JSONObject entry = new JSONObject(true);
            entry.put("id", user.getString("id"));
            entry.put("nickname", user.getString("nickname"));
            entry.put("avatar", user.getString("avatar"));
            entry.put("gender", user.getIntValue("gender"));
            entry.put("level", level(user));
            entry.put("position", i + 1);
            entry.put("weekExp", weekExp.get(user.getString("id")));
            list.add(entry);
            if (user == caller) {
                mine = entry;
            }
        }
        JSONObject reply = ServerState.page(list, request.intParam("page", 1), RANK_PAGE_SIZE);
        if (caller != null) {
            JSONObject own = new JSONObject(true);
            own.put("id", caller.getString("id"));
            own.put("avatar", caller.getString("avatar"));
            own.put("position", mine == null ? 0 : mine.getIntValue("position"));
            own.put("weekExp", mine == null ? 0 : mine.getIntValue("weekExp"));
            reply.put("myRankingData", own);
        }
        return reply;
    }

    /**
     * Does the user's task once: adds its coin and exp while today's stay under the task's most,
     * raises the level the exp reaches, and answers the reward (taskName, coin, exp), or null when
     * today's most is reached or there is no such task.
     */
    static JSONObject doTask(ServerState state, JSONObject user, String task) {
        int[] rule = TASKS.get(task);
        if (rule == null) {
            return null;
        }
        synchronized (state) {
            int coinToday = 0;
            int expToday = 0;
            String today = today();
            for (Object item : state.list("taskLogs")) {
                JSONObject log = (JSONObject) item;
                if (user.getString("id").equals(log.getString("userId")) && task.equals(log.getString("task"))
                        && today.equals(log.getString("day"))) {
                    coinToday += log.getIntValue("coin");
                    expToday += log.getIntValue("exp");
                }
            }
            int coin = Math.min(rule[0], rule[1] - coinToday);
            int exp = Math.min(rule[2], rule[3] - expToday);
            if (coin <= 0 && exp <= 0) {
                return null;
            }
            coin = Math.max(0, coin);
            exp = Math.max(0, exp);
            JSONObject log = new JSONObject(true);
            log.put("userId", user.getString("id"));
            log.put("task", task);
            log.put("day", today);
            log.put("time", System.currentTimeMillis());
            log.put("coin", coin);
            log.put("exp", exp);
            state.list("taskLogs").add(log);
            long total = exp(user) + exp;
            user.put("exp", total);
            user.put("coin", user.getIntValue("coin") + coin);
            int level = level(user);
            while (level < LEVEL_EXP.length && total >= LEVEL_EXP[level]) {
                level++;
            }
            user.put("level", level);
            JSONObject reward = new JSONObject(true);
            reward.put("taskName", TASK_TITLES.get(task));
            reward.put("coin", coin);
            reward.put("exp", exp);
            return reward;
        }
    }

    private JSONArray todayTasks(JSONObject user) {
        JSONArray tasks = new JSONArray();
        String today = today();
        for (Map.Entry<String, int[]> task : TASKS.entrySet()) {
            int coin = 0;
            int exp = 0;
            for (Object item : state.list("taskLogs")) {
                JSONObject log = (JSONObject) item;
                if (user.getString("id").equals(log.getString("userId")) && task.getKey().equals(log.getString("task"))
                        && today.equals(log.getString("day"))) {
                    coin += log.getIntValue("coin");
                    exp += log.getIntValue("exp");
                }
            }
            int[] rule = task.getValue();
            JSONObject entry = new JSONObject(true);
            entry.put("title", TASK_TITLES.get(task.getKey()));
            entry.put("coin", coin);
            entry.put("everyCoin", rule[0]);
            entry.put("maxCoin", rule[1]);
            entry.put("exp", exp);
            entry.put("everyExp", rule[2]);
            entry.put("maxExp", rule[3]);
            tasks.add(entry);
        }
        return tasks;
    }

    private int todaySum(JSONObject user, String key) {
        int sum = 0;
        String today = today();
        for (Object item : state.list("taskLogs")) {
            JSONObject log = (JSONObject) item;
            if (user.getString("id").equals(log.getString("userId")) && today.equals(log.getString("day"))) {
                sum += log.getIntValue(key);
            }
        }
        return sum;
    }

    /** The user's level, at least 1. */
    private static int level(JSONObject user) {
        return Math.max(1, Math.min(LEVEL_EXP.length, user.getIntValue("level")));
    }

    /** The user's exp; a seeded user without any starts where its level starts. */
    private static long exp(JSONObject user) {
        return user.containsKey("exp") ? user.getLongValue("exp") : LEVEL_EXP[level(user) - 1];
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** This Monday at 0:00, in milliseconds. */
    private static long weekStart() {
        Calendar calendar = Calendar.getInstance();
        // days since Monday: Monday (2) gives 0, Sunday (1) gives 6
        calendar.add(Calendar.DAY_OF_MONTH, -((calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
