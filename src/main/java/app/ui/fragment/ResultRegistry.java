/*
 * Holds ActivityResultHandler's shared state: the subject that relays result events and the list
 * of listener disposables that are cleared together.
 */
package app.ui.fragment;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.subjects.PublishSubject;
import java.util.ArrayList;

import app.callbacks.ActivityResultEvent;


import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ResultRegistry {

	public static final Logger LOG = LoggerFactory.getLogger(ResultRegistry.class);

	public final PublishSubject<ActivityResultEvent> relay_ = PublishSubject.create();
	public final ArrayList<Disposable> listeners_ = new ArrayList<>();
}
