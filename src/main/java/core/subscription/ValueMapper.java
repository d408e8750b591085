package core.subscription;

import records.Record;

/**
 * Maps a Record to an int.
 */
public interface ValueMapper {
    /**
     * Gets a value for the given Record.
     *
     * @param record Record to be mapped to a value.
     * @return value for the provided record.
     */
    int map(Record record);
}
