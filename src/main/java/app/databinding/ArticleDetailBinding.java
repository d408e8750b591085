package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import entity.Article;
import handler.ClickHandler;
import jp.lanvavex.sumo.R;
import viewmodel.DetailData;

/**
 * Binding for the article detail layout. It fills ten view slots. The article body is rendered
 * into the web view, and the `DetailData` properties switch between the scroll view and the
 * included error layout.
 */
public final class ArticleDetailBinding extends WebPageBindingBase {

    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewsWithIds;
    static {
        // Ten slots: 0 is the root, 1 the scroll view, 2 the web view, 3 the included error layout
        // and 4–9 the views with ids. The casts in the private constructor read these same
        // indices, so a change here must be matched there.
        includes = new ViewDataBinding.IncludedLayouts(
            10);
        // The error_layout include sits under slot 0 and lands in slot 3.
        includes.setIncludes(
            0, new String[] {"error_layout"}, new int[] {3}, new int[] {R.layout.error_layout});
        // Slots 4–9 must stay in step with the casts passed to the super constructor.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.thumbnail, 4);
        viewsWithIds.put(R.id.blogTitle, 5);
        viewsWithIds.put(R.id.buttonReadMore, 6);
        viewsWithIds.put(R.id.divider, 7);
        viewsWithIds.put(R.id.textArticleTitle, 8);
        viewsWithIds.put(R.id.textDatetime, 9);
    }
    public final ErrorLayoutBinding errorLayout;
    public final NestedScrollView scrollView;

    public ArticleDetailBinding(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        this(root, bindingComponent, mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }
    private ArticleDetailBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (View) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (ImageView) bindings[4]
            , (WebView) bindings[2]
            );
        this.errorLayout = (ErrorLayoutBinding) bindings[3];
        // The include may be absent from the inflated view, hence the check. When present, it is
        // tied to this binding as its container.
        if (this.errorLayout != null) {
            setContainedBinding(this.errorLayout);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.scrollView = (NestedScrollView) bindings[1];
        this.scrollView.setTag(null);
        this.webFooter.setTag(null);
        // Lets this binding be found again from its root view.
        root.setTag(R.id.dataBinding, this);
        // Marks everything dirty and schedules the first bind.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // 0x10 is the invalidate-all bit. Every mask tested in executeBindings (0x1f, 0x19, 0x13,
        // 0x15, 0x11) contains it, so each view gets bound.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // The included layout is invalidated too, so it rebinds alongside this one.
        errorLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Pending work in either this binding or the included error layout counts.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (errorLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setDetail(DetailData Detail) {
        // Observes the new detail as local field 0, so its property changes come back through p().
        updateRegistration(0, Detail);
        this.mDetail = Detail;
        synchronized(this) {
            // Bit 0x1 is in every mask, so a new detail rebinds all views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDetail((DetailData) object, fieldId);
        }
        return false;
    }
    /**
     * Maps detail property ids to dirty bits: 0 (the whole object) gives 0x1, 5 gives 0x2, 4 gives
     * 0x4 and 1 gives 0x8. For example, id 5 sets 0x2, which only masks 0x1f and 0x13 test, so
     * only the error layout visibility is reapplied. Unknown ids return false and schedule
     * nothing.
     */
    private boolean onChangeDetail(DetailData Detail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The flags are read and cleared under the lock. A change that arrives during binding then
        // sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0x0L;
        }
        DetailData detail = mDetail;
        ClickHandler clickHandler;
        String htmlText;
        int errorVisibility;
        int scrollVisibility;

        // 0x1f means any bit at all is set. With none set, the defaults below are computed but no
        // view is touched.
        if ((dirtyFlags & 0x1fL) != 0) {
            // The body text is only needed for 0x19, that is a new detail, an invalidate-all or
            // property bit 0x8.
            if ((dirtyFlags & 0x19L) != 0) {
                Article article;
                // A null detail or a null article both give null text, which skips rendering
                // further down.
                if (detail != null) {
                    article = detail.article;
                } else {
                    article = null;
                }
                if (article != null) {
                    htmlText = article.body;
                } else {
                    htmlText = null;
                }
            } else {
                htmlText = null;
            }
            // 8 is View.GONE and 0 is View.VISIBLE. With a detail present the error layout is
            // hidden; with a null detail it is shown.
            errorVisibility = (dirtyFlags & 0x13L) != 0 && detail != null ? 8 : 0;
            // A null detail leaves the scroll view visible (0).
            scrollVisibility = (dirtyFlags & 0x15L) != 0 && detail != null ? detail.scrollVisibility : 0;
            clickHandler = (dirtyFlags & 0x11L) != 0 && detail != null ? detail.clickHandler : null;
        } else {
            clickHandler = null;
            htmlText = null;
            errorVisibility = 0;
            scrollVisibility = 0;
        }

        // Each view is only touched when its own bit, 0x1 or 0x10 is set.
        if ((dirtyFlags & 0x11L) != 0) {
            this.errorLayout.setClickListener(clickHandler);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            this.errorLayout.setVisibility(errorVisibility);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            this.scrollView.setVisibility(scrollVisibility);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            WebView webView = this.webFooter;
            // Parse the article body as markdown and show the rendered HTML.
            if (!TextUtils.isEmpty(htmlText)) {
                // A null or empty body skips all of this, so the web view keeps whatever it last
                // loaded.
                j9.b_2<b9.c_2> parserKey = v8.i_2.l;
                v8.i_2.c_2 parserBuilder = new v8.i_2.c_2();
                v8.i_2 parser = new v8.i_2(parserBuilder);
                j9.b_2<String> rendererKey = t8.g_2.f;
                t8.g_2.b_2 rendererBuilder = new t8.g_2.b_2();
                t8.g_2 renderer = new t8.g_2(rendererBuilder);
                Object parserMarker = a9.d_2.x;
                j9.c_2 options = parser.k;
                ArrayList blockFactories = parser.a;
                a9.d_2.i_2 paragraphStages = parser.f;
                a9.d_2.c_2 blockStages = parser.g;
                BitSet delimiterChars = parser.d;
                BitSet specialChars = parser.c;
                HashMap delimiterProcessors = parser.b;
                a9.h_2 linkProcessors = parser.h;
                ArrayList inlineExtensions = parser.i;
                a9.c_2 inlineParser = new a9.c_2(options, delimiterChars, specialChars, delimiterProcessors, linkProcessors, inlineExtensions);
                a9.d_2 documentParser = new a9.d_2(options, blockFactories, paragraphStages, blockStages, inlineParser);
                int sequenceMarker = k9.c_2.m;
                k9.b_2 input = k9.c_2.l(htmlText.length(), htmlText);
                int wrapperMarker = k9.h_2.m;
                if (!(input instanceof k9.a_2)) {
                    if (input == null) {
                        input = k9.a_2.a;
                    } else {
                        input = new k9.h_2(input);
                    }
                }
                x8.b_2 document = documentParser.o;
                j9.a_2 documentOptions = documentParser.v;
                c9.g_2 documentNode = document.j = new c9.g_2(documentOptions, input);
                s8.d_2 parserState = documentParser.w;
                v8.a_2 inlineContext = documentParser.n;
                inlineContext.a(parserState, documentNode);
                // Splits the input into lines ended by \n, \r or \r\n. Each line is handed to v()
                // without its terminator, while documentParser.b holds the same line with it. For
                // "a\r\nb", "a" spans 0..1, the pair advances lineStart to 3, and "b" is fed as
                // the unterminated tail.
                int lineStart = 0;
                while (true) {
                    int lineEnd = lineStart;
                    while (true) {
                        // -1 marks that no terminator is left after lineStart.
                        if (lineEnd >= input.length()) {
                            lineEnd = -1;
                            break;
                        }
                        char c = input.charAt(lineEnd);
                        if (c == '\n' || c == '\r') {
                            break;
                        }
                        lineEnd++;
                    }
                    if (lineEnd == -1) {
                        // The tail is fed only when characters remain after the last terminator.
                        // Text ending in a newline adds no empty final line.
                        if (input.length() > 0 && (lineStart == 0 || lineStart < input.length())) {
                            documentParser.b = input.subSequence(lineStart, input.length());
                            input.length();
                            documentParser.v(documentParser.b);
                        }
                        // Input is exhausted: the passes below run once, the result is rendered
                        // and loaded, and the loop ends.
                        documentParser.t(documentParser.s);
                        s8.b_2 blockTracker = documentParser.t;
                        boolean hasBlocks = blockTracker.a.b(r8.k0_2.class);
                        e9.b_2 classifier = blockTracker.a;
                        if (hasBlocks) {
                            HashMap processors = new HashMap<>(0);
                            for (Iterator stageIterator = ((List) documentParser.l.j).iterator(); stageIterator.hasNext(); ) {
                                a9.d_2.j_2 stage = (a9.d_2.j_2) stageIterator.next();
                                Class[] types = {r8.k0_2.class};
                                e9.u_2 nodes = classifier.a;
                                e9.u_2.a_2 nodeView = nodes.m;
                                if (nodeView == null) {
                                    nodeView = nodes.new a_2(true);
                                    nodes.m = nodeView;
                                }
                                BitSet typeBits = new BitSet();
                                Class type = types[0];
                                if (classifier.b(type)) {
                                    typeBits.or((BitSet) classifier.b.get(type));
                                }
                                f9.a_2 bitIterator = new f9.a_2(typeBits, false);
                                f9.c_2 blockIterator = new f9.c_2<>(nodeView, bitIterator);
                                nextBlock:
                                while (blockIterator.hasNext()) {
                                    r8.k0_2 block = (r8.k0_2) blockIterator.next();
                                    // run the stage's processors again while one of them changed the block
                                    while (true) {
                                        // A stage with one processor never reruns. With two or
                                        // more, any change restarts the pass from the first
                                        // processor for the same block.
                                        Iterator factoryIterator = stage.a.iterator();
                                        boolean modified = false;
                                        while (true) {
                                            if (!factoryIterator.hasNext()) {
                                                if (modified && stage.a.size() >= 2) {
                                                    break;
                                                }
                                                continue nextBlock;
                                            }
                                            b9.b_2 factory = (w8.i_2) factoryIterator.next();
                                            // Each factory's processor is created at most once per
                                            // rendering and then shared by every block.
                                            Object processor = processors.get(factory);
                                            if (processor == null) {
                                                Object created = factory.e(documentParser);
                                                processors.put(factory, created);
                                                processor = created;
                                            }
                                            int consumed = ((w8.h_2) processor).b(block);
                                            // A non-positive result means the processor took
                                            // nothing, so the next one is tried.
                                            if (consumed <= 0) {
                                                continue;
                                            }
                                            k9.a_2 content = block.n;
                                            int length = content.length();
                                            k9.a_2 rest = content.r(content.C(consumed, length, " \t\r\n") + consumed);
                                            if (!rest.h()) {
                                                int size = block.p.size();
                                                int lineIndex = 0;
                                                while (lineIndex < size) {
                                                    int lineOffset = ((k9.a_2) block.p.get(lineIndex)).q();
                                                    if (lineOffset > rest.N()) {
                                                        break;
                                                    }
                                                    lineIndex++;
                                                }
                                                if (lineIndex < size) {
                                                    if (((k9.a_2) block.p.get(lineIndex)).q() == rest.N()) {
                                                        block.G0(block.p.subList(lineIndex, size));
                                                        if (size > lineIndex) {
                                                            int remaining = size - lineIndex;
                                                            int[] indents = new int[remaining];
                                                            // The indent array is cut to match the kept lines,
                                                            // so p and q stay the same length. For example, 5
                                                            // lines with lineIndex 2 keep 3 lines and 3 indents.
                                                            System.arraycopy(block.q, lineIndex, indents, 0, remaining);
                                                            block.q = indents;
                                                        } else {
                                                            block.q = r8.k0_2.r;
                                                        }
                                                    } else {
                                                        int remaining = size - lineIndex;
                                                        ArrayList lines = new ArrayList<>(remaining);
                                                        lines.addAll(block.p.subList(lineIndex, size));
                                                        // The first kept line is shortened to start where
                                                        // rest starts, but only when the cut is positive and
                                                        // shorter than the line.
                                                        int trim = rest.N() - ((k9.a_2) lines.get(0)).N();
                                                        if (trim > 0) {
                                                            if (trim < ((k9.a_2) lines.get(0)).length()) {
                                                                lines.set(0, ((k9.a_2) lines.get(0)).r(trim));
                                                            }
                                                        }
                                                        int[] indents = new int[remaining];
                                                        System.arraycopy(block.q, lineIndex, indents, 0, remaining);
                                                        block.p = lines;
                                                        block.q = indents;
                                                        block.q0(rest);
                                                    }
                                                    modified = true;
                                                    continue;
                                                }
                                                // No kept line was found for the remaining content,
                                                // so the block is dropped.
                                                block.D0();
                                                documentParser.r(block);
                                            } else {
                                                // Nothing remains after the consumed part, so the
                                                // block is dropped.
                                                block.D0();
                                                documentParser.r(block);
                                            }
                                            continue nextBlock;
                                        }
                                    }
                                }
                            }
                        }
                        a9.d_2.c_2 blockStageGroups = documentParser.m;
                        if (!classifier.a(blockStageGroups.k).isEmpty()) {
                            Iterator groupIterator = ((List) blockStageGroups.j).iterator();
                            while (groupIterator.hasNext()) {
                                for (w8.f_2 blockProcessor : ((a9.d_2.d_3) groupIterator.next()).b) {
                                    Set nodeTypes = (Set) blockProcessor.f();
                                    e9.u_2 nodes = classifier.a;
                                    e9.u_2.a_2 nodeView = nodes.m;
                                    if (nodeView == null) {
                                        nodeView = nodes.new a_2(true);
                                        nodes.m = nodeView;
                                    }
                                    BitSet typeBits = classifier.a(nodeTypes);
                                    blockProcessor.a();
                                    f9.a_2 bitIterator = new f9.a_2(typeBits, false);
                                    f9.c_2 nodeIterator = new f9.c_2<>(nodeView, bitIterator);
                                    if (nodeIterator.hasNext()) {
                                        c9.c_2 node = (c9.c_2) nodeIterator.next();
                                        throw null;
                                    }
                                }
                            }
                        }
                        f9.c_2 extensionIterator = blockTracker.b.e.iterator();
                        while (extensionIterator.hasNext()) {
                            ((w8.c_2) extensionIterator.next()).a(inlineContext);
                        }
                        c9.i_2 root = document.j;
                        HashMap pending = ((a9.g_2) inlineContext).e;
                        if (pending != null) {
                            Iterator pendingIterator = pending.values().iterator();
                            while (pendingIterator.hasNext()) {
                                for (v8.b_2 item : (List<v8.b_2>) pendingIterator.next()) {
                                    item.a();
                                }
                            }
                        }
                        HashMap<j9.b_2<Boolean>, v8.l_2> postProcessorKeys = a9.i_2.b;
                        a9.i_2.b_2 postProcessors = parser.e;
                        if (!((List) postProcessors.j).isEmpty()) {
                            e9.c_2 nodeTracker = null;
                            for (a9.i_2.c_2 group : (List<a9.i_2.c_2>) new a9.i_2(postProcessors).a.j) {
                                for (v8.l_2 postProcessor : group.c) {
                                    if (postProcessor.j()) {
                                        postProcessor.a();
                                        throw null;
                                    }
                                    if (nodeTracker == null) {
                                        HashMap groupTypes = group.a;
                                        e9.k_2 visitor = new e9.k_2(groupTypes);
                                        visitor.y(root);
                                        visitor.o = true;
                                        nodeTracker = visitor.p;
                                    }
                                    Map nodeTypes = postProcessor.g();
                                    postProcessor.a();
                                    BitSet ancestorBits = new BitSet();
                                    for (Set ancestors : (Collection<Set>) nodeTypes.values()) {
                                        ancestorBits.or(nodeTracker.l.h(ancestors));
                                    }
                                    Set types = nodeTypes.keySet();
                                    e9.b_2 trackedNodes = nodeTracker.e;
                                    e9.u_2 nodes = trackedNodes.a;
                                    e9.u_2.a_2 nodeView = nodes.m;
                                    if (nodeView == null) {
                                        nodeView = nodes.new a_2(true);
                                        nodes.m = nodeView;
                                    }
                                    BitSet typeBits = trackedNodes.a(types);
                                    f9.a_2 bitIterator = new f9.a_2(typeBits, false);
                                    f9.c_2 nodeIterator = new f9.c_2<>(nodeView, bitIterator);
                                    while (nodeIterator.hasNext()) {
                                        c9.i_2 node = (c9.i_2) nodeIterator.next();
                                        if (node.W() == null) {
                                            continue;
                                        }
                                        Set nodeAncestors = (Set) nodeTypes.get(node.getClass());
                                        if (nodeAncestors != null) {
                                            int index = nodeTracker.e.a.indexOf(node);
                                            if (index != -1) {
                                                BitSet nodeBits = nodeTracker.m.get(index);
                                                if (nodeBits != null) {
                                                    BitSet matching = nodeTracker.l.h(nodeAncestors);
                                                    matching.and(nodeBits);
                                                    if (!matching.isEmpty()) {
                                                        continue;
                                                    }
                                                }
                                            }
                                        }
                                        throw null;
                                    }
                                }
                            }
                        }
                        new he.i_2().a.e(root);
                        StringBuilder builder = new StringBuilder();
                        j9.c_2 rendererOptions = renderer.e;
                        t8.h_2 rendererSettings = renderer.d;
                        int indentSize = rendererSettings.o;
                        int formatFlags = rendererSettings.C;
                        boolean keepLeading = !rendererSettings.E;
                        boolean keepTrailing = !rendererSettings.F;
                        t8.i_2 output = new t8.i_2(builder, indentSize, formatFlags, keepLeading, keepTrailing);
                        // walk up to the document that owns the root node
                        c9.i_2 ancestor;
                        for (ancestor = root; ancestor != null && !(ancestor instanceof c9.g_2); ancestor = ancestor.W()) {}
                        // This is null when no ancestor is a c9.g_2.
                        c9.g_2 ownerDocument = (c9.g_2) ancestor;
                        t8.g_2.c_2 renderContext = renderer.new c_2(rendererOptions, output, ownerDocument);
                        renderContext.c(root, renderContext);
                        output.e();
                        output.d(rendererSettings.D);
                        renderContext.e();
                        // The style rule is prepended so images in the body keep their aspect
                        // ratio and never grow wider than the web view.
                        webView.loadData("<style>img{display: inline;height: auto;max-width: 100%;}</style>"
                                + builder.toString(), "text/html; charset=utf-8", "UTF-8");
                        break;
                    }
                    k9.a_2 line = input.subSequence(lineStart, lineEnd);
                    int next = lineEnd + 1;
                    // A \r directly followed by \n counts as one terminator of two characters. Any
                    // other terminator is one character.
                    if (next < input.length() && input.charAt(lineEnd) == '\r' && input.charAt(next) == '\n') {
                        lineEnd += 2;
                    } else {
                        lineEnd = next;
                    }
                    // b carries the line with its terminator, while v() receives the bare line.
                    documentParser.b = input.subSequence(lineStart, lineEnd);
                    documentParser.v(line);
                    lineStart = lineEnd;
                }
            }
        }
        errorLayout.executePendingBindings();
    }
    // bit set of properties that still need to be bound
    public long mDirtyFlags = 0xffffffffffffffffL;
}
