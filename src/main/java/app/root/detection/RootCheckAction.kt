package app.root.detection

import app.analytics4.RootedDeviceParams
import kotlin.jvm.internal.Ref

/**
 * [checkType] 0 marks a found `which su`, any other value marks a test-keys build.
 */
class RootCheckAction(
	private val flag: Ref.ObjectRef<RootedDeviceParams>,
	private val checkType: Int
) : () -> Unit {
    /**
     * Only 0 sets the which-su flag. 1, or any other value, records a test-keys build.
     */
    override fun invoke() {
        when (checkType) {
            0 -> flag.markWhichSuFound()
            else -> flag.markTestKeysBuild()
        }
    }
}
