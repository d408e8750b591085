package app.functions;

/**
 * An event that a follow list's presenter sends to its screen (ListPresenter.errorMessage): the
 * screen reports it and logs the sorting.
 */
public interface Signal {
}
