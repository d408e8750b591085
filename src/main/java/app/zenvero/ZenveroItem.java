package app.zenvero;

import java.util.ArrayList;
import java.util.List;

import app.dispatch.Observable;

/**
 * One day of a tournament's fifteen, as a day tab shows it: the label and its suffix (day 1 is
 * 初日, day 8 中日, day 15 千秋楽, the others "N日目").
 */
public final class ZenveroItem {
    public static final int DAYS = 15;

    public static final Observable<ZenveroItem> ALL = Observable.from(all());

    public final int day;
    public final String label;
    public final String suffix;

    public ZenveroItem(int day, String label, String suffix) {
        this.day = day;
        this.label = label;
        this.suffix = suffix;
    }

    static List<ZenveroItem> all() {
        final List<ZenveroItem> days = new ArrayList<>();
        for (int day = 1; day <= DAYS; day++) {
            days.add(create(day));
        }
        return days;
    }

    static ZenveroItem create(int day) {
        switch (day) {
            case 1:
                return new ZenveroItem(day, "初", "日");
            case 8:
                return new ZenveroItem(day, "中", "日");
            case DAYS:
                return new ZenveroItem(day, "千秋", "楽");
            default:
                return new ZenveroItem(day, String.valueOf(day), "日目");
        }
    }

    /**
     * The item of a day; days outside 1 to 15 get a plain label.
     */
    public static ZenveroItem of(int day) {
        for (ZenveroItem item : ALL) {
            if (item.day == day) {
                return item;
            }
        }
        return new ZenveroItem(day, String.valueOf(day), "日目");
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ZenveroItem && ((ZenveroItem) o).day == day;
    }

    @Override
    public int hashCode() {
        return day;
    }

    @Override
    public String toString() {
        return "ZenveroItem{day=" + day + '}';
    }
}
