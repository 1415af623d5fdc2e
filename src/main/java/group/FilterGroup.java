/*
 * Keeps its members in three lists without duplicates. Initial and terminal filters also go into
 * the plain list, which is the one release walks. apply tells input from output by the source
 * alone, and the group never draws anything itself. The many registration names only forward to
 * the three register methods.
 */
package group;

import java.util.ArrayList;
import java.util.List;

import filtercore.ImageFilter;
import render.RenderState;

/**
 * A filter made of linked filters: what enters the group goes to its initial filters, the
 * terminal filter's output (linked back to the group) leaves the group to its own targets.
 * Registration names used by the files: initial registerInitialFilter/addInitialFilter/
 * setInitialFilter/addFirst/setFirst/addOutputFilter, middle registerFilter/addFilter, terminal
 * registerTerminalFilter/addTerminalFilter/setTerminalFilter/setLast/setPipeline.
 */
public class FilterGroup extends ImageFilter {
    protected final List<ImageFilter> initialFilters = new ArrayList<>();
    protected final List<ImageFilter> filters = new ArrayList<>();
    protected final List<ImageFilter> terminalFilters = new ArrayList<>();

    public void registerInitialFilter(ImageFilter filter) {
        // The contains check stops a filter from being listed twice, even when it is registered
        // under several names.
        if (!initialFilters.contains(filter)) {
            initialFilters.add(filter);
        }
        registerFilter(filter);
    }

    public void registerFilter(ImageFilter filter) {
        if (!filters.contains(filter)) {
            filters.add(filter);
        }
    }

    public void registerTerminalFilter(ImageFilter filter) {
        if (!terminalFilters.contains(filter)) {
            terminalFilters.add(filter);
        }
        registerFilter(filter);
    }

    /** Links the stages in order, the last one to this group, and registers them. */
    protected void chain(ImageFilter... stages) {
        for (int i = 0; i < stages.length; i++) {
            // Each stage targets the next one; the last targets this group, which is how the
            // chain's output comes back through apply.
            stages[i].addTarget(i + 1 < stages.length ? stages[i + 1] : this);
        }
        // At least one stage is needed: with none, stages[0] throws. A single stage becomes both
        // initial and terminal.
        registerInitialFilter(stages[0]);
        for (int i = 1; i < stages.length - 1; i++) {
            registerFilter(stages[i]);
        }
        registerTerminalFilter(stages[stages.length - 1]);
    }

    public void addInitialFilter(ImageFilter filter) {
        registerInitialFilter(filter);
    }

    public void setInitialFilter(ImageFilter filter) {
        registerInitialFilter(filter);
    }

    public void addFirst(ImageFilter filter) {
        registerInitialFilter(filter);
    }

    public void setFirst(ImageFilter filter) {
        registerInitialFilter(filter);
    }

    public void addOutputFilter(ImageFilter filter) {
        registerInitialFilter(filter);
    }

    public void addFilter(ImageFilter filter) {
        registerFilter(filter);
    }

    public void addTerminalFilter(ImageFilter filter) {
        registerTerminalFilter(filter);
    }

    public void setTerminalFilter(ImageFilter filter) {
        registerTerminalFilter(filter);
    }

    public void setLast(ImageFilter filter) {
        registerTerminalFilter(filter);
    }

    public void setPipeline(ImageFilter filter) {
        registerTerminalFilter(filter);
    }

    @Override
    public void apply(int textureId, RenderState source, boolean newData) {
        // A source found in terminalFilters means this is the group's result: the group takes its
        // size and delivers the texture to its own targets.
        if (terminalFilters.contains(source)) {
            takeSize(source);
            deliver(textureId, newData);
            return;
        }
        // Outside input keeps its original source, so each initial filter takes its size from the
        // outside source.
        for (ImageFilter filter : initialFilters) {
            filter.apply(textureId, source, newData);
        }
    }

    @Override
    public void release() {
        // Releases every member, since registration put all of them in filters, then frees the
        // group's own framebuffer.
        for (ImageFilter filter : filters) {
            filter.release();
        }
        super.release();
    }
}
