package app.registration;

/**
 * The view model that an edit list's layout (RecyclerBinding) binds: a ListPresenter with its
 * visibilities, items and retry listener.
 */
public interface ListItemViewModel {
}
