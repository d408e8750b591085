/*
 * Keeps typeRegistry's items in step with the nodes held in nodeCache. On each add or removal, the
 * change callback dereferences the NodeRef and adds or removes the CompositeEvent it refers to.
 * Clearing the cache clears the items too.
 */
package app.markdown.render;

import collections.CallbackMap;
import collections.ChangeCallback;
import collections.TypedIndex;

import events.CompositeEvent;
import events.Event;

import keys.NodeKey;

import refs.NodeRef;

public final class RendererRegistry {
    public final TypedIndex<Class<?>, Event> typeRegistry;
    public final CallbackMap<NodeKey, CompositeEvent> nodeCache;

    public RendererRegistry() {
        typeRegistry = new TypedIndex<>();

        nodeCache = new CallbackMap<>(new ChangeCallback() {
            @Override
            public final boolean skipUpdates() {
                return false;
            }

            @Override
            public final void onAddingNulls(int position) {}

            @Override
            public final int getModificationCount() {
                // Reports the cache's own modification count instead of keeping a separate one.
                return RendererRegistry.this.nodeCache.getModificationCount();
            }

            @Override
            public final void onAdding(int position, Object added, Object previous) {
                CompositeEvent cached = (CompositeEvent) ((NodeRef) added).get();
                // A ref that yields null is not mirrored, so items gains no null entries.
                if (cached != null) {
                    RendererRegistry.this.typeRegistry.items.add(cached, null);
                }
            }

            @Override
            public final Object onRemoving(int position, Object removed) {
                NodeRef ref = (NodeRef) removed;
                CompositeEvent cached = (CompositeEvent) ref.get();
                if (cached != null) {
                    RendererRegistry.this.typeRegistry.items.remove(cached);
                }
                // The removed ref itself goes back to the CallbackMap unchanged.
                return ref;
            }

            @Override
            public final void onClearing() {
                RendererRegistry.this.typeRegistry.items.clear();
            }
        });
    }
}
