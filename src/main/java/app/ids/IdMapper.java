package app.ids;

/**
 * Maps an item id to its value. Only MultiCaseMapper kind 24 calls it and nothing uses that kind,
 * so the id stands for itself.
 */
public final class IdMapper {
    private IdMapper() {
    }

    public static Integer fromId(Integer id) {
        return id;
    }
}
