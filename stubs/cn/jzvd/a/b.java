/*
 * Stand-in for the JiaoZiVideoPlayer (cn.jzvd) player event bus, called by the app as
 * cn.jzvd.a.b (not served by any registry): b.a() is the bus; a(listener) registers a listener
 * that the players call with each new state (JZVideoPlayer.STATE_*).
 */
package cn.jzvd.a;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class b {

    public interface b_2 {
        void a(int eventId);
    }

    private static final b INSTANCE = new b();

    private final List<b_2> listeners = new CopyOnWriteArrayList<>();

    public static b a() {
        return INSTANCE;
    }

    public void a(b_2 listener) {
        listeners.add(listener);
    }

    public void post(int eventId) {
        for (b_2 listener : listeners) {
            listener.a(eventId);
        }
    }
}
