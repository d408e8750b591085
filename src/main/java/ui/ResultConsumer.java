package ui;

import io.reactivex.rxjava3.functions.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The success end of a view model's load; the data itself is applied by the mapper before it, so
 * this only records it. kind names the load.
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
    }
}
