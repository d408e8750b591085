package ui;

import io.reactivex.rxjava3.functions.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The success end of a view model's load: it records it and hands the data to SwitchCallback of the
 * same kind (11: the wrestler's follows and limit).
 */
public final class ResultConsumer implements Consumer<Object> {
    public static final Logger LOG = LoggerFactory.getLogger(ResultConsumer.class);
    public final Object viewModel;
    public final int kind;

    public ResultConsumer(Object viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final void accept(Object result) {
        LOG.debug("loaded {} (kind {})", result, kind);
        new app.ui.SwitchCallback(viewModel, kind).accept(result);
    }
}
