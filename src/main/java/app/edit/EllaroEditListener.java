package app.edit;

/**
 * The screen that edits one category of followed items (EllaroBaseFragment): its rows' adapter and
 * its swipe callback act through it.
 */
public interface EllaroEditListener {
}
