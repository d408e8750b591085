package app.ui.fragment;

import java.util.ArrayList;

import app.callbacks.ActivityResultEvent;
import app.relay.ObservableList;

import core.disposable.Disposable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Shared state for ActivityResultHandler. The relay carries result events, and listeners_ holds
 * disposables that clearListeners disposes.
 */
public final class ResultRegistry {

	public static final Logger LOG = LoggerFactory.getLogger(ResultRegistry.class);

	public final ObservableList<ActivityResultEvent> relay_ = new ObservableList<>();
	public final ArrayList<Disposable> listeners_ = new ArrayList<>();
}
