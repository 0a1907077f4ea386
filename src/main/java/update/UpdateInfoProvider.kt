package update

import n.c

/**
 * Supplies the update info held by [UpdateAppUtils].
 */
object UpdateInfoProvider : () -> c {
    override fun invoke(): c {
        // Nothing is cached here; every invocation calls UpdateAppUtils again.
        return UpdateAppUtils.buildUpdateEntry()
    }
}
