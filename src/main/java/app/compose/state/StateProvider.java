/*
 * Routes a provider into FlowDispatcher.dispatch; a provider of any other class fails the cast.
 */
package app.compose.state;

public interface StateProvider {

    public static Object runStateful(StateProvider stateProvider, dp.j_2 continuation) {
        return ((FlowDispatcher) stateProvider).dispatch(null, continuation);
    }
}
