package errors;

/**
 * An error kind that the error dialog can show: SumoExceptionConstants is one.
 */
public interface ErrorConstant {
}
