/*
 * Builds an ElementRenderer for ContentNode from the renderer options stored under
 * RenderKeys.RENDERER_OPTIONS in the given Options.
 */
package app.markdown.render;

import config.Options;

import events.ElementRenderer;

import nodes.ContentNode;

import settings.RenderKeys;

public final class TextNodeRenderer extends ElementRenderer<ContentNode> {
    public TextNodeRenderer(Options options) {
        super(RenderKeys.RENDERER_OPTIONS.get(options));
    }
}
