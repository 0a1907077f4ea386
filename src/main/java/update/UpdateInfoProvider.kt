package update

import model.UpdateInfo

/**
 * Supplies the update info held by [UpdateAppUtils].
 */
object UpdateInfoProvider : () -> UpdateInfo {
    override fun invoke(): UpdateInfo {
        // Nothing is cached here; every invocation calls UpdateAppUtils again.
        return UpdateAppUtils.buildUpdateEntry()
    }
}
