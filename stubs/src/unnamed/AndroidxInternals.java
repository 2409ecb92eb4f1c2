// Stand-ins for the androidx / Material internals the library copies (ActionRouter, InsetsApplier,
// WindowInsetsHelper, BackCallbackCompat, ThemeUtils, EditTextCompatDelegate, EmojiCompatInitTask,
// ConfigChangeHandler, ValueConsumer, transition listeners, ViewAnimationInfo, TransitionListenerAdapter, StateListBuilder)
// call under their own names: BaseRouter = WindowInsetsCompat.BuilderImpl29, WindowInsetsCompat and
// InsetsInfo (Insets) as the copies use them, InsetsListener = OnApplyWindowInsetsListener,
// BackCallbackAdapter = the Toolbar back lambda, EmojiEditHelper/EmojiCompat/TraceCompat = emoji2 internals, Transition /
// AbstractEventListener / AnimatedTransitionContent (TransitionSet) / TransitionListener = androidx.transition,
// DrawableState / TintValue / StateListResult = Material's state-list shape classes.
// Smallest declarations; no job reaches them.
package unnamed;

import android.graphics.Insets;
import android.text.InputFilter;
import android.text.method.TransformationMethod;
import android.view.View;
import android.view.WindowInsets;
import android.widget.TextView;
import android.window.OnBackInvokedCallback;

import java.lang.reflect.Method;
import java.util.WeakHashMap;

abstract class BaseRouter {
    WindowInsets.Builder platformBuilder;

    BaseRouter() {
    }

    BaseRouter(WindowInsetsCompat insets) {
    }

    abstract void setInsets(int typeMask, InsetsInfo insets);
}

class InsetTypes {
    static int of(int typeMask) {
        return 0;
    }
}

class InsetsInfo {
    Insets getInsets() {
        return Insets.NONE;
    }
}

class WindowInsetsCompat {
    final WindowInsets insets;

    WindowInsetsCompat(WindowInsets insets) {
        this.insets = insets;
    }

    /**
     * The view is ignored here, unlike androidx's WindowInsetsCompat.toWindowInsetsCompat, which
     * also copies the root window insets of an attached view.
     */
    static WindowInsetsCompat wrap(View view, WindowInsets insets) {
        return new WindowInsetsCompat(insets);
    }

    WindowInsets toWindowInsets() {
        return insets;
    }
}

interface InsetsListener {
    WindowInsetsCompat apply(View view, WindowInsetsCompat insets);
}

class WindowInsetsApiRouter {
    static void getForApi(WindowInsets insets, View view) {
    }
}

class ViewTags {
    static final WeakHashMap tags = new WeakHashMap();
}

class InsetsSupport {
    static int level;
}

class BackCallbackAdapter implements OnBackInvokedCallback {
    final Runnable runnable;

    BackCallbackAdapter(int kind, Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onBackInvoked() {
        runnable.run();
    }
}

class EmojiEditHelper {
    boolean enabled;

    EmojiEditHelper(TextView textView) {
    }

    InputFilter[] applyInputFilters(InputFilter[] filters) {
        return filters;
    }

    void setEnabled(boolean enabled) {
    }

    void setTransformationEnabled(boolean enabled) {
    }

    TransformationMethod wrapTransformation(TransformationMethod method) {
        return method;
    }
}

class EmojiCompat {
    static EmojiCompat instance;

    /**
     * When no instance has been set this gives null, unlike emoji2's EmojiCompat.get, which throws
     * IllegalStateException before initialization.
     */
    static EmojiCompat get() {
        return instance;
    }

    void init() {
    }
}

class TraceCompat {
    static Method traceMethod;
}

class MultiWindowModeInfo {
    boolean inMultiWindowMode;
}

class PictureInPictureModeInfo {
    boolean inPictureInPictureMode;
}

class RowCursor {
}

class Transition {
    Transition removeListener(AbstractEventListener listener) {
        return this;
    }

    void finishTransition() {
    }
}

class AnimatedTransitionContent extends Transition {
    boolean started;
    int runningCount;

    void start() {
    }

    void end() {
    }
}

abstract class AbstractEventListener {
    void onAttached(Transition transition) {
    }

    void onTransitionEnd(Transition transition) {
    }

    void onDetached() {
    }

    void onReset() {
    }

    void onFinished(Transition transition) {
    }
}

class SceneTransition {
}

class TransitionState {
}

interface TransitionListener {
    void a(Transition transition);

    void b(Transition transition);

    void c();

    void d();

    void e(Transition transition);

    void f(Transition transition);

    void g(Transition transition);
}

class DrawableState {
}

class TintValue {
}

class StateListResult {
    StateListResult(StateListBuilder builder) {
    }
}
