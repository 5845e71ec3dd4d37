package app.scope2;

import fw.Scope;

import app.core.f0_2;
import androidx.compose.runtime.ComposerImpl;
import app.core.x0_2;

import provider.ScopeFactory;

/**
 * Владелец CompositionLocal и перехват ошибок получения скоупа.
 */
public abstract class ScopeResolver {

    /**
     * CompositionLocal, значение которого — ленивый контейнер LazyHolder.
     */
    public static final f0_2 scopeLocal;
    static {
        ScopeFactory defaultFactory = new ScopeFactory(12);
        new x0_2(defaultFactory);
        ScopeFactory provideFactory = new ScopeFactory(13);
        scopeLocal = new f0_2(provideFactory);
    }

    /**
     * Возвращает текущий Koin-scope из CompositionLocal — ленивого контейнера LazyHolder.
     * При первом обращении значение инициализируется через initializer контейнера.
     * При ошибке значение создаётся заново; если оно null — бросается IllegalStateException.
     */
    public static final Scope getScope(ComposerImpl composer) {
        f0_2 $this$getValue$iv = scopeLocal;

        composer.startReplaceGroup(1668867238);
        Scope ourScope;
        try {
            // Any Exception here, including a failed cast or the ISE below, goes to the catch. The
            // first message therefore never reaches the caller.
            LazyHolder v = (LazyHolder) composer.consume($this$getValue$iv);
            if (v.value == null) {
                v.value = v.initializer.invoke();
            }
            Object cached = v.value;
            if (cached == null) {
                throw new IllegalStateException("Can't retrieve value for ");
            }
            ourScope = (Scope) cached;
        } catch (Exception e) {
            // The initializer is always run again here and overwrites the cache, even if a value
            // was stored. Exceptions thrown by the initializer propagate.
            LazyHolder r0 = (LazyHolder) composer.consume($this$getValue$iv);
            ourScope = (Scope) (r0.value = r0.initializer.invoke());
            if (ourScope == null) {
                throw new IllegalStateException(("Can't get Koin scope due to error: " + e).toString());
            }
        }
        composer.endReplaceGroup();
        return ourScope;
    }
}
