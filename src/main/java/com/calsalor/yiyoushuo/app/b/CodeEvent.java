/*
 * Carries one immutable int code, fixed when the event is constructed.
 */
package com.calsalor.yiyoushuo.app.b;

public class CodeEvent {
    public final int TYPE_ONE = 1;
    public final int TYPE_TWO = 2;

    public final int code;

    public CodeEvent(int code) {
        this.code = code;
    }
}
