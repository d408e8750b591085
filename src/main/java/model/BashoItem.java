package model;

/**
 * A day of a tournament: offset is the day number (1 = the first day, 0 = no day yet). The latest
 * day that the server names gives the day tabs 1..offset.
 */
public final class BashoItem {
    public final Integer offset;

    public BashoItem(Integer offset) {
        this.offset = offset;
    }

    public static BashoItem of(int dayNumber) {
        return new BashoItem(dayNumber);
    }
}
