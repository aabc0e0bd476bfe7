package com.xiaomi.gamecenter.channel.stats;

/** Two values that go together, such as a section of an APK and its offset. */
public class ValuePair {
    private final Object first;
    private final Object second;

    private ValuePair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public static ValuePair of(Object first, Object second) {
        return new ValuePair(first, second);
    }

    public Object first() {
        return first;
    }

    public Object second() {
        return second;
    }
}
