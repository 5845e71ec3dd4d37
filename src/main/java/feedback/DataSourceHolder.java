/*
 * Keeps the k_2 value passed to the constructor in a final field.
 */
package feedback;

import r1.k_2;

public final class DataSourceHolder {

    public final k_2 source;

    public DataSourceHolder(k_2 dataSource) {
        this.source = dataSource;
    }
}
