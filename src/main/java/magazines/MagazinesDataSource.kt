package magazines

/**
 * The remote source of magazines (bound to MagazinesRemoteDataSourceImpl in the journal module).
 */
interface MagazinesDataSource
