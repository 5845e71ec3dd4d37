package app.policy;

import app.coroutines7.Unit;
import bp.Continuation;
import request.auth.AuthMode;
import sw.Retrofit;

import uw.Body;
import uw.Http;
import uw.Post;
import uw.Tag;
import app.articles.ServiceFactory;
import yk0.AuthorBlockingRequest;

public interface AuthorBlockingApi {

  public static final AuthorBlockingApiHolder HOLDER = AuthorBlockingApiHolder.INSTANCE;

  /**
   * Default-argument entry point: bit 2 of mask means authMode was omitted, so ACCESS_TOKEN is
   * used; for example, mask 2 ignores the passed authMode.
   */
  public static Object blockAuthor(
      AuthorBlockingApi authorBlockingApi, AuthorBlockingRequest request, AuthMode authMode, Continuation continuation, int mask, Object marker) {
    // A non-null marker means a super call, which this form cannot serve.
    if (marker != null) {
      throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: blockAuthor");
    }
    return authorBlockingApi.blockAuthor(request, (mask & 2) != 0 ? AuthMode.ACCESS_TOKEN : authMode, continuation);
  }

  public static Object unblockAuthor(
      AuthorBlockingApi authorBlockingApi, AuthorBlockingRequest request, AuthMode authMode, Continuation continuation, int mask, Object marker) {
    if (marker != null) {
      throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: unblockAuthor");
    }
    return authorBlockingApi.unblockAuthor(request, (mask & 2) != 0 ? AuthMode.ACCESS_TOKEN : authMode, continuation);
  }

  /**
   * The plain DELETE annotation cannot carry a body, so the generic form with hasBody sends the
   * request body.
   */
  @Http(hasBody = true, method = "DELETE", path = "policy/author_blocking")
  Object unblockAuthor(@Body AuthorBlockingRequest request, @Tag AuthMode authMode, Continuation<? super Unit> continuation);

  @Post("policy/author_blocking")
  Object blockAuthor(@Body AuthorBlockingRequest request, @Tag AuthMode authMode, Continuation<? super Unit> continuation);

  public static final class AuthorBlockingApiHolder {

    public static final AuthorBlockingApiHolder INSTANCE = new AuthorBlockingApiHolder();

    private AuthorBlockingApiHolder() {
    }

    public final AuthorBlockingApi create(Retrofit retrofit) {
      return (AuthorBlockingApi) ServiceFactory.createChecked(retrofit, "retrofit", AuthorBlockingApi.class, "create(...)");
    }
  }
}
