/*
 * Single-method interface for anything that can supply a Flow.
 */
package app.target;

import app.concurrent.Flow;

public interface FlowProvider {

    Flow getFlow();

}
