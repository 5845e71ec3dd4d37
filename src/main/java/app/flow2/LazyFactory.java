/*
 * Function0 that produces a default value chosen by an integer kind fixed at construction, for use
 * as a lazy initializer or a no-op callback. Kind 0 builds a logger, kinds 10 to 12 build TLS
 * defaults from the platform trust store, and the other kinds return fixed values or delegate to
 * static helpers. Any kind outside 0 to 28 takes the default branch.
 */
package app.flow2;

import analytics.bridge.LogcatLogger;

import app.core2.TaggedValue;

import app.collapsible.CollapsibleDefaults;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.comments3.CommentComposablesKt;
import app.comments3.CommentsScreenKt;
import app.comments3.CommentsView;
import app.comments3.SearchComposables;

import app.articles.BooleanHasher;

import app.ui.product.ProductViewKt;

import auth.ui.AuthScreenKt;

import ui.button.Button2;
import ui.button.ButtonComponents;
import ui.button.ButtonKt;

import app.authors.Author;

import app.backend.LoggingBackend;

import app.logs.WrappedLogger;

import app.navigation.Breadcrumb;

import app.owners.DispatcherOwnerLocal;
import app.owners.RegistryOwnerLocal;

import app.compose.LocalKey;

import one.video.vk.ui.views.VideoRestrictionView;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.UUID;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import app.util5.NoOpLoggerFactory;

public final class LazyFactory implements Function0 {
   /**
    * Picks the branch that invoke takes and is set once, in the constructor.
    */
   public final int elvis;

   public final Object invoke() {
      switch (this.elvis) {
         case 0:
            // Every path wraps this same delegate, so kind 0 always yields a WrappedLogger around
            // it.
            TaggedValue delegate = new TaggedValue(29);
            try {
               // Looking up android.util.Log by name lets this code run off Android: when the
               // class is missing, the plain delegate is wrapped instead.
               Class<?> cls = Class.forName("android.util.Log");
               // Logcat output is added only when the current backend's factory is the no-op one.
               // Otherwise the delegate is wrapped without Logcat.
               if (LoggingBackend.current().factory() instanceof NoOpLoggerFactory) {
                  return new WrappedLogger(new LogcatLogger(cls, delegate));
               }
               return new WrappedLogger(delegate);
            } catch (ClassNotFoundException e) {
               return new WrappedLogger(delegate);
            }
         case 1: {
            Lazy companionField = VideoRestrictionView.z;
            return (int) BooleanHasher.pack(1, 28);
         }
         case 2: {
            Lazy companionField = VideoRestrictionView.z;
            return (int) BooleanHasher.pack(1, 56);
         }
         case 3:
            // Each invoke makes a new random UUID string, so a Lazy built on this kind keeps one
            // id for its lifetime.
            return UUID.randomUUID().toString();
         case 4:
            return Unit.INSTANCE;
         case 5: {
            LocalKey local = RegistryOwnerLocal.LOCAL;
            return null;
         }
         case 6: {
            LocalKey local = DispatcherOwnerLocal.LOCAL;
            return null;
         }
         case 7:
            return Breadcrumb.empty();
         case 8:
            return ProductViewKt.blankContentAlt();
         case 9:
            return ProductViewKt.blankContent();
         case 10:
            return defaultSocketFactory();
         case 11:
            return defaultTrustManager();
         case 12:
            return defaultTrustManagers();
         case 13:
            return CollapsibleDefaults.empty();
         case 14:
            return Button2.empty();
         case 15:
            return ButtonComponents.Preview();
         case 16:
            return ButtonKt.emptyUnit();
         case 17:
            return Author.empty();
         case 18:
            return AuthScreenKt.onBack();
         case 19:
            return CommentsScreenKt.emptyUnitNoArgs();
         case 20:
            return CommentsScreenKt.emptyUnitHelper();
         case 21:
            return CommentsScreenKt.emptyNoArgs();
         case 22:
            return CommentsView.emptyAction();
         case 23:
            return CommentsView.onNoopClick();
         case 24:
            return SearchComposables.unitResult();
         case 25:
            return CommentComposablesKt.previewEmptyCEntry();
         case 26:
            return CommentComposablesKt.noopPreviewBEntry();
         case 27:
            return CommentComposablesKt.previewEmptyDEntry();
         case 28:
            return CommentComposablesKt.previewEmptyBEntry();
         default:
            return CommentComposablesKt.placeholderActionAEntry();
      }
   }

   public LazyFactory(int i) {
      this.elvis = i;
   }

   /**
    * Initializing the factory with a null KeyStore makes it use the platform's default trust store
    * under the default algorithm. Checked security failures are rethrown unchecked as
    * IllegalStateException.
    */
   private static TrustManager[] defaultTrustManagers() {
      try {
         TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
         factory.init((KeyStore) null);
         return factory.getTrustManagers();
      } catch (GeneralSecurityException e) {
         throw new IllegalStateException(e);
      }
   }

   /**
    * Builds a fresh factory on each call and returns the first X509TrustManager in its list.
    * Throws if the list has none.
    */
   private static X509TrustManager defaultTrustManager() {
      for (TrustManager manager : defaultTrustManagers()) {
         if (manager instanceof X509TrustManager) {
            return (X509TrustManager) manager;
         }
      }
      throw new IllegalStateException("No X509TrustManager available");
   }

   /**
    * Creates a new TLS context on each call, backed by the default trust managers. It has no key
    * managers, so it presents no client certificate, and it uses the default random source.
    */
   private static SSLSocketFactory defaultSocketFactory() {
      try {
         SSLContext context = SSLContext.getInstance("TLS");
         context.init(null, defaultTrustManagers(), null);
         return context.getSocketFactory();
      } catch (GeneralSecurityException e) {
         throw new IllegalStateException(e);
      }
   }
}
