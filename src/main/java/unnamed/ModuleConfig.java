/*
 * Collects modules through a Builder and freezes them, with a context, into an ordered list that
 * cannot be changed. The Builder keeps the application context when one exists, so a config built
 * from an activity does not hold that activity. build copies the builder's list, so modules added
 * to the builder afterwards never reach configs already built.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The modules the application starts, in the order they were added. Built once in
 * PolarApplication.onCreate and handed to ModuleManager.init.
 */
public final class ModuleConfig {

    /** A part of the app that starts with the application. */
    public interface Module {
        void onCreate(Context context);
    }

    private final Context context;
    private final List<Module> modules;

    private ModuleConfig(Builder builder) {
        this.context = builder.context;
        // Copied and then wrapped, so neither the builder nor a caller of getModules can change
        // this list; adding to it throws UnsupportedOperationException.
        this.modules = Collections.unmodifiableList(new ArrayList<>(builder.modules));
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public Context getContext() {
        return context;
    }

    public List<Module> getModules() {
        return modules;
    }

    public static final class Builder {
        private final Context context;
        private final List<Module> modules = new ArrayList<>();

        private Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        /** Adds a module once; adding the same module again is ignored. */
        public Builder addModule(Module module) {
            if (module != null && !modules.contains(module)) {
                modules.add(module);
            }
            return this;
        }

        public ModuleConfig build() {
            return new ModuleConfig(this);
        }
    }
}
