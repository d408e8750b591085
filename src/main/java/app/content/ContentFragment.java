package app.content;

import app.callbacks.LifecycleFragment;

/**
 * A fragment that shows one piece of content; content actions (app.callbacks2.ContentAction) act
 * on it.
 */
public class ContentFragment extends LifecycleFragment {
}
