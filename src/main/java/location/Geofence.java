package location;

/**
 * The area whose presence the vote's location check asks about (ZenveroGeofence: the venue of a
 * tournament).
 */
public interface Geofence {
}
