/*
 * Holds only a logger, which each of four constructors sets from the logger it is given, either as
 * is or as a derived child.
 */
package app.push

import app.dependency.PushDependency
import app.scope.PushScope
import app.testpush.TestPushRepository
import com.vk.push.common.Logger
import com.vk.push.core.domain.usecase.CheckHostsAvailabilityUseCase

class ClientIdDataSource {

    val logger: Logger

    /**
     * Derives a child logger under a fixed name.
     */
    constructor(logger: Logger) {
        this.logger = logger.createLogger("ClientIdDataSource")
    }

    constructor(
        testPushRepository: TestPushRepository,
        logger: Logger,
    ) {
        // Keeps the passed logger itself, with no child created.
        this.logger = logger
    }

    constructor(
        scope: PushScope,
        availabilityUseCase: CheckHostsAvailabilityUseCase?,
        rootLogger: Logger,
    ) {
        // Derives the child logger from this instance rather than a fixed name.
        logger = rootLogger.createLogger(this)
    }

    constructor(
        scope: PushScope,
        dependency: PushDependency?,
        source: ClientIdDataSource?,
        rootLogger: Logger,
    ) {
        logger = rootLogger.createLogger(this)
    }
}
